/*
 * Shows the info tab of an admin backup job's details. The static factory packs the task, its
 * details, the owning user, the schedule and the notification settings into the fragment's
 * arguments. onCreateView reads them back into fields and hands three of them to the data binding.
 * onViewCreated then fills the text views and hides each container whose data is absent. Helper
 * methods turn dates, job status, backup type and mail flags into localized labels, and
 * onViewCreated dereferences backupTask and accountUser without a null check.
 */
package com.talronor.ibard.fragments_v6.admin_panel.backup_jobs.details.info;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.AdminJobDetailsInfoBinding;
import app.stringlist.StringAdapter;

import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.apiclient2.models.model.admin.BackupTaskSchedule;
import com.talronor.apiclient2.models.model.admin.NotificationSettings;
import com.talronor.apiclient2.models.model.backup.BackupJobStatusOutcome;
import com.talronor.apiclient2.models.model.backup.BackupJobStatusType;
import com.talronor.apiclient2.models.model.backup.BackupState;
import com.talronor.apiclient2.models.model.backup.GeneralBackupType;
import com.talronor.apiclient2.models.model.backup.SpecificBackupType;
import com.talronor.apiclient2.models.response.admin.AdminBackupTask;
import com.talronor.apiclient2.models.response.admin.AdminBackupTaskDetails;
import com.talronor.ibard.R;
import com.talronor.v6.fragment.BaseFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import logging.Logger;

public class AdminPanelJobDetailsInfoTabFragment extends BaseFragment<AdminJobDetailsInfoBinding> {

    /**
     * Filled only from the arguments in onCreateView; backupTaskDetails, schedule and
     * notificationSettings are null-checked before use, while backupTask and accountUser are used
     * directly.
     */
    private AdminBackupTask backupTask;
    private AdminBackupTaskDetails backupTaskDetails;
    private AccountUser accountUser;
    private BackupTaskSchedule schedule;
    private NotificationSettings notificationSettings;

    /**
     * Returns "-" for null, otherwise compares calendar days rather than 24-hour spans, so
     * yesterday at 23:50 seen today at 00:10 is one day back, not zero; differences of -1, 0 and 1
     * get a relative word with the time, anything else gets the full date.
     */
    private String formatDateLabel(Date date) {
        if (date == null)
            return "-";

        // Both formats use the device locale and the default time zone, the same zone
        // Calendar.getInstance uses below.
        DateFormat hoursMinutesDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        DateFormat regularDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());

        // Truncates today to local midnight so only the date part takes part in the comparison.
        Calendar todayDay = Calendar.getInstance();
        todayDay.set(Calendar.HOUR_OF_DAY, 0);
        todayDay.set(Calendar.MINUTE, 0);
        todayDay.set(Calendar.SECOND, 0);
        todayDay.set(Calendar.MILLISECOND, 0);

        // Truncates the event the same way; with both at midnight the millisecond difference is a
        // whole number of days apart from DST shifts.
        Calendar eventDay = Calendar.getInstance();
        eventDay.setTime(date);
        eventDay.set(Calendar.HOUR_OF_DAY, 0);
        eventDay.set(Calendar.MINUTE, 0);
        eventDay.set(Calendar.SECOND, 0);
        eventDay.set(Calendar.MILLISECOND, 0);

        long todayTimeInMillis = todayDay.getTimeInMillis();
        long eventTimeInMillis = eventDay.getTimeInMillis();

        // Rounded so that days shortened or lengthened by a DST change still count as whole days
        long dayDifference = Math.round((eventTimeInMillis - todayTimeInMillis) / (double) (1000L * 60L * 60L * 24L));

