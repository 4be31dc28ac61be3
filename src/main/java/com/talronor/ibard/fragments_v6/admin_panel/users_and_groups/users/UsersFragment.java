/*
 * Shows the admin list of account users and runs single and bulk actions on them. The view model
 * loads the list through the activity's request queue, and the fragment observes its users, sort
 * order and load state. Each new user list, and each change to the activity-scoped filter, is
 * passed through filterUsers before it reaches the adapter. Tapping a row opens an action menu,
 * while the adapter's selection listener swaps the toolbar between a default bar and a selection
 * bar whose menu drives bulk actions. Suspend, delete and edit requests share that queue and use
 * callbacks that reload the list, and a back callback re-registered on each resume clears the
 * selection or needs a double press to exit.
 */
package com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users;

import app.account.tasks.DeleteUserTask;
import app.account.tasks.EditUserTask;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.UsersFragmentBinding;
import app.databinding.ToolbarFilesSelectionBinding;

import app.files.model.SortOrder;

import app.navigation.main.MainFragmentDirections;

import app.admin3.UserFilterViewModel;

import app.binding.ProgressBinding;

import app.ui.dialogs.ConfirmDialog;
import app.ui.dialogs.StorageQuotaDialog;

import com.talronor.apiclient2.models.body.UserRequestBodyParams;
import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.apiclient2.models.model.admin.UserFilter;
import com.talronor.apiclient2.models.model.admin.UserFilter.LinkSharingStatus;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.UsersAndGroupsFragment;
import com.talronor.ibard.fragments_v6.disc.DiscInfoObservable;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.custom_views.bottom_menu.UserListActionBottomMenu;
import com.talronor.v6.custom_views.bottom_menu.UserListSelectionBottomMenu;

import api.ApiRequest;

import logging.Logger;

