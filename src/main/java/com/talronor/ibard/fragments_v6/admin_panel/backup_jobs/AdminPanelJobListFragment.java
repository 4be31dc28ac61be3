/*
 * Shows the admin list of backup tasks, lets the user sort and filter it, and opens either a
 * task's details screen or an action menu. Three view models feed it: the task and user models are
 * scoped to this fragment, while the selected filter lives in an activity-scoped model shared by
 * fragments of the same activity. LiveData observers push their data into BackupJobListAdapter,
 * which filters, sorts and draws the rows and reports taps back through its listener. Opening
 * details chains three requests (task details, schedule, notification settings), each started from
 * the previous one's callback, and then navigates once with whatever was fetched.
 */
package com.talronor.ibard.fragments_v6.admin_panel.backup_jobs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.backup.BackupTaskDetailsRequest;
import app.backup.BackupTaskScheduleRequest;
import app.backup.NotificationSettingsRequest;

import app.databinding.AdminPanelJobListBinding;

import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.apiclient2.models.model.admin.BackupTaskSchedule;
import com.talronor.apiclient2.models.model.admin.NotificationSettings;
import com.talronor.apiclient2.models.model.backup.GeneralBackupType;
import com.talronor.apiclient2.models.response.admin.AdminBackupTask;
import com.talronor.apiclient2.models.response.admin.AdminBackupTaskDetails;
import com.talronor.apiclient2.models.response.admin.NotificationSettingsBox;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users.UsersViewModel;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.custom_views.bottom_menu.AdminPanelJobListActionBottomMenu;

import app.binding.ProgressBinding;

import app.backup.filter.AccountUserInSetFilter;
import app.backup.filter.UserHashMapper;

import app.admin.BackupTaskViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import api.ApiCallback;
import api.ApiRequest;

import logging.Logger;

import app.files.model.SortOrder;

import app.navigation.main.MainFragmentDirections;

public class AdminPanelJobListFragment extends BaseFragment<AdminPanelJobListBinding> {

    /**
     * Package-private so that BackupNowCallback and DeleteTaskCallback can reload the list through
     * it.
     */
    BackupJobsViewModel jobListViewModel;
    private UsersViewModel usersViewModel;
    private BackupTaskViewModel filtersViewModel;
    private BackupJobListAdapter backupJobListAdapter;
    /**
     * Created once by getToolbarView and kept when the view is recreated; onCreateView rebinds its
     * lifecycle owner each time.
     */
    private ProgressBinding toolbarBinding;

    // Guards against navigating to the details screen more than once per selection
    private boolean navigating = true;

    /**
     * Tests whether a user's hash is in the set of hashes; for example, the set {"a1","b2"} and a
     * user hashed "b2" give true.
     */
    public static boolean containsUser(Set<String> userHashes, AccountUser user) {
        return userHashes.contains(user.getUserHash());
    }

    /**
     * Second step of the details chain. It builds the schedule request from the task type and the
     * schedule id carried in the fetched details. It then moves on to notification settings in
     * both cases: with the schedule on success, or with null on error. A cancel ends the chain and
     * only restores the loading flag.
     */
    private void loadSchedule(AdminBackupTask task, AccountUser user, AdminBackupTaskDetails details) {
        if (getMainActivity() != null) {
            // Only database tasks use "database-backup"; every other type, including mobile or
            // unknown ones, falls through to "file-backup".
            String type = task.getType() == GeneralBackupType.database
                    ? "database-backup" : "file-backup";
            ApiRequest request = new BackupTaskScheduleRequest(type, details.getScheduleSettings().getScheduleId());
            request.setCallback(new ApiCallback<BackupTaskSchedule>() {
                @Override
                public void onSuccess(BackupTaskSchedule result) {
                    loadNotificationSettings(task, user, details, result);
                }

                @Override
                public void onError(Throwable throwable) {
                    Logger.logError(throwable, "Error getting nottification settings");
                    loadNotificationSettings(task, user, details, null);
                }

                @Override
                public void onCancel() {
                    jobListViewModel.getLoading().postValue(true);
                }
            });
            getMainActivity().getRequestQueue().execute(request);
        }
    }

