/*
 * Lets an admin narrow a backup job list by type, status, owner, initiator, device, creation time
 * and start time. The job list and account users come from the fragment arguments, and the working
 * filter, filterTask, is built in onCreateView from the task currently selected in the
 * activity-scoped BackupTaskViewModel. Each show*Dialog method writes one field of filterTask,
 * sets the matching label and records the checked position in an index field, where position 0
 * always means no restriction. onViewCreated restores labels and indices from filterTask,
 * applyAndClose hands filterTask to the view model, and the toolbar title hands over an empty task
 * instead.
 */
package com.talronor.ibard.fragments_v6.admin_panel.backup_jobs.filters;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.AdminPanelJobListFiltersFragmentBinding;
import app.databinding.ToolbarFiltersBinding;

import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.apiclient2.models.model.backup.BackupDevice;
import com.talronor.apiclient2.models.model.backup.BackupJobStatus;
import com.talronor.apiclient2.models.model.backup.BackupJobStatusOutcome;
import com.talronor.apiclient2.models.model.backup.BackupJobStatusType;
import com.talronor.apiclient2.models.model.backup.BackupState;
import com.talronor.apiclient2.models.model.backup.GeneralBackupType;
import com.talronor.apiclient2.models.response.admin.AdminBackupTask;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.v6.activities.AbstractMainActivity;

import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import app.admin.AccountUserTester;
import app.admin.AccountUserChecker;
import app.admin.AdminPanelJobListFiltersFragmentArgs;
import app.admin.BackupTaskViewModel;
import app.admin.DeviceMapper;
import app.admin.DeviceNameMapper;
import app.admin.OwnerNameMapper;
import app.admin.UserNameMapper;

import app.ui.ListViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;


import logging.Logger;

public class AdminPanelJobListFiltersFragment extends BaseFragment<AdminPanelJobListFiltersFragmentBinding> {
    /**
     * Obtained from the activity's ViewModelProvider, so the selected task it holds is shared with
     * anything else in the same activity that asks for BackupTaskViewModel.
     */
    private BackupTaskViewModel viewModel;
    /**
     * Distinct devices from backupTasks, in the iteration order of the set they came from.
     * Dialog positions and deviceIndex refer to this list, so it must not be rebuilt between
     * showing the dialog and reading the choice.
     */
    private ArrayList<BackupDevice> deviceChoices;

    /**
     * Working filter edited by the dialogs; it stays null until onCreateView builds it, so no
     * dialog or restore step may run before that.
     */
    private AdminBackupTask filterTask;
    /**
     * Order matters: in the owner and initiator dialogs, position p (p >= 1) maps to
     * accountUsers.get(p - 1).
     */
    private ArrayList<AccountUser> accountUsers;
    /**
     * This and the following index fields hold the checked position of each dialog, with 0 as
     * "any"; they are set by the dialog listeners and by the restore in onViewCreated, and
     * statusLabel and typeLabel also set statusIndex and typeIndex.
     */
    private int typeIndex = 0;
    private int statusIndex = 0;
    private int ownerIndex = 0;
    private int initiatorIndex = 0;
    private int deviceIndex = 0;
    /**
     * createdIndex pairs with filterDate and the sortFilter label, startedIndex with filterDate2
     * and the dateFilter label.
     */
    private int createdIndex = 0;
    private int startedIndex = 0;
    /**
     * Read only in onCreate, where deviceChoices is derived from it.
     */
    private ArrayList<AdminBackupTask> backupTasks;

    /**
     * Compares by user hash with Objects.equals, so a null hash on both sides also counts as a
     * match; requires filterTask to be non-null.
     */
    public static boolean matchesOwner(AdminPanelJobListFiltersFragment fragment, AccountUser user) {
        return Objects.equals(user.getUserHash(), fragment.filterTask.getUserHash());
    }

    /**
     * Compares the user hash against filterEmail because showUserDialog stores a hash, not an
     * email, in that field.
     */
    public static boolean matchesInitiator(AdminPanelJobListFiltersFragment fragment, AccountUser user) {
        return Objects.equals(user.getUserHash(), fragment.filterTask.getFilterEmail());
    }

