/*
 * Lists user groups in the admin panel. A fragment-scoped GroupsViewModel loads groups and users,
 * and LiveData observers push groups, users and sort order into a GroupsAdapter. The same
 * observers show contentLayout only after a successful load that returned no groups. Tapping a
 * card opens the group details. Tapping the badge opens a bottom menu for details, edit or delete.
 * Delete asks through a ConfirmDialog whose listener receives the fragment, the dialog and the
 * group, the same arguments deleteGroup takes. deleteGroup then enqueues a DeleteGroupTask whose
 * DeleteGroupCallback reloads the list.
 */
package com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups;

import app.account.tasks.DeleteGroupTask;
import app.databinding.GroupsFragmentBinding;
import app.files.model.SortOrder;
import app.navigation.main.MainFragmentDirections;
import app.ui.dialogs.ConfirmDialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.talronor.apiclient2.models.model.admin.UserGroup;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.custom_views.bottom_menu.GroupListActionBottomMenu;

import groups.GroupDeleteConfirm;

import api.ApiRequest;

public class GroupsFragment extends BaseFragment<GroupsFragmentBinding> {

    /**
     * Package-private so that DeleteGroupCallback can reach loadGroups and requestRefresh.
     */
    GroupsViewModel viewModel;
    private GroupsAdapter groupsAdapter;

    public static GroupsFragment newInstance() {
        return new GroupsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_users_and_groups_groups;
    }

    public void onSortClick(View view) {
        // Only flips the stored order; the sortOrder observer re-sorts the adapter.
        viewModel.toggleSortOrder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this fragment, so it outlives view recreation, and onCreateView reuses it.
        viewModel = new ViewModelProvider(this).get(GroupsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding.setViewModel(viewModel);
        binding.setFragment(this);

        groupsAdapter = new GroupsAdapter(
                getContext(),
                ((AbstractMainActivity) requireActivity()).getAvatarLoader()
        );
        groupsAdapter.setOnGroupClickListener((group, users, showDetails) -> {
            if (showDetails) {
                MainFragmentDirections.ToGroupDetailsFragment action;
                action = MainFragmentDirections.toGroupDetailsFragment(group, users);
                Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigate(action);
            } else {

                // A null name falls back to an empty menu title.
                String title = group.getName() != null ? group.getName() : "";
                GroupListActionBottomMenu actionsMenu = new GroupListActionBottomMenu(title);
                actionsMenu.setActionListener(action -> {

                    switch (action) {
                        case DETAILS: {
                            MainFragmentDirections.ToGroupDetailsFragment navAction;
                            navAction = MainFragmentDirections.toGroupDetailsFragment(group, users);
                            Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigate(navAction);
                        }
                        break;
                        case EDIT_ACCOUNT: {
                            MainFragmentDirections.ToGroupDetailsFragment navAction;
                            // Same destination as DETAILS, but opened in edit mode.
                            navAction = MainFragmentDirections.toGroupDetailsFragment(group, users)
                                    .setEditMode(true);
                            Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigate(navAction);
                        }
                        break;
                        case DELETE_ACCOUNT:
                            ConfirmDialog dialog = new ConfirmDialog(requireContext(),
                                    getResources().getString(R.string.delete_group_title),
                                    getResources().getString(R.string.delete_group_body));
                            dialog.setListener(
                                    new GroupDeleteConfirm(this, dialog, group)
                            );
                            dialog.show();
                            break;
                        default: {
                            // Any other menu action only shows a toast naming it.
                            Toast.makeText(getContext(), String.format("Action: %s", action), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                actionsMenu.showIn((AppCompatActivity) requireActivity());
            }
        });

        binding.groupsList.setAdapter(groupsAdapter);

        if (getMainActivity() != null) {
            // The queue has to be set before loadGroups, which returns without loading while it is
            // null.
            viewModel.setRequestQueue(getMainActivity().getMainRequestQueue());
        }

        // Hidden until a load-state update decides whether the empty view applies.
        binding.contentLayout.setVisibility(View.GONE);

        viewModel.loadGroups();

        // The observers are attached after loadGroups is called, but LiveData delivers the latest
        // values once the view lifecycle is active.
        viewModel.getGroups().observe(getViewLifecycleOwner(), groups -> {
            groupsAdapter.setGroups(groups);
        });
        viewModel.getUsers().observe(getViewLifecycleOwner(), users -> {
            groupsAdapter.setUsers(users);
        });
        // The initial NAME_ASC value sorts the adapter once on activation, and each toggle
        // re-sorts it.
        viewModel.getSortOrder().observe(getViewLifecycleOwner(), sortOrder -> {
            if (sortOrder == SortOrder.NAME_ASC) {
                groupsAdapter.sortByNameAsc();
            } else {
                groupsAdapter.sortByNameDesc();
            }
        });

        viewModel.getLoadState().observe(getViewLifecycleOwner(), loadState -> {
            // Visible only for SUCCESS with an empty list. For example, SUCCESS with 0 groups
            // gives VISIBLE, while NONE, PENDING and ERROR give GONE.
            if (loadState == GroupsViewModel.LoadState.SUCCESS && viewModel.getGroups().getValue() != null) {

                    binding.contentLayout.setVisibility(viewModel.getGroups().getValue().isEmpty() ? View.VISIBLE : View.GONE);

            } else {
                binding.contentLayout.setVisibility(View.GONE);
            }
        });

        return binding.getRoot();
    }

    public static void deleteGroup(GroupsFragment fragment, ConfirmDialog dialog, UserGroup group) {
        // The dialog is dismissed before the request is sent; the callback dismisses it again when
        // the request ends.
        dialog.dismiss();
        ApiRequest request = new DeleteGroupTask(group.getGroupId());
        request.setCallback(new DeleteGroupCallback(fragment, dialog));
        ((AbstractMainActivity) fragment.requireActivity()).getMainRequestQueue().enqueue(request);

        // Posted, so the false value reaches observers later on the main thread.
        fragment.viewModel.requestRefresh(false);
    }

}
