/*
 * Lists a partner's backup tasks and lets the user filter, sort and act on them. Tasks, users and
 * sort order come from fragment-scoped view models; the filter state comes from an activity-scoped
 * one, and observers on the view lifecycle pass each change to the adapter and the empty-state,
 * progress and filter-icon views. Opening a task's details runs a chain of three requests (task
 * details, then schedule, then notification settings) before navigating. A failed step passes null
 * forward instead of stopping. The view model's finished LiveData is set false when the chain
 * starts and true when it ends or any step is cancelled.
 */
package com.talronor.ibard.fragments_v6.partner_panel.backup_jobs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.admin.BackupTaskViewModel;
import app.backup.filter.UserHashMapper;
import app.binding.ProgressBinding;
import app.databinding.PartnerJobListBinding;
import app.files.model.SortOrder;
import logging.Logger;
import api.ApiCallback;
import api.ApiRequest;
import app.navigation.main.MainFragmentDirections;
import app.partner.filter.AccountUserFilter;
import partner.requests.GetBackupTaskDetails;
import partner.requests.GetBackupTaskSchedule;
import partner.requests.GetNotificationSettings;

import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.apiclient2.models.model.admin.BackupTaskSchedule;
import com.talronor.apiclient2.models.model.admin.NotificationSettings;
import com.talronor.apiclient2.models.model.backup.GeneralBackupType;
import com.talronor.apiclient2.models.response.admin.AdminBackupTask;
import com.talronor.apiclient2.models.response.admin.AdminBackupTaskDetails;
import com.talronor.apiclient2.models.response.admin.NotificationSettingsBox;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.ibard.fragments_v6.admin_panel.backup_jobs.BackupJobListAdapter;
import com.talronor.ibard.fragments_v6.partner_panel.clients.users.PartnerUsersViewModel;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.custom_views.bottom_menu.AdminPanelJobListActionBottomMenu;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class EvreLioJobListFragment extends BaseFragment<PartnerJobListBinding> {

    /**
     * Package-visible so the backup-now and delete callbacks can call loadTasks on it.
     */
    PartnerBackupJobsViewModel jobListViewModel;

    private BackupJobListAdapter adapter;

    private BackupTaskViewModel filtersViewModel;

    private PartnerUsersViewModel userViewModel;

    private ProgressBinding toolbarBinding;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_partner_panel_job_list;
    }

    /**
     * Checks the user's hash against the set; a null user throws NullPointerException.
     */
    public static boolean containsUser(Set<String> userHashes, AccountUser user) {
        return userHashes.contains(user.getUserHash());
    }

    /**
     * Second step of the details chain: asks for the task's schedule using the schedule id from
     * the details, then always moves on to the notification-settings step unless cancelled.
     */
    private void requestBackupSchedule(AdminBackupTask taskItem, AccountUser user, AdminBackupTaskDetails details) {
        if(getMainActivity() == null)
            return;

        // Without details there is no schedule name to ask for
        if(details == null) {
            requestNotificationSettings(taskItem, user, null, null);
            return;
        }

        // Database tasks use the "database-backup" type; every other GeneralBackupType, null
        // included, uses "file-backup".
        String type;
        if(taskItem.getType() == GeneralBackupType.database){
            type = "database-backup";
        } else {
            type = "file-backup";
        }
        // Needs details.getScheduleSettings() to be non-null, since its schedule id is read
        // directly.
        ApiRequest request = new GetBackupTaskSchedule(type, details.getScheduleSettings().getScheduleId());
        request.setCallback(new ApiCallback<BackupTaskSchedule>() {
            @Override
            public void onSuccess(BackupTaskSchedule data) {
                requestNotificationSettings(taskItem, user, details, data);
            }
            @Override
            public void onError(Throwable error) {
                Logger.error(error, "Error getting nottification settings");
                requestNotificationSettings(taskItem, user, details,null);
            }
            // A cancel ends the chain without navigating and clears the busy flag.
            @Override
            public void onCancel() {
                jobListViewModel.getFinished().postValue(true);
            }
        });
        getMainActivity().getRequestQueue().add(request);
    }

    /**
     * Third step: on success or error it navigates with whatever settings it has (null on error);
     * only a cancel stops the chain, after clearing the busy flag.
     */
    private void requestNotificationSettings(AdminBackupTask taskItem, AccountUser user, AdminBackupTaskDetails details, BackupTaskSchedule schedule){
        if(getMainActivity() == null)
            return;
        ApiRequest request = new GetNotificationSettings(taskItem.getId());
        request.setCallback(new ApiCallback<NotificationSettingsBox>() {
            @Override
            public void onSuccess(NotificationSettingsBox data) {
                navigateToJobDetails(taskItem, user, details, schedule, data.getNotificationSettings());
            }
            @Override
            public void onError(Throwable error) {
                Logger.error(error, "Error getting nottification settings");
                navigateToJobDetails(taskItem, user, details, schedule, null);
            }

            @Override
            public void onCancel() {
                jobListViewModel.getFinished().postValue(true);
            }
        });
        getMainActivity().getRequestQueue().add(request);
    }

    /**
     * Starts the details chain; reached both from a direct details click and from the DETAILS menu
     * action. A failed details request still continues, with null details, which makes the
     * schedule step skip its own request.
     */
    private void requestBackupDetails(AdminBackupTask taskItem, AccountUser user) {
        if(getMainActivity() == null)
            return;

        // Marks the chain busy. Its end and any cancellation post true again.
        jobListViewModel.getFinished().postValue(false);

        ApiRequest request = new GetBackupTaskDetails(taskItem.getId());
        request.setCallback(new ApiCallback<AdminBackupTaskDetails>() {
            @Override
            public void onSuccess(AdminBackupTaskDetails data) {
                requestBackupSchedule(taskItem, user, data);
            }
            @Override
            public void onError(Throwable error) {
                requestBackupSchedule(taskItem, user, null);
            }
            @Override
            public void onCancel() {
                jobListViewModel.getFinished().postValue(true);
            }
        });
        // Queued through getRequestQueue(), the same executor given to jobListViewModel in
        // onCreateView.
        getMainActivity().getRequestQueue().add(request);
    }

    /**
     * End of the details chain. Any of details, schedule and notificationSettings may be null and
     * is passed on as-is.
     */
    private void navigateToJobDetails(AdminBackupTask taskItem, AccountUser user, AdminBackupTaskDetails details, BackupTaskSchedule schedule, NotificationSettings notificationSettings) {
        // Posted before the checks below, so the busy flag clears even when navigation is skipped.
        jobListViewModel.getFinished().postValue(true);
        // Navigates only when an activity is present, the fragment is visible and not being
        // removed, and a user is known.
        if(getMainActivity() != null && isVisible() && !isRemoving()) {
            if (user == null)
                return;

            MainFragmentDirections.ToPartnerBackupJobDetailsFragment directions = MainFragmentDirections.toPartnerBackupJobDetailsFragment(taskItem, user)
                    .setTaskDetails(details)
                    .setSchedule(schedule)
                    .setNotificationSettings(notificationSettings);

            Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigate(directions);
        }
    }

    /**
     * Opens the filter screen with copies of the current tasks and users. If the task list has not
     * loaded, the task list is empty and every user is passed unfiltered; otherwise the users are
     * narrowed by an AccountUserFilter built from the set of hashes that UserHashMapper gives for
     * each task.
     */
    private void openUserFilter() {
        ArrayList<AccountUser> partnerUsers = new ArrayList<>();
        ArrayList<AdminBackupTask> userBackupList = new ArrayList<>();
        if(userViewModel.getUsers().getValue() != null)
            partnerUsers.addAll(userViewModel.getUsers().getValue());
        if(jobListViewModel.getTasks().getValue() != null) {
            userBackupList.addAll(jobListViewModel.getTasks().getValue());

            Set<String> usersHashesList = jobListViewModel.getTasks().getValue().stream()
                    .map(new UserHashMapper())
                    .collect(Collectors.toSet());
            List<AccountUser> usersFilteredList = partnerUsers.stream()
                    .filter(new AccountUserFilter(usersHashesList))
                    .collect(Collectors.toList());

            partnerUsers = new ArrayList<>(usersFilteredList);
        }

        MainFragmentDirections.ToAdminPanelJobListFiltersFragment directions =
                MainFragmentDirections.toAdminPanelJobListFiltersFragment(userBackupList, partnerUsers);
        Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigate(directions);
    }

    /**
     * Does nothing until the adapter exists. An empty adapter shows secondLayout with the
     * filter-specific message only when an active filter has at least one field set, and the
     * general no-data message otherwise.
     */
    private void updateEmptyState() {
        if(adapter != null) {
            if(adapter.getCount() == 0) {
                binding.secondLayout.setVisibility(View.VISIBLE);
                if (filtersViewModel != null && filtersViewModel.getSelectedTask().getValue() != null && filtersViewModel.getSelectedTask().getValue().hasAnyField())
                    binding.titleLabel.setText(getResources().getString(R.string.no_data_for_set_filters));
                else
                    binding.titleLabel.setText(getResources().getString(R.string.no_data));
            } else {
                binding.secondLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * All observers use the view lifecycle owner, so they are removed with the view and added
     * again on the next onCreateView without duplicates.
     */
    private void observeData() {
        // Each new list is filtered and sorted with the current sort order, then the adapter is
        // set on the list view again; the empty state is only checked once the load state is
        // SUCCESS.
        jobListViewModel.getTasks().observe(getViewLifecycleOwner(), list -> {
            adapter.applyFilter(list, jobListViewModel.getSortOrder().getValue());
            binding.jobListView.setAdapter(adapter);
            if(list != null && jobListViewModel.getLoadState().getValue() == PartnerBackupJobsViewModel.LoadState.SUCCESS) {
                updateEmptyState();
            }
        });

        // The full user list goes to the adapter, and the adapter is set on the list view again so
        // rows redraw.
        userViewModel.getUsers().observe(getViewLifecycleOwner(), list -> {
            adapter.setAllUsers(list);
            binding.jobListView.setAdapter(adapter);
        });

        // Only NAME_ASC sorts ascending; any other value, null included, sorts descending.
        jobListViewModel.getSortOrder().observe(getViewLifecycleOwner(), sort -> {
            if (sort == SortOrder.NAME_ASC) {
                adapter.sortByNameAsc();
            } else {
                adapter.sortByNameDesc();
            }
        });

        // ERROR shows the progress view if it exists, SUCCESS hides it and rechecks the empty
        // state, and other states leave it unchanged.
        jobListViewModel.getLoadState().observe(getViewLifecycleOwner(), state -> {
            if(state == PartnerBackupJobsViewModel.LoadState.ERROR) {
                View view = getProgressView();
                if(view != null)
                    view.setVisibility(View.VISIBLE);
            }
            else if(state == PartnerBackupJobsViewModel.LoadState.SUCCESS) {
                getProgressView().setVisibility(View.GONE);
                updateEmptyState();
            }
        });

        // The filter icon shows only when a filter with at least one field set is selected.
        filtersViewModel.getSelectedTask().observe(getViewLifecycleOwner(), filter -> {
            if(filter != null && filter.hasAnyField()) {
                binding.firstIcon.setVisibility(View.VISIBLE);
            }
            else {
                binding.firstIcon.setVisibility(View.GONE);
            }
        });
        Logger.info("this.filtersViewModel.getFilterBox() - %s",filtersViewModel.getSelectedTask().getValue());
    }

    /**
     * The toolbar is inflated and configured once and then reused; only its lifecycle owner is
     * reset on each call, because each new view has a new lifecycle owner.
     */
    public View getToolbarView() {
        if(toolbarBinding == null) {
            toolbarBinding = ProgressBinding.inflate(LayoutInflater.from(getContext()));
            toolbarBinding.setUserName(getResources().getString(R.string.back_up_tasks));
            toolbarBinding.setActivity((AbstractMainActivity) getActivity());
            toolbarBinding.container.setVisibility(View.GONE);
            toolbarBinding.label.setText(getResources().getString(R.string.back_up_tasks));
        }
        toolbarBinding.setLifecycleOwner(getViewLifecycleOwner());
        return toolbarBinding.getRoot();
    }

    /**
     * Bound from the layout; flips the sort order, which the sort-order observer then applies to
     * the adapter.
     */
    public void onRefreshClicked(View view) {
        jobListViewModel.toggleSortOrder();
    }

    protected View getProgressView() {
        return binding.thirdLayout;
    }

    /**
     * Job and user view models live as long as this fragment; the filter view model is scoped to
     * the activity, so its selection is shared with other fragments in that activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jobListViewModel = new ViewModelProvider(this).get(PartnerBackupJobsViewModel.class);
        userViewModel = new ViewModelProvider(this).get(PartnerUsersViewModel.class);
        filtersViewModel = new ViewModelProvider(requireActivity()).get(BackupTaskViewModel.class);
    }

    /**
     * The view models must already exist from onCreate, since binding and loading here use them
     * directly.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        super.onCreateView(inflater, container, savedInstanceState);

        binding.setAdapter(jobListViewModel);
        binding.setFragment(this);

        adapter = new BackupJobListAdapter(getContext(), filtersViewModel);
        // The request executors are only set when the main activity is available.
        if(getMainActivity() != null) {
            jobListViewModel.setExecutor(getMainActivity().getRequestQueue());
            userViewModel.setApiClient(getMainActivity().getMainRequestQueue());
        }
        // Every view creation resets the sort to ascending by name; postValue applies it later on
        // the main thread.
        if (jobListViewModel.getSortOrder() != null)
            jobListViewModel.getSortOrder().postValue(SortOrder.NAME_ASC);
        // Loads start before observeData attaches its observers; LiveData gives a new observer the
        // latest value, so results that arrive first are not lost.
        jobListViewModel.loadTasks();
        userViewModel.loadUsers();

        binding.secondIcon.setOnClickListener(v -> openUserFilter());

        // A null task is ignored, a details click goes straight to the details chain, and any
        // other click opens the action menu.
        adapter.setListener((taskItem, user, isDetailsClick) -> {
            if(taskItem == null)
                return;

            if(isDetailsClick){
                requestBackupDetails(taskItem, user);
                return;
            }

            AdminPanelJobListActionBottomMenu menu = new AdminPanelJobListActionBottomMenu(taskItem.getName());
            menu.setOnActionListener(action -> {
                switch (action) {
                    // BACKUP_NOW leaves the menu open and reloads at once; the callback reloads
                    // again when the request ends, if the fragment is still visible.
                    case BACKUP_NOW -> {
                        jobListViewModel.runBackupTask(taskItem, new BackupNowCallback(EvreLioJobListFragment.this));
                        jobListViewModel.loadTasks();
                    }
                    // The menu is dismissed before the delete starts; the list is reloaded at once
                    // and again by the callback.
                    case DELETE_BACKUP_TASK -> {
                        menu.dismiss();
                        jobListViewModel.deleteBackupTask(taskItem, new DeleteBackupCallback(EvreLioJobListFragment.this));
                        jobListViewModel.loadTasks();
                    }
                    case DETAILS -> {
                        menu.dismiss();
                        requestBackupDetails(taskItem, user);
                    }
                }
            });
            menu.showIn((AppCompatActivity) requireActivity());
        });

        observeData();

        // The toolbar is only installed when the host is an AbstractMainActivity.
        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).setToolbarView(getToolbarView(), true);
        }

        return binding.getRoot();
    }
}