        // For example, a date today at 09:30 gives the today string followed by ", 09:30", and a
        // date three days ahead gives "dd.MM.yyyy HH:mm".
        if (dayDifference == 0)
            return String.format("%s, %s", getResources().getString(R.string.today), hoursMinutesDateFormat.format(date));
        else if (dayDifference == -1)
            return String.format("%s, %s", getResources().getString(R.string.yesterday), hoursMinutesDateFormat.format(date));
        else if (dayDifference == 1)
            return String.format("%s, %s", getResources().getString(R.string.tomorrow), hoursMinutesDateFormat.format(date));
        else
            return regularDateFormat.format(date);
    }


    /**
     * Chooses one of three labels: none when isAllDisabled is true, mail notifications with a
     * summary when isAnyEnabled is true, otherwise custom; isAllDisabled is checked first, so it
     * wins if both are true.
     */
    private void bindNotificationSettings(NotificationSettings notificationSettings) {
        // Logs both flags and the settings' string form at debug level for diagnosing which branch
        // is taken.
        Logger.d("Notification settings: %s, %s", notificationSettings.isAnyEnabled(), notificationSettings.toString());
        if (notificationSettings.isAllDisabled()) {
            binding.logText.setText(getResources().getString(R.string.none));
            binding.retryText.setVisibility(View.GONE);
        } else {
            if (notificationSettings.isAnyEnabled()) {
                binding.logText.setText(getResources().getString(R.string.mail_notifications));
                String summary = buildNotificationSummary(notificationSettings);
                binding.retryText.setText(summary);
                binding.retryText.setVisibility(View.VISIBLE);
            } else {
                binding.logText.setText(getResources().getString(R.string.custom));
                binding.retryText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Appends one line per event whose mail flag is set, in the fixed order success, warnings,
     * errors, delayed, each getter being called without a null check; the trailing newline is
     * removed by reversing the text, replacing the first newline and reversing back, so success
     * plus errors yields "success-text\nerror-text", and no flags yield an empty string.
     */
    private String buildNotificationSummary(NotificationSettings settings) {
        String summary = "";

        if (settings.getBackupCompletedWithSuccess().isMailEnabled())
            summary += getResources().getString(R.string.mail_notifications_ends_with_success) + "\n";

        if (settings.getBackupCompletedWithWarnings().isMailEnabled())
            summary += getResources().getString(R.string.mail_notifications_ends_with_warning) + "\n";

        if (settings.getBackupCompletedWithErrors().isMailEnabled())
            summary += getResources().getString(R.string.mail_notifications_ends_with_error) + "\n";

        if (settings.getBackupDelayed().isMailEnabled())
            summary += getResources().getString(R.string.mail_notifications_incomplete) + "\n";

        // Drops the trailing line break
        if (summary.contains("\n"))
            return new StringBuilder(new StringBuilder(summary).reverse().toString().replaceFirst("\n", "")).reverse().toString();
        else
            return summary;
    }

    /**
     * A null type throws NullPointerException from the switch; for file, a null or
     * non-networkLocation specific type falls back to files and folders, and any type other than
     * database or file yields an empty label.
     */
    private String getBackupTypeLabel(GeneralBackupType type, SpecificBackupType specificBackupType) {
        switch (type) {
            case database:
                return getResources().getString(R.string.databases);
            case file:
                if (specificBackupType == null)
                    return getResources().getString(R.string.files_n_folders);

                if (specificBackupType == SpecificBackupType.networkLocation)
                    return getResources().getString(R.string.network_location);
                else
                    return getResources().getString(R.string.files_n_folders);
            default:
                return "";
        }
    }

    /**
     * The five keys must match those read in onCreateView; passing the data through arguments lets
     * the fragment rebuild from its bundle.
     */
    public static AdminPanelJobDetailsInfoTabFragment newInstance(AdminBackupTask backupTask, AdminBackupTaskDetails backupTaskDetails, AccountUser accountUser, BackupTaskSchedule schedule, NotificationSettings notificationSettings) {
        Bundle args = new Bundle();

        args.putParcelable("admin_backup_task", backupTask);
        args.putParcelable("admin_backup_task_details", backupTaskDetails);
        args.putParcelable("admin_user", accountUser);
        args.putParcelable("admin_schedule", schedule);
        args.putParcelable("admin_notification_settings", notificationSettings);

        AdminPanelJobDetailsInfoTabFragment fragment = new AdminPanelJobDetailsInfoTabFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Supplies the layout resource id to BaseFragment.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_admin_panel_backup_job_details_info;
    }

    /**
     * Maps status type and outcome to text and icon tint: null status, pending and completed
     * outcomes other than success or error show "-" and hide the icon; completed success and
     * active tint green, completed error tints red; other types leave both views untouched; state
     * itself must be non-null.
     */
    private void bindJobStatus(BackupState state) {
        if (state.getStatus() == null) {
            binding.percentText.setText("-");
            binding.statusIcon.setVisibility(View.GONE);
            return;
        }

        if (state.getStatus().getType() == BackupJobStatusType.completed) {
            if (state.getStatus().getOutcome() == BackupJobStatusOutcome.success) {
                binding.percentText.setText(getResources().getString(R.string.dashboard_backup_cat_success));
                binding.statusIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.dot_green)));
            } else if (state.getStatus().getOutcome() == BackupJobStatusOutcome.error) {
                binding.percentText.setText(getResources().getString(R.string.dashboard_backup_cat_errors));
                binding.statusIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.dot_red)));
            } else {
                binding.percentText.setText("-");
                binding.statusIcon.setVisibility(View.GONE);
            }
        } else {
            if (state.getStatus().getType() == BackupJobStatusType.active) {
                binding.percentText.setText(getResources().getString(R.string.dashboard_backup_cat_active));
                binding.statusIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.dot_green)));
            } else if (state.getStatus().getType() == BackupJobStatusType.pending) {
                binding.percentText.setText("-");
                binding.statusIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * binding is used only after the super call; when there are no arguments the fields stay null
     * and only the fragment itself is bound.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (getArguments() != null) {
            backupTask = getArguments().getParcelable("admin_backup_task");
            backupTaskDetails = getArguments().getParcelable("admin_backup_task_details");
            accountUser = getArguments().getParcelable("admin_user");
            schedule = getArguments().getParcelable("admin_schedule");
            notificationSettings = getArguments().getParcelable("admin_notification_settings");

            // Only these three values become binding variables; details and schedule are used
            // directly in onViewCreated.
            binding.setBackupTask(backupTask);
            binding.setAccountUser(accountUser);
            binding.setNotificationSettings(notificationSettings);
        }

        // Exposes this fragment to the layout's binding whether or not arguments were present.
        binding.setJobDetailsFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fails with a NullPointerException if the arguments were missing, since backupTask is
        // then null.
        binding.nameText.setText(getBackupTypeLabel(backupTask.getType(), backupTask.getSpecificType()));

        // Shows the owner as "name surname" separated by one space.
        binding.targetText.setText(String.format("%s %s", accountUser.getName(), accountUser.getSurname()));
        // progressText carries the last backup time and durationText the next one, each run
        // through formatDateLabel, so a missing time shows "-".
        binding.progressText.setText(formatDateLabel(backupTask.getState().getLastBackupTime()));
        binding.durationText.setText(formatDateLabel(backupTask.getState().getNextBackupTime()));

        bindJobStatus(backupTask.getState());

        // Without a schedule the whole progressContainer is hidden instead of showing an empty
        // name.
        if (schedule != null) {
            binding.finishedText.setText(schedule.getName());
        } else
            binding.progressContainer.setVisibility(View.GONE);

        // Without notification settings the logContainer is hidden and the mail summary is never
        // built.
        if (notificationSettings != null)
            bindNotificationSettings(notificationSettings);
        else
            binding.logContainer.setVisibility(View.GONE);

        // sizeText shows active or inactive from the details' flag.
        if (backupTaskDetails != null) {
            binding.sizeText.setText(backupTaskDetails.isActive() ? getResources().getString(R.string.active) : getResources().getString(R.string.inactive));

            // Retention is shown only for type "numberOfBackups", compared without case; a count
            // of 5 fills the keep-last format with 5, and any other or missing retention hides
            // scheduleContainer.
            if (backupTaskDetails.getRetention() != null && backupTaskDetails.getRetention().getType().equalsIgnoreCase("numberOfBackups")) {
                String label = String.format(getResources().getString(R.string.keep_last_n_versions), backupTaskDetails.getRetention().getNumberOfBackups());
                binding.ownerText.setText(label);
            } else
                binding.scheduleContainer.setVisibility(View.GONE);

            // The list appears only for database jobs with a non-null, non-empty map; file jobs
            // and empty maps hide detailsContainer.
            if (backupTaskDetails.getType() == GeneralBackupType.database && backupTaskDetails.getDatabases() != null && !backupTaskDetails.getDatabases().isEmpty()) {

                // Logs the three conditions of the check above, all true whenever this line runs.
                Logger.i("WOlolo: %s, %s, %s", backupTaskDetails.getType() == GeneralBackupType.database, backupTaskDetails.getDatabases() != null, !backupTaskDetails.getDatabases().isEmpty());

                // Only the map's values are listed, in the order its values() view yields them;
                // the keys are dropped.
                ArrayList<String> databases = new ArrayList<>(backupTaskDetails.getDatabases().values());
                StringAdapter adapter = new StringAdapter(databases);

                binding.historyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                binding.historyRecyclerView.setAdapter(adapter);
            } else
                binding.detailsContainer.setVisibility(View.GONE);
        } else {
            // Without details both containers are hidden, and sizeText and ownerText are left
            // unset.
            binding.detailsContainer.setVisibility(View.GONE);
            binding.targetContainer.setVisibility(View.GONE);
        }
    }


}
