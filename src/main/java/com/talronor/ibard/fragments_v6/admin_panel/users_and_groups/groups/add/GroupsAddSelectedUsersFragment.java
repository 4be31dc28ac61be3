package com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.add;

import app.account.tasks.AddUserToGroupTask;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.DevicesListBinding;

import app.ui.ListViewHelper;

import com.talronor.apiclient2.models.body.AddUserToGroupRequestBody;
import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.apiclient2.models.model.admin.UserGroup;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.GroupsViewModel;
import com.talronor.v6.activities.AbstractMainActivity;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import logging.Logger;

/**
 * Screen that adds the users passed in the navigation arguments to one or more groups picked from
 * a list. The top list shows the users and the bottom list shows the groups.
 */
public class GroupsAddSelectedUsersFragment extends BaseFragment<DevicesListBinding> {

    /**
     * Raw map from the arguments. Only its values are used, and addUsersToGroup casts them to
     * AccountUser.
     */
    private HashMap selectedUsers;

    private GroupMembersAdapter selectionAdapter;
    private GroupsViewModel viewModel;

    @Override

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so the map is set before onCreateView calls setUpViews.
        selectedUsers = GroupsAddSelectedUsersFragmentArgs.fromBundle(requireArguments()).getUsers();
        viewModel = new ViewModelProvider(this).get(GroupsViewModel.class);
        Logger.info("GroupsAddSelectedUsersFragment/onCreate - [%d]", selectedUsers.size());
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //  Fragment live cycle methods
    //////////////////////////////////////////////////////////////////////////////////////////////////
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Bottom padding follows the system bar inset. Returning CONSUMED stops the insets from
        // reaching child views.
        binding.getRoot().setOnApplyWindowInsetsListener((v, insets) -> {
            WindowInsetsCompat windowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets, v);
            Insets systemBars = windowInsetsCompat.getInsets(
                    WindowInsetsCompat.Type.systemBars()
            );
            ListViewHelper.setBottomPadding(v, systemBars.bottom);
            return Objects.requireNonNull(WindowInsetsCompat.CONSUMED.toWindowInsets());
        });
        setUpViews();

        // The status text acts as a back action.
        binding.statusText.setOnClickListener(view -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        // Sends one request per selected group, each with the same users. With no group selected
        // nothing is sent, and the selection listener keeps the button disabled in that case.
        binding.retryButton.setOnClickListener(view -> {
            if (!selectionAdapter.getSelectedGroups().isEmpty()) {
                for (UserGroup g : selectionAdapter.getSelectedGroups().values()) {
                    addUsersToGroup(g, selectedUsers);
                }
            }
        });

        // Without a main activity no groups are loaded and setUpViews creates no adapters.
        if (getMainActivity() != null) {
            viewModel.setRepository(getMainActivity().getSearchBar());
            viewModel.loadGroups();
            viewModel.getGroups().observe(getViewLifecycleOwner(), (groups) -> selectionAdapter.setGroups(groups));
            // Progress is visible while no refresh is requested and hidden while one is.
            viewModel.getRefreshRequested().observe(getViewLifecycleOwner(), (refreshRequested) -> setProgressVisible(!refreshRequested));
        }

        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).showMessage(getResources().getString(R.string.add_members));
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //  Implementation
    //////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Add all selected users to a given group through an AddUserToGroupTask.
     *
     * @param group The group where the users must be added (if not already present)
     */
    private void addUsersToGroup(UserGroup group, HashMap userMap) {
        final long groupId = group.getGroupId();

        List users = new ArrayList<>();

        // Users already in the group (matched by id) are skipped. Login is preferred and email is
        // the fallback. A user with neither is left out without notice.
        for (AccountUser user : (Collection<AccountUser>) userMap.values()) {
            if (!group.getUsers().contains(user.getId())) {
                if (user.getLogin() != null) {
                    users.add(user.getLogin());
                } else if (user.getEmail() != null) {
                    users.add(user.getEmail());
                }
            }
        }

        // If every user is skipped no request is sent, so progress stays hidden.
        if (!users.isEmpty()) {
            AddUserToGroupRequestBody requestBody = new AddUserToGroupRequestBody(users);
            AddUserToGroupTask task = createAddUserRequest(groupId, requestBody);

            // The task callback hides progress again on success, cancel or error.
            setProgressVisible(true);
            ((AbstractMainActivity) requireActivity()).getSearchBar().execute(task);
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //  Implementation
    //////////////////////////////////////////////////////////////////////////////////////////////////

    private void setUpViews() {
        // Fails fast when the fragment is not attached
        requireContext();
        Logger.info("selectedUsers.values - [%d]", selectedUsers.values().size());

        if (getMainActivity() != null) {
            AccountUserAdapter secondaryAdapter = new AccountUserAdapter(getMainActivity().getAvatarState());
            secondaryAdapter.setUsers(new ArrayList<>(selectedUsers.values()));

            // More than one user gives a two-column grid, so 3 users fill 2 rows.
            if (selectedUsers.values().size() > 1) {
                binding.secondaryList.setLayoutManager(new GridLayoutManager(requireContext(), 2));
            } else {
                binding.secondaryList.setLayoutManager(new LinearLayoutManager(requireContext()));
            }
            binding.secondaryList.setAdapter(secondaryAdapter);
            binding.secondaryList
                    .getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                        // Past 8 laid-out children, the height is capped at 4 rows plus padding.
                        // With two columns that shows 8 users, e.g. a 60px row with 8px top and
                        // bottom padding gives 256px. The listener stays registered and runs on
                        // every layout, hence the null check on binding.
                        if (binding != null && binding.secondaryList.getChildCount() > 8) {
                            int height = binding.secondaryList.getChildAt(0).getHeight();
                            binding.secondaryList.getLayoutParams().height =
                                    4 * height + binding.secondaryList.getPaddingTop() +
                                            binding.secondaryList.getPaddingBottom();
                            binding.secondaryList.requestLayout();
                        }
                    });

            // The retry button is enabled only while at least one group is selected.
            selectionAdapter = new GroupMembersAdapter(
                    requireContext(), selectedUsers, new GroupMembersAdapter.SelectionListener() {
                @Override
                public void onSelectionChanged(int selectionCount) {
                    Logger.info("selectionCount - %d", selectionCount);
                    binding.retryButton.setEnabled(selectionCount > 0);
                }
            });

            binding.itemsList.setLayoutManager(new LinearLayoutManager(requireContext()));
            final Drawable drawable = ContextCompat.getDrawable(
                    requireContext(),
                    com.talronor.ibard.R.drawable.list_separator_1dp
            );
            // The divider is added only if the drawable resolves.
            if (drawable != null) {
                final DividerItemDecoration decor = new DividerItemDecoration(
                        requireContext(),
                        DividerItemDecoration.VERTICAL
                );
                decor.setDrawable(drawable);
                binding.itemsList.addItemDecoration(decor);
            }
            binding.itemsList.setAdapter(selectionAdapter);
        }
    }

    private AddUserToGroupTask createAddUserRequest(long groupId, AddUserToGroupRequestBody requestBody) {
        final AddUserToGroupTask task = new AddUserToGroupTask(groupId, requestBody);
        // The callback hides progress and navigates back when the call succeeds.
        task.setCallback(new GroupsAddSelectedUsersFragment$2(this));

        return task;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //  Progress
    //////////////////////////////////////////////////////////////////////////////////////////////////

    final void setProgressVisible(boolean visible) {
        // The null check lets task callbacks arrive after the view is gone.
        if (binding != null) {
            binding.progressIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_selected_users_to_a_group;
    }
}