    /**
     * Third step: fetches notification settings by task id and hands everything to
     * navigateToJobDetails. It passes null settings when the request fails, so a failure here
     * still opens the details screen.
     */
    private void loadNotificationSettings(AdminBackupTask task, AccountUser user, AdminBackupTaskDetails details, BackupTaskSchedule schedule) {
        if (getMainActivity() != null) {
            ApiRequest request = new NotificationSettingsRequest(task.getId());
            request.setCallback(new ApiCallback<NotificationSettingsBox>() {
                @Override
                public void onSuccess(NotificationSettingsBox result) {
                    navigateToJobDetails(task, user, details, schedule, result.getNotificationSettings());
                }

                @Override
                public void onError(Throwable throwable) {
                    Logger.logError(throwable, "Error getting nottification settings");
                    navigateToJobDetails(task, user, details, schedule, null);
                }

                @Override
                public void onCancel() {
                    jobListViewModel.getLoading().postValue(true);
                }
            });
            getMainActivity().getRequestQueue().execute(request);
        }
    }

    /**
     * Entry point of the details chain, reached from a card tap or the DETAILS menu action.
     * Loading is posted false before the request and posted true again when the chain ends by
     * error, cancel or navigation. A failure to fetch details stops the chain here, so no
     * navigation happens without task details.
     */
    private void loadDetails(AdminBackupTask task, AccountUser user) {
        if (getMainActivity() != null) {
            jobListViewModel.getLoading().postValue(false);
            ApiRequest request = new BackupTaskDetailsRequest(task.getId());
            request.setCallback(new ApiCallback<AdminBackupTaskDetails>() {
                @Override
                public void onSuccess(AdminBackupTaskDetails result) {
                    loadSchedule(task, user, result);
                }

                @Override
                public void onError(Throwable throwable) {
                    Logger.logException(throwable);
                    jobListViewModel.getLoading().postValue(true);
                }

                @Override
                public void onCancel() {
                    jobListViewModel.getLoading().postValue(true);
                }
            });
            getMainActivity().getRequestQueue().execute(request);
        }
    }