import users.CollectionChangeListener;
import users.UserActionCallback;
import users.UsersBulkActionCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class UsersFragment extends BaseFragment<UsersFragmentBinding> {
    /**
     * Package-visible so the callback classes can reload the list through it. It is created in
     * onCreate and scoped to this fragment.
     */
    UsersViewModel viewModel;
    /**
     * Scoped to the activity, so the filter survives going to the filters screen and coming back.
     */
    private UserFilterViewModel filterViewModel;
    private UserListAdapter adapter;
    /**
     * The most recent single-user action menu. The selection listener dismisses it when the
     * selection becomes empty.
     */
    private UserListActionBottomMenu actionMenu;
    /**
     * Inflated on the first selection and reused for every later selection.
     */
    protected ToolbarFilesSelectionBinding selectionBinding;
    private ProgressBinding toolbarBinding;
    /**
     * Nanosecond time of the last back press outside selection mode, read and replaced by
     * handleBackPress for the double-press exit.
     */
    protected final AtomicLong lastBackPressTime = new AtomicLong(0);
    protected OnBackPressedCallback backPressedCallback;

    public static UsersFragment newInstance() {
        return new UsersFragment();
    }

    /**
     * Dismisses the confirm dialog, queues one delete request on the activity's main queue and
     * posts finished=false. The callback then reloads the list, or posts finished=true on cancel.
     */
    public static void deleteUser(UsersFragment fragment, ConfirmDialog dialog, AccountUser user) {
        dialog.dismiss();
        ApiRequest deleteRequest = new DeleteUserTask(user.getId());
        deleteRequest.setCallback(new DeleteAccountCallback(fragment, dialog));
        ((AbstractMainActivity) fragment.requireActivity()).getMainRequestQueue().enqueue(deleteRequest);
        fragment.viewModel.postFinished(false);
    }

    /**
     * Queues one delete request per map value, each with its own BulkDeleteCallback, so the list
     * reloads once per completed request. finished=false is posted once per user, and an empty map
     * queues and posts nothing.
     */
    public static void deleteUsers(UsersFragment fragment, ConfirmDialog dialog, HashMap users) {
        dialog.dismiss();
        // The raw map's values are cast to AccountUser, so a value of another type throws
        // ClassCastException during the loop.
        for (AccountUser user : (Collection<AccountUser>) users.values()) {
            ApiRequest deleteRequest = new DeleteUserTask(user.getId());
            deleteRequest.setCallback(new BulkDeleteCallback(fragment, dialog));
            ((AbstractMainActivity) fragment.requireActivity()).getMainRequestQueue().enqueue(deleteRequest);
            fragment.viewModel.postFinished(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_users_and_groups_users;
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The users model lives with this fragment, while the filter model below is shared through
        // the activity.
        viewModel = new ViewModelProvider(this).get(UsersViewModel.class);
        filterViewModel = new ViewModelProvider(requireActivity()).get(UserFilterViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The base class inflates the layout into binding, which must exist before the view model
        // and fragment are set on it.
        super.onCreateView(inflater, container, savedInstanceState);

        binding.setViewModel(viewModel);
        binding.setFragment(this);

        // The adapter takes the activity's avatar loader, so the hosting activity must be an
        // AbstractMainActivity.
        adapter = new UserListAdapter(getContext(), ((AbstractMainActivity) requireActivity()).getAvatarLoader());
        adapter.setSelectionListener(new CollectionChangeListener() {
            @Override
            public void onCollectionChanged(Collection selected, int total) {
                // When the selection drops to zero, any open action menu is closed and
                // updateToolbar restores the default bar.
                int selectedCount = selected.size();
                if (selectedCount == 0 && actionMenu != null) {
                    actionMenu.dismiss();
                }
                
                // Update toolbar to show selection
                if (getActivity() instanceof AbstractMainActivity) {
                    updateToolbar((AbstractMainActivity) getActivity(), selectedCount, total);
                }
                
                binding.listView.postInvalidate();
            }
        });
        adapter.setClickListener((user, isSelecting) -> {
            // While selection mode is on, a tap opens the user's details instead of the action
            // menu.
            if (isSelecting) {
                MainFragmentDirections.ToUserAccountDetailsFragment directions = MainFragmentDirections.toUserAccountDetailsFragment(user);
                NavController navController = Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp);
                navController.navigate(directions);
                return;
            }
            
            // Show action menu
            // Title: "Name Surname", the name alone, or the login
            String f_name = "";
            // For name "Ann" and surname "Lee" the title is "Ann Lee". With only a surname set,
            // the title falls through to the login, and with none of the three it stays empty.
            if (user.getSurname() != null && user.getName() != null) {
                f_name = String.format("%s %s", user.getName(), user.getSurname());
            } else if (user.getName() != null) {
                f_name = user.getName();
            } else if (user.getLogin() != null) {
                f_name = user.getLogin();
            }
            // A final copy of the title for the action menu. Edit and suspend requests send the
            // raw first name.
            final String file_name = f_name;
            actionMenu = new UserListActionBottomMenu(file_name, user.getStatus());
            actionMenu.setActionListener((action) -> {
                switch (action) {
                    case SUSPEND_ACCOUNT:
                        // Toggle suspended status: 0=active, 1=suspended
                        long newStatus = (user.getStatus() == 0) ? 1 : 0;
                        // Any status other than 0 becomes 0, so status 0 becomes 1 and status 1
                        // becomes 0. The name, sharing flag and quota are sent again unchanged.
                        UserRequestBodyParams userParams = new UserRequestBodyParams(
                                user.getName(),
                                newStatus,
                                user.getIsSharingOutside(),
                                user.getQuota()
                        );
                        ApiRequest suspendRequest = new EditUserTask(user.getId(), userParams);
                        // Unlike the edit action, this path posts no finished=false before the
                        // request is queued.
                        suspendRequest.setCallback(new SuspendAccountCallback(this));
                        ((AbstractMainActivity) requireActivity()).getMainRequestQueue().enqueue(suspendRequest);
                        break;
                    case DELETE_ACCOUNT:
                        ConfirmDialog confirmDialog = new ConfirmDialog(requireContext());
                        confirmDialog.setListener(new UserActionCallback(this, confirmDialog, user));
                        confirmDialog.show();
                        break;
                    case EDIT_ACCOUNT:
                        // The parent UsersAndGroupsFragment supplies the disc total that is passed
                        // to the quota dialog. With no parent fragment, this action does nothing.
                        if (getParentFragment() != null) {
                            DiscInfoObservable discInfo = ((UsersAndGroupsFragment)getParentFragment()).getDiscInfo();
                            StorageQuotaDialog qDialog = new StorageQuotaDialog(requireContext(), user, discInfo.getTotalBytes(), ((AbstractMainActivity) requireActivity()).getAvatarLoader());
                            // Name and status are sent unchanged, with the quota and sharing flag
                            // chosen in the dialog. EditAccountCallback dismisses the dialog once
                            // the request ends.
                            qDialog.setListener((quota, isSharingOutside) -> {
                                UserRequestBodyParams editParams = new UserRequestBodyParams(
                                        user.getName(),
                                        user.getStatus(),
                                        isSharingOutside,
                                        quota
                                );
                                Logger.i("Edit account (%d) params - %s", user.getId(), editParams);
                                ApiRequest editRequest = new EditUserTask(user.getId(), editParams);
                                editRequest.setCallback(new EditAccountCallback(this, qDialog));
                                ((AbstractMainActivity) requireActivity()).getMainRequestQueue().enqueue(editRequest);
                                // Posted after the request is queued. The callback's reload or
                                // cancel later sets finished back to true.
                                viewModel.postFinished(false);
                            });
                            Window window = qDialog.getWindow();
                            if (window != null) {
                                // Stretches the dialog to the full width. getWindow can return
                                // null, hence the check.
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            }
                            qDialog.show();
                        }
                        break;
                    case ADD_TO_GROUP:
                        adapter.clearSelection();
                        HashMap<Integer, AccountUser> userMap = new HashMap<>();
                        // The groups screen takes a map of users, so the single user is wrapped in
                        // a one-entry map under key 0.
                        userMap.put(0, user);
                        MainFragmentDirections.ToAdminGroupsAddSelectedUsersFragment addToGroupDirections = 
                                MainFragmentDirections.toAdminGroupsAddSelectedUsersFragment(userMap);
                        NavController addToGroupNavController = Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp);
                        addToGroupNavController.navigate(addToGroupDirections);
                        break;
                    case DETAILS:  //show user details
                        MainFragmentDirections.ToUserAccountDetailsFragment detailDirections = MainFragmentDirections.toUserAccountDetailsFragment(user);
                        NavController detailNavController = Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp);
                        detailNavController.navigate(detailDirections);
                        break;
                    default:
                        // Actions without their own case only show their name in a toast.
                        Toast.makeText(getContext(), String.format("Action: %s", action), Toast.LENGTH_SHORT).show();
                        break;
                }
            });

            // The menu is shown on the activity, which must be an AppCompatActivity or the cast
            // throws.
            actionMenu.showIn((AppCompatActivity) requireActivity());
        });

        DividerItemDecoration itemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.list_separator_1dp);
        if (drawable != null) {
            itemDecoration.setDrawable(drawable);
            // The bottom spacing of margin_minimal is added only when the separator drawable
            // resolves.
            binding.listView.addItemDecoration(new SpacingItemDecoration((int) getResources().getDimension(R.dimen.margin_minimal)));
        }
        binding.listView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.listView.setAdapter(adapter);
        
        if (getMainActivity() != null) {
            // Without the activity's queue, loadUsers returns early, so the first load below
            // depends on this call.
            viewModel.setRequestQueue(getMainActivity().getMainRequestQueue());
        }
        
        // Hide empty state initially
        binding.emptyState.setVisibility(View.GONE);
        
        viewModel.loadUsers();
        
        // Each new list is filtered with the shared filter's current value before it reaches the
        // adapter.
        viewModel.getUsers().observe(getViewLifecycleOwner(), users -> {
            // Apply current filter after loading
            UserFilter allUsersFilter = filterViewModel.getFilter().getValue();
            filterUsers(allUsersFilter);
        });
        viewModel.getSortOrder().observe(getViewLifecycleOwner(), sort -> {
            // Any order other than NAME_ASC, including null, sorts descending.
            if (sort == SortOrder.NAME_ASC) {
                adapter.sortByNameAsc();
            } else {
                adapter.sortByNameDesc();
            }
        });
        
        viewModel.getLoadState().observe(getViewLifecycleOwner(), state -> {
            // The empty state shows only after a successful load that leaves the adapter with zero
            // items. The pending, error and none states hide it.
            if (state == UsersViewModel.LoadState.SUCCESS && adapter != null) {
                binding.emptyState.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            } else {
                binding.emptyState.setVisibility(View.GONE);
            }
        });
        
        // Observe filter changes
        filterViewModel.getFilter().observe(getViewLifecycleOwner(), filter -> {
            updateFilterIndicator(filter);
            filterUsers(filter);
        });
        
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume replaces the previous callback with a new one. Each one is bound to the
        // view lifecycle, so the dispatcher drops it when the view is destroyed.
        if (backPressedCallback != null) {
            backPressedCallback.remove();
        }
        registerBackCallback();
        if (backPressedCallback != null) {
            backPressedCallback.setEnabled(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).setToolbarView(createDefaultToolbar(), false);
        }

        // The callback is registered here too. onResume then removes it and registers a fresh one,
        // so one callback stays active after each resume.
        registerBackCallback();
    }
    
    public void onSortClick(View view) {
        // Flips between NAME_ASC and NAME_DESC, and the sort order observer re-sorts the adapter.
        viewModel.toggleSortOrder();
    }
    
    public void onFilterClick() {
        // Opens the filter screen. Its result comes back through the activity-scoped filter view
        // model.
        Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigate(R.id.usersFiltersFragment);
    }

    public void openAddUserScreen() {
        NavDirections directions = MainFragmentDirections.toAddUserFragment();
        NavController navController = Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp);
        navController.navigate(directions);
    }
    
    /**
     * Filter users based on the given filter
     */
    private void filterUsers(UserFilter filter) {
        // Nothing happens before the adapter exists or while the view model holds no list.
        if (adapter == null || viewModel.getUsers().getValue() == null) {
            return;
        }
        
        List<AccountUser> allUsers = viewModel.getUsers().getValue();
        List<AccountUser> filteredUsers = new ArrayList<>();
        
        // A null filter, or one with no login date and link sharing set to null or ANY, keeps
        // every user.
        if (filter == null || (filter.getLastLoginDate() == null && 
            (filter.getLinkSharingStatus() == null || filter.getLinkSharingStatus() == LinkSharingStatus.ANY))) {
            // No filter, show all users
            filteredUsers.addAll(allUsers);
        } else {
            // Apply filters
            for (AccountUser user : allUsers) {
                // Each user starts as a match and each active criterion can only clear it, so the
                // criteria combine with AND.
                boolean matches = true;
                
                // Check date filter (last access)
                if (filter.getLastLoginDate() != null) {
                    long lastLoginDate = user.getLastLoginDate();
                    // The cutoff is the current time minus the distance to the filter date. A
                    // filter date ten days ago and one ten days ahead both give a cutoff ten days
                    // back.
                    long currentTime = System.currentTimeMillis();
                    long filterTime = filter.getLastLoginDate().getTime();
                    
                    // Check if user was active after the filter date
                    // If lastLoginDate is 0 (never logged in) or older than filter date, exclude
                    if (lastLoginDate == 0 || lastLoginDate < (currentTime - Math.abs(filterTime - currentTime))) {
                        matches = false;
                    }
                }
                
                // Check link sharing filter
                if (matches && filter.getLinkSharingStatus() != null && filter.getLinkSharingStatus() != LinkSharingStatus.ANY) {
                    // ACTIVE keeps only users who share outside, and INACTIVE keeps only users who
                    // do not.
                    boolean isSharing = user.getIsSharingOutside();
                    if ((filter.getLinkSharingStatus() == LinkSharingStatus.ACTIVE && !isSharing) ||
                        (filter.getLinkSharingStatus() == LinkSharingStatus.INACTIVE && isSharing)) {
                        matches = false;
                    }
                }
                
                if (matches) {
                    filteredUsers.add(user);
                }
            }
        }
        
        // Update adapter with filtered users
        adapter.setUsers(filteredUsers);
        
        // Update empty state
        if (viewModel.getLoadState().getValue() != null && 
            viewModel.getLoadState().getValue() == UsersViewModel.LoadState.SUCCESS) {
            // Checked only after a SUCCESS load, so a filter that removes every user shows the
            // empty state, but an empty list during loading does not.
            binding.emptyState.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }
    
    /**
     * Update filter indicator dot visibility
     */
    private void updateFilterIndicator(UserFilter filter) {
        // Without a filter or a binding, the dot keeps its previous visibility.
        if (filter == null || binding == null) {
            return;
        }
        
        // Show dot if any filter is active
        boolean hasActiveFilter = filter.getLastLoginDate() != null || 
                                 (filter.getLinkSharingStatus() != null && filter.getLinkSharingStatus() != LinkSharingStatus.ANY);
        
        binding.filterDotIcon.setVisibility(hasActiveFilter ? View.VISIBLE : View.GONE);
    }

    /**
     * Adds spacing below each item, the last one included, and nothing on the other sides.
     */
    public static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // No offset on left and right, just bottom spacing
            outRect.bottom = spacing;
        }
    }

    public View createDefaultToolbar() {
        // Inflated once, so later calls return the same root view with its label kept.
        if (toolbarBinding == null) {
            // Initialize toolbar binding with default state
            toolbarBinding = ProgressBinding.inflate(LayoutInflater.from(getContext()));
            // Uses the view lifecycle owner, so this must run after the view has been created.
            toolbarBinding.setLifecycleOwner(getViewLifecycleOwner());
            toolbarBinding.setUserName(getResources().getString(R.string.users_and_groups));
            toolbarBinding.setActivity((AbstractMainActivity) getActivity());
            // Hide progress container
            toolbarBinding.container.setVisibility(View.GONE);
            toolbarBinding.label.setText(getResources().getString(R.string.users_and_groups));
        }
        return toolbarBinding.getRoot();
    }
    
    private View createSelectionToolbar() {
        // The click listeners below are attached only when the binding is first inflated.
        if (selectionBinding == null) {
            // Initialize selection toolbar binding
            selectionBinding = ToolbarFilesSelectionBinding.inflate(LayoutInflater.from(getContext()));
            selectionBinding.setLifecycleOwner(getViewLifecycleOwner());
            
            // Set up button click listeners
            selectionBinding.iconSelectAll.setOnClickListener(v -> {
                if (adapter != null) {
                    adapter.clearSelection();
                }
            });
            
            selectionBinding.iconMove.setOnClickListener(v -> {
                if (adapter != null) {
                    adapter.selectAll();
                }
            });
            
            selectionBinding.iconShare.setOnClickListener(v -> {
                // Show bottom menu with selection actions
                final HashMap<Integer, AccountUser> selected = new HashMap<>(adapter.getSelected());
                // With 3 users selected, the title is the selected_count string followed by " 3".
                String selectedName = String.format("%s %d", getResources().getString(R.string.selected_count), selected.size());
                
                // Check if any selected user is suspended
                // status: 0=active, 1=suspended
                final UserListSelectionBottomMenu userListSelectionBottomMenu = new UserListSelectionBottomMenu(selectedName,
                        selected.values().stream().anyMatch(u -> u != null && u.getStatus() == 1) ? 1 : 0);
                userListSelectionBottomMenu.setSelectionListener(action -> {
                    switch (action) {
                        case ADD_TO_GROUP:
                            // Clearing the selection first leaves the copied map intact for the
                            // navigation argument.
                            adapter.clearSelection();
                            MainFragmentDirections.ToAdminGroupsAddSelectedUsersFragment directions = 
                                    MainFragmentDirections.toAdminGroupsAddSelectedUsersFragment(selected);
                            NavController navController = Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp);
                            navController.navigate(directions);
                            break;
                        case SUSPEND_ACCOUNT:
                            adapter.clearSelection();
                            // Each user's status is toggled on its own, so in a mixed selection
                            // active users become suspended and suspended users become active.
                            // Each completed request reloads the list.
                            for (AccountUser user : selected.values()) {
                                // Toggle suspended status: 0=active, 1=suspended
                                long newStatus = (user.getStatus() == 0) ? 1 : 0;
                                UserRequestBodyParams suspendParams = new UserRequestBodyParams(
                                        user.getName(),
                                        newStatus,
                                        user.getIsSharingOutside(),
                                        user.getQuota()
                                );
                                ApiRequest suspendRequest = new EditUserTask(user.getId(), suspendParams);
                                suspendRequest.setCallback(new BulkSuspendCallback(this));
                                ((AbstractMainActivity) requireActivity()).getMainRequestQueue().enqueue(suspendRequest);
                            }
                            break;
                        case DELETE_ACCOUNT:
                            adapter.clearSelection();
                            ConfirmDialog confirmDialog = new ConfirmDialog(requireContext());
                            // The listener receives the copied selection, since the adapter's own
                            // selection is already cleared.
                            confirmDialog.setListener(new UsersBulkActionCallback(this, confirmDialog, selected));
                            confirmDialog.show();
                            break;
                        default:
                            adapter.clearSelection();
                            Toast.makeText(getContext(), String.format("Action: %s", action), Toast.LENGTH_SHORT).show();
                            break;
                    }
                });
                userListSelectionBottomMenu.showIn((AppCompatActivity) requireActivity());
            });
        }
        // Hidden on every call, including when the existing binding is reused.
        selectionBinding.iconDelete.setVisibility(View.GONE);
        return selectionBinding.getRoot();
    }
    
    protected void registerBackCallback() {
        backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // In selection mode, back clears the selection instead of leaving the screen.
                if (adapter.isSelecting()) {
                    adapter.clearSelection();
                    if (selectionBinding != null) {
                        selectionBinding.progressIndicator.setVisibility(View.VISIBLE);
                        selectionBinding.selectAllButton.setVisibility(View.GONE);
                    }
                } else {
                    handleBackPress();
                }
            }
        };
        // Tied to the view lifecycle owner, so the dispatcher drops it when the view is destroyed.
        // A view must exist when this is called.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);
    }
    
    protected void handleBackPress() {
        // A second back press within two seconds closes the activity
        long now = System.nanoTime();
        // getAndSet stores this press and returns the previous one. Presses 1.5 s apart are under
        // the 2 s limit and finish the activity, while presses 3 s apart show the exit toast and
        // start a new window.
        long oldTime = lastBackPressTime.getAndSet(now);
        if ((now - oldTime) < TimeUnit.SECONDS.toNanos(2)) {
            requireActivity().finish();
        } else {
            Context context = requireContext();
            Toast.makeText(context, context.getString(R.string.confirm_exit), Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * Update the toolbar based on selection state
     */
    protected void updateToolbar(AbstractMainActivity activity, int selectedCount, int totalCount) {
        // Any positive count shows the selection toolbar, and zero restores the default one.
        if (selectedCount > 0) {
            // Show selection toolbar
            View toolbarView = createSelectionToolbar();
            activity.setToolbarView(toolbarView, true);
            
            // Update selection toolbar with count
            selectionBinding.moveLabel.setText(getString(R.string.selected_count));
            // For 3 selected the count reads " 3" after the label, and the move icon is hidden
            // when every item is selected, for example 10 of 10.
            selectionBinding.selectedCount.setText(" " + selectedCount);
            
            // Hide move button if all items selected
            selectionBinding.iconMove.setVisibility(selectedCount == totalCount ? View.GONE : View.VISIBLE);
        } else {
            // Show default toolbar
            View toolbarView = createDefaultToolbar();
            activity.setToolbarView(toolbarView, true);
        }
    }
}