    /**
     * Returns the label for a state and, as a side effect, sets statusIndex to the same position
     * the state has in showStatusDialog's list (success 1, error 2, warning 3, pending 4, active
     * 5). A completed state with any other outcome, or a null state, status or type, returns the
     * "any" label and leaves statusIndex unchanged.
     */
    private String statusLabel(BackupState status) {
        if(status != null && status.getStatus() != null && status.getStatus().getType()!= null) {
            if(status.getStatus().getType() == BackupJobStatusType.completed) {
                if(status.getStatus().getOutcome() == BackupJobStatusOutcome.success) {
                    statusIndex = 1;
                    return getResources().getString(R.string.dashboard_backup_cat_success);
                }
                if(status.getStatus().getOutcome() == BackupJobStatusOutcome.error) {
                    statusIndex = 2;
                    return getResources().getString(R.string.dashboard_backup_cat_errors);
                }
                if(status.getStatus().getOutcome() == BackupJobStatusOutcome.warning) {
                    statusIndex = 3;
                    return getResources().getString(R.string.dashboard_backup_cat_warning);
                }
            } else {
                if (status.getStatus().getType() == BackupJobStatusType.pending) {
                    statusIndex = 4;
                    return getResources().getString(R.string.dashboard_backup_cat_pending);
                }
                if (status.getStatus().getType() == BackupJobStatusType.active) {
                    statusIndex = 5;
                    return getResources().getString(R.string.dashboard_backup_cat_active);
                }
            }
        }
        return getResources().getString(R.string.status_any);
    }
    /**
     * type must be non-null, since a switch on a null enum throws NullPointerException; the only
     * caller checks first. Any value other than file or database takes the default branch and
     * yields index 0 with the "all" label.
     */
    private String typeLabel(GeneralBackupType type) {
        switch (type) {
            default:
                typeIndex =0;
                return getResources().getString(R.string.dashboard_backup_cat_all);
            case file:
                typeIndex =1;
                return getResources().getString(R.string.files_n_folders);
            case database:
                typeIndex =2;
                return getResources().getString(R.string.databases);
        }
    }
    /**
     * Builds the filter screen's own toolbar: the icon goes back without touching the view model,
     * so pending edits in filterTask are dropped.
     */
    private View createToolbarView() {
        ToolbarFiltersBinding backGroupToolbar = ToolbarFiltersBinding.inflate(LayoutInflater.from(getContext()));
        backGroupToolbar.iconImage.setOnClickListener(v->requireActivity().onBackPressed());
        // The title acts as a reset: it publishes a fresh, empty AdminBackupTask as the selection
        // before going back.
        backGroupToolbar.titleText.setOnClickListener(v->{
            viewModel.selectTask(new AdminBackupTask());
            requireActivity().onBackPressed();
        });
        return backGroupToolbar.getRoot();
    }
    /**
     * Publishes the edited filter and navigates back; when getMainActivity returns null nothing is
     * published.
     */
    public void applyAndClose() {
        if(getMainActivity() != null) {
            viewModel.selectTask(filterTask);
            getMainActivity().onBackPressed();

        }
    }
    /**
     * Options are "any" followed by one name per entry of deviceChoices, so dialog position and
     * list index differ by one.
     */
    public void showDeviceDialog() {
        List<String> branches = new ArrayList<>();
        branches.add(getResources().getString(R.string.status_any));
        branches.addAll(deviceChoices.stream().map(new DeviceNameMapper()).collect(Collectors.toList()));
        String[] array = branches.toArray(new String[]{});
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(array, deviceIndex, (di, which) -> {
                    deviceIndex = which;
                    binding.firstFilter.setLabel(array[which]);
                    // Position 0 clears the device restriction.
                    if(which == 0) {
                        filterTask.setDevice(null);
                    } else {
                        // Example: with three devices, choosing position 2 stores a BackupDevice
                        // built from deviceChoices.get(1).
                        filterTask.setDevice(new BackupDevice(deviceChoices.get(which - 1)));
                    }

                    di.dismiss();
                })
                .create()
                .show();
    }
    /**
     * Each cutoff is computed from the clock at the moment of selection, not when the filter is
     * applied. Example: choosing "last week" at noon stores a filterDate of noon seven days
     * earlier.
     */
    public void showCreatedDialog() {
        List<String> options = new ArrayList<>();
        options.add(getResources().getString(R.string.status_any));
        options.add(getResources().getString(R.string.last_day));
        options.add(getResources().getString(R.string.last_week));
        options.add(getResources().getString(R.string.last_thirty_days));
        String[] array = options.toArray(new String[]{});
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(array, createdIndex, (di, which) -> {
                    createdIndex = which;
                    binding.sortFilter.setLabel(array[which]);
                    DateTime now = new DateTime();
                    // Positions 1, 2 and 3 subtract 1, 7 and 30 days; position 0 removes the date
                    // restriction.
                    switch(which) {
                        case 3:
                            DateTime month = now.minusDays(30);
                            filterTask.setFilterDate(month.toDate());
                            break;
                        case 2:
                            DateTime week = now.minusDays(7);
                            filterTask.setFilterDate(week.toDate());
                            break;
                        case 1:
                            DateTime day = now.minusDays(1);
                            filterTask.setFilterDate(day.toDate());
                            break;
                        case 0:
                            filterTask.setFilterDate(null);
                            break;
                    }
                    di.dismiss();
                })
                .create()
                .show();
    }
    /**
     * Same option list and cutoff rules as showCreatedDialog, but writes filterDate2 and the
     * dateFilter label.
     */
    public void showStartedDialog() {
        List<String> options = new ArrayList<>();
        options.add(getResources().getString(R.string.status_any));
        options.add(getResources().getString(R.string.last_day));
        options.add(getResources().getString(R.string.last_week));
        options.add(getResources().getString(R.string.last_thirty_days));
        String[] array = options.toArray(new String[]{});
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(array, startedIndex, (di, which) -> {
                    startedIndex = which;
                    binding.dateFilter.setLabel(array[which]);
                    DateTime now = new DateTime();
                    switch(which) {
                        case 3:
                            DateTime month = now.minusDays(30);
                            filterTask.setFilterDate2(month.toDate());
                            break;
                        case 2:
                            DateTime week = now.minusDays(7);
                            filterTask.setFilterDate2(week.toDate());
                            break;
                        case 1:
                            DateTime day = now.minusDays(1);
                            filterTask.setFilterDate2(day.toDate());
                            break;
                        case 0:
                            filterTask.setFilterDate2(null);
                            break;
                    }
                    di.dismiss();
                })
                .create()
                .show();
    }
    /**
     * The option order here must match the positions statusLabel assigns, or a restored filter
     * would open the dialog with the wrong item checked.
     */
    public void showStatusDialog() {
        List<String> options = new ArrayList<>();
        options.add(getResources().getString(R.string.status_any));
        options.add(getResources().getString(R.string.dashboard_backup_cat_success));
        options.add(getResources().getString(R.string.dashboard_backup_cat_errors));
        options.add(getResources().getString(R.string.dashboard_backup_cat_warning));
        options.add(getResources().getString(R.string.dashboard_backup_cat_pending));
        options.add(getResources().getString(R.string.dashboard_backup_cat_active));
        String[] array = options.toArray(new String[]{});
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(array, statusIndex, (di, which) -> {
                    statusIndex = which;
                    binding.statusFilter.setLabel(array[which]);
                    // Pending and active states carry an UNKNOWN outcome; completed states carry
                    // the chosen outcome; position 0 clears the state.
                    switch (which) {
                        case 5:
                            filterTask.setState(new BackupState(new BackupJobStatus(BackupJobStatusType.active, BackupJobStatusOutcome.UNKNOWN)));
                            break;
                        case 4:
                            filterTask.setState(new BackupState(new BackupJobStatus(BackupJobStatusType.pending, BackupJobStatusOutcome.UNKNOWN)));
                            break;
                        case 3:
                            filterTask.setState(new BackupState(new BackupJobStatus(BackupJobStatusType.completed, BackupJobStatusOutcome.warning)));
                            break;
                        case 2:
                            filterTask.setState(new BackupState(new BackupJobStatus(BackupJobStatusType.completed, BackupJobStatusOutcome.error)));
                            break;
                        case 1:
                            filterTask.setState(new BackupState(new BackupJobStatus(BackupJobStatusType.completed, BackupJobStatusOutcome.success)));
                            break;
                        case 0:
                            filterTask.setState(null);
                            break;
                    }
                    di.dismiss();
                })
                .create()
                .show();
    }
    /**
     * Position 1 selects file backups, 2 database backups and 0 clears the type; these positions
     * match typeLabel.
     */
    public void showTypeDialog() {
        List<String> options = new ArrayList<>();
        options.add(getResources().getString(R.string.status_any));
        options.add(getResources().getString(R.string.files_n_folders));
        options.add(getResources().getString(R.string.databases));
        String[] array = options.toArray(new String[]{});
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(array, typeIndex, (di, which) -> {
                    typeIndex = which;
                    binding.typeFilter.setLabel(array[which]);
                    switch (which) {
                        case 2:
                            filterTask.setType(GeneralBackupType.database);
                            break;
                        case 1:
                            filterTask.setType(GeneralBackupType.file);
                            break;
                        case 0:
                            filterTask.setType(null);
                            break;
                    }

                    di.dismiss();
                })
                .create()
                .show();
    }
    /**
     * Labels come from OwnerNameMapper applied to accountUsers in list order, after the leading
     * "any" entry.
     */
    public void showOwnerDialog() {
        List<String> options = new ArrayList<>();
        options.add(getResources().getString(R.string.status_any));
        options.addAll(accountUsers.stream().map(new OwnerNameMapper()).collect(Collectors.toList()));
        String[] array = options.toArray(new String[]{});
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(array, ownerIndex, (di, which) -> {
                    ownerIndex = which;
                    binding.ownerFilter.setLabel(array[which]);
                    if(which == 0){
                        filterTask.setUserHash(null);
                    } else {

                        // Example: position 3 stores the user hash of accountUsers.get(2) as the
                        // owner filter.
                        filterTask.setUserHash(accountUsers.get(which - 1).getUserHash());
                    }
                    di.dismiss();
                })
                .create()
                .show();
    }
    /**
     * Chooses the initiator; labels come from UserNameMapper in accountUsers order, and the result
     * is shown on the sizeFilter label.
     */
    public void showUserDialog() {
        List<String> options = new ArrayList<>();
        options.add(getResources().getString(R.string.status_any));
        options.addAll(accountUsers.stream().map(new UserNameMapper()).collect(Collectors.toList()));
        String[] array = options.toArray(new String[]{});
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(array, initiatorIndex, (di, which ) -> {
                    initiatorIndex = which;
                    binding.sizeFilter.setLabel(array[which]);
                    if(which == 0){
                        filterTask.setFilterEmail(null);
                    } else {

                        // The user's hash is stored in the filterEmail field. matchesInitiator and
                        // the restore in onViewCreated read it back from there.
                        filterTask.setFilterEmail(accountUsers.get(which - 1).getUserHash());
                    }
                    di.dismiss();
                })
                .create()
                .show();
    }