    /**
     * Final step of the chain. The navigating flag limits this to once per selection: the adapter
     * listener sets it true, and it is cleared only when navigation really runs. If the fragment
     * is hidden or being removed by the time the requests finish, loading is reset but nothing
     * navigates, and the flag stays set.
     */
    private void navigateToJobDetails(AdminBackupTask task, AccountUser accountUser, AdminBackupTaskDetails details, BackupTaskSchedule schedule, NotificationSettings notificationSettings) {
        if (navigating && getMainActivity() != null) {
            jobListViewModel.getLoading().postValue(true);
            if (isVisible() && !isRemoving()) {
                navigating = false;
                MainFragmentDirections.ToAdminBackupJobDetailsFragment directions = MainFragmentDirections
                        .toAdminBackupJobDetailsFragment(task, accountUser)
                        .setTaskDetails(details)
                        .setSchedule(schedule)
                        .setNotificationSettings(notificationSettings);
                // Navigation goes through the controller of the activity's navHostFragmentApp, not
                // one found from this fragment's own view.
                NavController navController = Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp);
                navController.navigate(directions);
            }
        }
    }

    /**
     * Passes the current tasks and users to the filters screen as navigation arguments. While no
     * tasks are loaded, tasks stays empty and every loaded user is passed unfiltered. Otherwise,
     * users are narrowed to those that AccountUserInSetFilter accepts for the set UserHashMapper
     * builds from the tasks.
     */
    private void openFilterScreen() {
        ArrayList<AccountUser> users = new ArrayList<>();
        ArrayList<AdminBackupTask> tasks = new ArrayList<>();
        if (usersViewModel.getUsers().getValue() != null) {
            users.addAll(usersViewModel.getUsers().getValue());
        }
        if (jobListViewModel.getTasks().getValue() != null) {
            // Copied into a fresh ArrayList, so the argument does not share the list object held
            // by the LiveData.
            tasks = new ArrayList<>(jobListViewModel.getTasks().getValue());
            Set<String> hashes = jobListViewModel.getTasks()
                    .getValue()
                    .stream()
                    .map(new UserHashMapper())
                    .collect(Collectors.toSet());
            users = new ArrayList<>(users
                    .stream()
                    .filter(new AccountUserInSetFilter(hashes))
                    .collect(Collectors.toList())
            );
        }
        MainFragmentDirections.ToAdminPanelJobListFiltersFragment directions = MainFragmentDirections.toAdminPanelJobListFiltersFragment(tasks, users);
        NavController navController = Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp);
        navController.navigate(directions);
    }

    /**
     * listContainer holds the empty-state message, so it is shown when the adapter has no rows and
     * hidden otherwise. The message says that no data matches the filters only when a selected
     * filter exists and hasAnyField is true; otherwise it shows the plain no-data text. Nothing
     * happens before the adapter exists.
     */
    private void updateEmptyState() {
        if (backupJobListAdapter != null) {
            if (backupJobListAdapter.getCount() == 0) {
                binding.listContainer.setVisibility(View.VISIBLE);
                if (filtersViewModel != null && filtersViewModel.getSelectedTask()
                        .getValue() != null && filtersViewModel.getSelectedTask()
                        .getValue()
                        .hasAnyField()) {
                    binding.statusText.setText(getResources().getString(R.string.no_data_for_set_filters));
                } else {
                    binding.statusText.setText(getResources().getString(R.string.no_data));
                }
            } else {
                binding.listContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The observers are tied to the view lifecycle, so they stop with the view and are added again
     * on each onCreateView. This must run after the adapter is created, because every observer
     * uses it.
     */
    private void observeViewModels() {
        jobListViewModel.getTasks().observe(getViewLifecycleOwner(), jobs -> {
            // Each new task list is filtered and sorted again with the current order, then the
            // adapter is set again on the list view.
            backupJobListAdapter.applyFilter(jobs, jobListViewModel.getSortOrder().getValue());
            binding.jobList.setAdapter(backupJobListAdapter);
            // The empty state is judged only after a successful load, so an empty list during
            // loading does not show the no-data text.
            if (jobs != null && jobListViewModel.getLoadState().getValue() == BackupJobsViewModel.BackupJobsLoadState.SUCCESS) {
                updateEmptyState();
            }
        });
        // Owner names in the rows come from this list, so rows drawn before the users arrive show
        // no owner line and are redrawn when the list lands.
        usersViewModel.getUsers().observe(getViewLifecycleOwner(), users -> {
            backupJobListAdapter.setAllUsers(users);
            binding.jobList.setAdapter(backupJobListAdapter);
        });
        jobListViewModel.getSortOrder().observe(getViewLifecycleOwner(), sortOrder -> {
            // Only NAME_ASC sorts ascending; any other value, including null, sorts descending.
            if (sortOrder == SortOrder.NAME_ASC) {
                backupJobListAdapter.sortByNameAsc();
            } else {
                backupJobListAdapter.sortByNameDesc();
            }
        });
        jobListViewModel.getLoadState().observe(getViewLifecycleOwner(), loadState -> {
            // The footer is shown on ERROR and hidden on SUCCESS, and the empty state is refreshed
            // at the same time.
            if (loadState == BackupJobsViewModel.BackupJobsLoadState.ERROR) {
                View errorView = getErrorView();
                if (errorView != null) {
                    errorView.setVisibility(View.VISIBLE);
                }
            } else if (loadState == BackupJobsViewModel.BackupJobsLoadState.SUCCESS) {
                getErrorView().setVisibility(View.GONE);
                updateEmptyState();
            }
        });
        filtersViewModel.getSelectedTask().observe(getViewLifecycleOwner(), filterBox -> {
            // refreshIcon is visible only while a selected filter has at least one set field.
            if (filterBox != null && filterBox.hasAnyField()) {
                binding.refreshIcon.setVisibility(View.VISIBLE);
            } else {
                binding.refreshIcon.setVisibility(View.GONE);
            }
        });
        Logger.logInfo("this.filtersViewModel.getFilterBox() - %s", filtersViewModel.getSelectedTask().getValue());
    }

    /**
     * Built lazily on the first call; later calls return the same root view.
     */
    public View getToolbarView() {
        if (toolbarBinding == null) {
            toolbarBinding = ProgressBinding.inflate(LayoutInflater.from(getContext()));
            toolbarBinding.setLifecycleOwner(getViewLifecycleOwner());
            toolbarBinding.setUserName(getResources().getString(R.string.back_up_tasks));
            toolbarBinding.setActivity((AbstractMainActivity) getActivity());
            toolbarBinding.container.setVisibility(View.GONE);
            toolbarBinding.label.setText(getResources().getString(R.string.back_up_tasks));
        }
        return toolbarBinding.getRoot();
    }

    /**
     * Flips the sort order in the view model; the sort-order observer then sorts the adapter
     * again.
     */
    public void onRefreshClicked(View button) {
        jobListViewModel.toggleSortOrder();
    }

    protected View getErrorView() {
        return binding.footer;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_admin_panel_job_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The task and user models are scoped to this fragment. The filter model is scoped to the
        // activity, so it is shared by fragments of that activity and outlives this fragment.
        jobListViewModel = new ViewModelProvider(this).get(BackupJobsViewModel.class);
        usersViewModel = new ViewModelProvider(this).get(UsersViewModel.class);
        filtersViewModel = new ViewModelProvider(requireActivity()).get(BackupTaskViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        // binding is read right after this call, so the base call must come first.
        super.onCreateView(inflater, container, state);
        binding.setViewModel(jobListViewModel);
        binding.setFragment(this);
        backupJobListAdapter = new BackupJobListAdapter(getContext(), filtersViewModel);
        // The request queues are handed over before the loads below start; without an attached
        // main activity, none are set.
        if (getMainActivity() != null) {
            jobListViewModel.setRequestExecutor(getMainActivity().getRequestQueue());
            usersViewModel.setRequestQueue(getMainActivity().getMainRequestQueue());
        }
        if (jobListViewModel.getSortOrder() != null) {
            // postValue delivers later on the main thread, so the sort observer sees NAME_ASC
            // after this method returns; each new view starts in ascending order.
            jobListViewModel.getSortOrder().postValue(SortOrder.NAME_ASC);
        }
        jobListViewModel.loadBackupTasks();
        usersViewModel.loadUsers(false);
        binding.backIcon.setOnClickListener(v -> {
            openFilterScreen();
        });
        // Every selection resets navigating, so that the details chain may navigate once.
        // openDetails is true for a card tap and false for the menu button.
        backupJobListAdapter.setListener((task, accountUser, openDetails) -> {
            if (task != null) {
                navigating = true;
                if (openDetails) {
                    loadDetails(task, accountUser);
                } else {
                    AdminPanelJobListActionBottomMenu actionBottomMenu = new AdminPanelJobListActionBottomMenu(task.getName());
                    actionBottomMenu.setOnActionListener(actionType -> {
                        switch (actionType) {
                            case BACKUP_NOW:
                                // A reload is requested at once and again from the callback if the
                                // fragment is still visible when the action finishes. This is the
                                // only action that leaves the menu open.
                                jobListViewModel.runFullBackup(task, new BackupNowCallback(this));
                                jobListViewModel.loadBackupTasks();
                                break;
                            case DELETE_BACKUP_TASK:
                                actionBottomMenu.dismiss();
                                jobListViewModel.deleteBackupTask(task, new DeleteTaskCallback(this));
                                jobListViewModel.loadBackupTasks();
                                break;
                            case DETAILS:
                                actionBottomMenu.dismiss();
                                loadDetails(task, accountUser);
                                break;
                        }
                    });
                    actionBottomMenu.showIn((AppCompatActivity) requireActivity());
                }
            }
        });
        observeViewModels();
        // The cached toolbar outlives the previous view, so it is rebound to the current view's
        // lifecycle owner.
        if (toolbarBinding != null) {
            toolbarBinding.setLifecycleOwner(getViewLifecycleOwner());
        }

        // The toolbar is installed only when the host is an AbstractMainActivity; getToolbarView
        // builds it on first use.
        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).setToolbarView(getToolbarView(), true);
        }

        return binding.getRoot();
    }
}
