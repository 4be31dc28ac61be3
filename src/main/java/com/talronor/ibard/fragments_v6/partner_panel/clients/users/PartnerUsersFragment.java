/*
 * Shows a partner's client accounts as a list that can be sorted by name, and leads to an
 * account's details. onCreateView wires the adapter, gives the view model the activity's request
 * queue, starts the load and watches three live values. The user list fills the adapter, the sort
 * order reorders it, and the load state decides whether loadingLayout is visible. loadingLayout
 * appears only after a successful load that returned no users, so it works as the empty-list view.
 * onViewCreated places a custom toolbar in the host activity.
 */
package com.talronor.ibard.fragments_v6.partner_panel.clients.users;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.PartnerUsersBinding;

import app.files.model.SortOrder;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.custom_views.bottom_menu.UserListActionBottomMenu;

import app.binding.ProgressBinding;

import app.navigation.main.MainFragmentDirections;

public class PartnerUsersFragment extends BaseFragment<PartnerUsersBinding> {

    private UserListAdapter usersAdapter;
    private PartnerUsersViewModel viewModel;
    private UserListActionBottomMenu actionMenu;
    private ProgressBinding toolbarBinding;

    /**
     * The toolbar binding is inflated once and reused. The lifecycle owner is set again on each
     * call because every new fragment view brings its own view lifecycle owner.
     */
    public View createToolbarView() {
        if (toolbarBinding == null) {
            toolbarBinding = ProgressBinding.inflate(LayoutInflater.from(getContext()));
            toolbarBinding.setUserName(getResources().getString(R.string.clients));
            toolbarBinding.setActivity((AbstractMainActivity) getActivity());
            toolbarBinding.container.setVisibility(View.GONE);
            toolbarBinding.label.setText(getResources().getString(R.string.clients));
        }
        toolbarBinding.setLifecycleOwner(getViewLifecycleOwner());
        return toolbarBinding.getRoot();
    }

    public PartnerUsersFragment() {
    }

    public static PartnerUsersFragment newInstance() {
        return new PartnerUsersFragment();
    }

    /**
     * Takes a View so the layout's data binding can call it straight from a click.
     */
    public void toggleSort(View view) {
        viewModel.toggleSort();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_partner_clients_users;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this fragment, so the list, load state and sort order outlive view recreation
        // but not the fragment itself.
        viewModel = new ViewModelProvider(this).get(PartnerUsersViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding.setViewModel(viewModel);
        binding.setFragment(this);
        this.usersAdapter = new UserListAdapter(getContext(), ((AbstractMainActivity) requireActivity()).getAvatarLoader());
        // A row tap (openDetails true) goes straight to the account details. An icon tap opens a
        // bottom menu for that user.
        usersAdapter.setListener((user, openDetails) -> {
            if (openDetails) {
                NavDirections action = MainFragmentDirections.toUserAccountDetailsFragment(user);
                Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigate(action);
            }else {
                // The menu title is "name surname" when both are present, otherwise the name,
                // otherwise the login, otherwise empty.
                String name = "";
                if (user.getSurname() != null && user.getName() != null) {
                    name = String.format("%s %s", user.getName(), user.getSurname());
                } else if (user.getName() != null) {
                    name = user.getName();
                } else if (user.getLogin() != null) {
                    name = user.getLogin();
                }
                this.actionMenu = new UserListActionBottomMenu(name, user.getStatus(), true);
                actionMenu.setActionListener(accountAction -> {
                    // DETAILS is the only action handled here, and any other action does nothing.
                    switch (accountAction) {
                        case DETAILS:
                            NavDirections action = MainFragmentDirections.toUserAccountDetailsFragment(user);
                            Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigate(action);
                            break;
					}
                });
                this.actionMenu.showIn((AppCompatActivity) requireActivity());
            }
        });

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        Drawable separatorDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.list_separator_1dp);

        if (separatorDrawable != null) {
            dividerItemDecoration.setDrawable(separatorDrawable);

            // Dodajemy margines przy użyciu niestandardowego ItemDecoration
            binding.usersList.addItemDecoration(new MarginItemDecoration((int) getResources().getDimension(R.dimen.margin_minimal)));
        }

        binding.usersList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.usersList.setAdapter(usersAdapter);

        // The queue must be set before loadUsers. Without the main activity the view model has no
        // queue and loadUsers returns without loading.
        if (getMainActivity() != null) {
            viewModel.setApiClient(getMainActivity().getMainRequestQueue());
        }
        binding.loadingLayout.setVisibility(View.GONE);
        viewModel.loadUsers();

        // setUsers replaces the list in server order, so the current sort is applied again. A null
        // sort order leaves the server order as it is.
        viewModel.getUsers().observe(getViewLifecycleOwner(), it -> {
            usersAdapter.setUsers(it);
            SortOrder currentSort = viewModel.getSortOrder().getValue();
            if (currentSort == SortOrder.NAME_ASC) {
                usersAdapter.sortByNameAsc();
            } else if (currentSort != null) {
                usersAdapter.sortByNameDesc();
            }
            // onSuccess sets users before it sets SUCCESS, so on the first load this check still
            // sees PENDING and the load-state observer shows the empty view instead. This branch
            // covers user updates that arrive while the state is already SUCCESS.
            if (viewModel.getLoadState() != null &&
                viewModel.getLoadState().getValue() == PartnerUsersViewModel.LoadState.SUCCESS &&
                usersAdapter != null) {

                int usersCount = usersAdapter.getItemCount();
                binding.loadingLayout.setVisibility(usersCount == 0 ? View.VISIBLE : View.GONE);
            }
        });

        viewModel.getSortOrder().observe(getViewLifecycleOwner(), sort -> {
            if (sort == SortOrder.NAME_ASC) {
                usersAdapter.sortByNameAsc();
            } else {
                usersAdapter.sortByNameDesc();
            }
        });

        viewModel.getLoadState().observe(getViewLifecycleOwner(), it -> {
            if (it == PartnerUsersViewModel.LoadState.SUCCESS && usersAdapter != null) {
                int usersCount = usersAdapter.getItemCount();
                binding.loadingLayout.setVisibility(usersCount == 0 ? View.VISIBLE : View.GONE);
            } else {
                // PENDING, ERROR and NONE all hide the empty view, so a failed load looks the same
                // as one still running.
                binding.loadingLayout.setVisibility(View.GONE);
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).setToolbarView(createToolbarView(), false);
        }
    }

    /**
     * Gives every item a bottom gap of the given pixel size, the last item included.
     */
    public static class MarginItemDecoration extends RecyclerView.ItemDecoration {
        private final int margin;

        public MarginItemDecoration(int margin) {
            this.margin = margin;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.bottom = margin; // Dodajemy margines
        }
    }
}