    /**
     * Reads the job list and users from the navigation arguments; requireArguments throws
     * IllegalStateException when the fragment was created without arguments.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.backupTasks = AdminPanelJobListFiltersFragmentArgs.fromBundle(requireArguments()).getBackupTasks();
        this.accountUsers =  AdminPanelJobListFiltersFragmentArgs.fromBundle(requireArguments()).getUsers();
        // Must be the activity, not the fragment, as owner so the chosen filter outlives this
        // screen.
        viewModel = new ViewModelProvider(requireActivity()).get(BackupTaskViewModel.class);
        // distinct devices of the given backup tasks
        deviceChoices = new ArrayList<>(backupTasks.stream().map(new DeviceMapper()).collect(Collectors.toSet()));
    }
    /**
     * Relies on super.onCreateView having prepared binding before it is used here.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding.setFragment(this);
        // filterTask is a separate AdminBackupTask built from the current selection (or an empty
        // one), so dialog edits reach the view model only through applyAndClose or the toolbar
        // title.
        filterTask = viewModel.getSelectedTask().getValue() != null ? new AdminBackupTask(viewModel.getSelectedTask().getValue()) : new AdminBackupTask() ;
        Logger.i("FilterBox init - %s", filterTask);
        // Pads the root by the bottom system bar inset so the last filter row is not hidden behind
        // the navigation bar.
        binding.getRoot().setOnApplyWindowInsetsListener((v, insets) -> {
            WindowInsetsCompat windowInset = WindowInsetsCompat.toWindowInsetsCompat(insets, v);
            Insets allBarInsets = windowInset.getInsets(WindowInsetsCompat.Type.systemBars());

            ListViewHelper.setBottomPadding(v, allBarInsets.bottom);

            // Returning CONSUMED stops the same insets from being dispatched to the child views as
            // well.
            return Objects.requireNonNull(WindowInsetsCompat.CONSUMED.toWindowInsets());
        });
        return binding.getRoot();
    }

    /**
     * Layout resource id for this screen, supplied to BaseFragment through this override.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_admin_panel_backup_job_filters;
    }

    /**
     * Installs the custom toolbar and then restores every label and index from filterTask, so each
     * dialog opens with the current choice checked.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar is replaced only when the host activity is an AbstractMainActivity;
        // otherwise the existing toolbar is left as it is.
        if(getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).setToolbarView(createToolbarView(), false);
        }
        // set state here once
        if(filterTask !=null) {

            // Posted to the current thread's looper, so the restore runs after the present
            // lifecycle callback returns rather than inside it.
            new Handler().post(()->{

                if(filterTask.getType() != null)  { binding.typeFilter.setLabel(typeLabel(filterTask.getType())); }

                if(filterTask.getState() != null) binding.statusFilter.setLabel(statusLabel(filterTask.getState()));

                if(filterTask.getUserHash() != null) {
                    // Uses the first user accepted by an AccountUserTester built with this
                    // fragment; when none is found, ownerIndex and the label keep their defaults.
                    Optional<AccountUser> owner = accountUsers.stream().filter(new AccountUserTester(AdminPanelJobListFiltersFragment.this)).findAny();
                    if(owner.isPresent()) { ownerIndex = accountUsers.indexOf(owner.get()) + 1; binding.ownerFilter.setLabel(owner.get().getDisplayName()); }

                }
                if(filterTask.getFilterEmail() != null) {
                    Optional<AccountUser> initiator = accountUsers.stream().filter(new AccountUserChecker(AdminPanelJobListFiltersFragment.this)).findAny();
                    // The index is the user's list position plus one; the label shows the user's
                    // email.
                    if(initiator.isPresent()) { initiatorIndex = accountUsers.indexOf(initiator.get()) + 1; binding.sizeFilter.setLabel(initiator.get().getEmail()); }
                }

                // indexOf returns -1 when the device is not in deviceChoices, which gives
                // deviceIndex 0 ("any") while the label still shows the stored device name.
                if(filterTask.getDevice() != null) { deviceIndex = deviceChoices.indexOf(filterTask.getDevice()) + 1; binding.firstFilter.setLabel(filterTask.getDevice().getName());}

                // The stored cutoff is compared with thresholds recomputed now; because time has
                // passed since it was set, it lies just before its own threshold. Example: "last
                // week" chosen two hours ago gives a date seven days and two hours back, which is
                // after now minus 30 days but before now minus 7 days, so index 2 is restored.
                if(filterTask.getFilterDate() != null) {
                    DateTime time = new DateTime(filterTask.getFilterDate());
                    DateTime day = new DateTime().minusDays(1);
                    DateTime week = new DateTime().minusDays(7);
                    DateTime month = new DateTime().minusDays(30);
                    if (time.isBefore(month)) {
                        binding.sortFilter.setLabel(getResources().getString(R.string.last_thirty_days));
                        createdIndex = 3;
                    } else if(time.isBefore(week)) {
                        binding.sortFilter.setLabel(getResources().getString(R.string.last_week));
                        createdIndex = 2;
                    } else if(time.isBefore(day)) {
                        binding.sortFilter.setLabel(getResources().getString(R.string.last_day));
                        createdIndex = 1;
                    }
                }
                // Same bucket recovery as for filterDate, applied to the start-time filter; a date
                // that is not before any threshold leaves startedIndex and the label unchanged.
                if(filterTask.getFilterDate2() != null) {
                    DateTime time = new DateTime(filterTask.getFilterDate2());
                    DateTime day = new DateTime().minusDays(1);
                    DateTime week = new DateTime().minusDays(7);
                    DateTime month = new DateTime().minusDays(30);
                    Logger.i("DateTimes - %s, %s, %s, %s", time, day, week, month);
                    if (time.isBefore(month)) {
                        binding.dateFilter.setLabel(getResources().getString(R.string.last_thirty_days));
                        startedIndex = 3;
                    } else if(time.isBefore(week)) {
                        binding.dateFilter.setLabel(getResources().getString(R.string.last_week));
                        startedIndex = 2;
                    } else if(time.isBefore(day)) {
                        binding.dateFilter.setLabel(getResources().getString(R.string.last_day));
                        startedIndex = 1;
                    }
                }

            });
        }


    }
}
