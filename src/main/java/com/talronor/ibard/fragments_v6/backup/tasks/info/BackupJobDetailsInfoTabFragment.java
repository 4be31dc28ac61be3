/*
 * Shows the read-only details of one backup task as a tab. The task, its details, its schedule and
 * its notification settings arrive as parcelables in the arguments bundle that newInstance builds
 * under four fixed keys. onCreateView copies them into fields and hands the task and settings to
 * the data binding. onViewCreated, which the fragment lifecycle calls afterwards, then writes
 * formatted values into the layout through the private helpers. The task is always read, while
 * each of the other three objects may be null, and a null one hides its section instead of filling
 * it.
 */
package com.talronor.ibard.fragments_v6.backup.tasks.info;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.BackupJobDetailsInfoTabBinding;

import app.stringlist.StringAdapter;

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

public class BackupJobDetailsInfoTabFragment extends BaseFragment<BackupJobDetailsInfoTabBinding> {

    private AdminBackupTask task;
    private AdminBackupTaskDetails taskDetails;
    private BackupTaskSchedule schedule;
    private NotificationSettings notificationSettings;

    /**
     * Labels a date by local calendar day: the today, yesterday or tomorrow string followed by
     * HH:mm, dd.MM.yyyy HH:mm for anything further away, and "-" for null. Both calendars are cut
     * to local midnight first, so only the day counts, not the time of day.
     */
    private String formatBackupTime(Date lastBackup) {
        if (lastBackup == null) {
            return "-";
        }

        DateFormat onlyTimeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        DateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        Calendar lastBackupCal = Calendar.getInstance();
        lastBackupCal.setTime(lastBackup);
        lastBackupCal.set(Calendar.HOUR_OF_DAY, 0);
        lastBackupCal.set(Calendar.MINUTE, 0);
        lastBackupCal.set(Calendar.SECOND, 0);
        lastBackupCal.set(Calendar.MILLISECOND, 0);

        // Rounding after dividing by one day, rather than truncating, keeps days correct across a
        // daylight saving change: a 23-hour gap is 82,800,000 ms, 0.958 days, which rounds to 1.
        // Example: a last backup yesterday at 22:15 gives -86,400,000 ms, so diff is -1 and the
        // result is the yesterday string with 22:15.
        long diff = Math.round((lastBackupCal.getTimeInMillis() - now.getTimeInMillis()) / (double) (24 * 60 * 60 * 1000));

        if (diff == 0) {
            return String.format("%s, %s", getResources().getString(R.string.today), onlyTimeFormat.format(lastBackup));
        } else if (diff == -1) {
            return String.format("%s, %s", getResources().getString(R.string.yesterday), onlyTimeFormat.format(lastBackup));
        } else if (diff == 1) {
            return String.format("%s, %s", getResources().getString(R.string.tomorrow), onlyTimeFormat.format(lastBackup));
        } else {
            return simpleDateFormat.format(lastBackup);
        }
    }

    /**
     * All disabled shows the none string and hides the target line. Any enabled shows the mail
     * notifications label with the per-outcome summary below it. Settings that are neither show
     * the custom string without the target line.
     */
    private void showNotificationSettings(NotificationSettings settings) {
        Logger.d("Notification settings: %s, %s", settings.isAnyEnabled(), settings.toString());
        if (settings.isAllDisabled()) {
            binding.scheduleText.setText(getResources().getString(R.string.none));
            binding.targetText.setVisibility(View.GONE);
        } else {
            if (settings.isAnyEnabled()) {
                binding.scheduleText.setText(getResources().getString(R.string.mail_notifications));
                String summary = buildNotificationSummary(settings);
                binding.targetText.setText(summary);
                binding.targetText.setVisibility(View.VISIBLE);
            } else {
                binding.scheduleText.setText(getResources().getString(R.string.custom));
                binding.targetText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds one line per enabled outcome, always in the order success, warning, error, incomplete.
     * Each entry is dereferenced, so all four must be non-null. Returns an empty string
     * when none is enabled.
     */
    private String buildNotificationSummary(NotificationSettings settings) {
        String mailNotification = "";
        if (settings.getBackupCompletedWithSuccess().isMailEnabled()) {
            mailNotification += getResources().getString(R.string.mail_notifications_ends_with_success) + "\n";
        }
        if (settings.getBackupCompletedWithWarnings().isMailEnabled()) {
            mailNotification += getResources().getString(R.string.mail_notifications_ends_with_warning) + "\n";
        }
        if (settings.getBackupCompletedWithErrors().isMailEnabled()) {
            mailNotification += getResources().getString(R.string.mail_notifications_ends_with_error) + "\n";
        }
        if (settings.getBackupDelayed().isMailEnabled()) {
            mailNotification += getResources().getString(R.string.mail_notifications_incomplete) + "\n";
        }
        if (mailNotification.contains("\n")) {
            // Drop the last line break
            mailNotification = new StringBuilder(mailNotification).reverse().toString().replaceFirst("\n", "");
            // Reversing, removing the first line break and reversing again strips only the final
            // one: "A\nB\n" becomes "\nB\nA", then "B\nA", then "A\nB".
            mailNotification = new StringBuilder(mailNotification).reverse().toString();
        }
        return mailNotification;
    }

    /**
     * For file backups only the networkLocation specific type changes the label; a null or any
     * other specific type gives files and folders. Any general type besides database and file
     * yields an empty string.
     */
    private String getBackupTypeLabel(GeneralBackupType type, SpecificBackupType specificType) {
        switch (type) {
            case database:
                return getResources().getString(R.string.databases);
            case file:
                if (specificType == null) {
                    return getResources().getString(R.string.files_n_folders);
                } else if (specificType == SpecificBackupType.networkLocation) {
                    return getResources().getString(R.string.network_location);
                } else {
                    return getResources().getString(R.string.files_n_folders);
                }
            default:
                return "";
        }
    }

    /**
     * The keys written here are the ones onCreateView reads back, so both places must change
     * together. Any argument may be null, though onViewCreated needs a task.
     */
    public static BackupJobDetailsInfoTabFragment newInstance(AdminBackupTask task, AdminBackupTaskDetails taskDetails, BackupTaskSchedule schedule, NotificationSettings notificationSettings) {
        Bundle args = new Bundle();
        args.putParcelable("admin_backup_task", task);
        args.putParcelable("admin_backup_task_details", taskDetails);
        args.putParcelable("admin_schedule", schedule);
        args.putParcelable("admin_notification_settings", notificationSettings);
        BackupJobDetailsInfoTabFragment fragment = new BackupJobDetailsInfoTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Completed with success tints the icon green and completed with error tints it red; an active
     * job shows the pending message in green. A null status, a pending job, or a completed job
     * with another outcome shows "-" and hides the icon. Any other status type leaves both views
     * as they are.
     */
    private void updateBackupStatus(BackupState backupState) {
        if (backupState.getStatus() != null) {
            if (backupState.getStatus().getType() == BackupJobStatusType.completed) {
                if (backupState.getStatus().getOutcome() == BackupJobStatusOutcome.success) {
                    binding.messageText.setText(getResources().getString(R.string.dashboard_backup_cat_success));
                    binding.iconImage.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.dot_green)));
                } else if (backupState.getStatus().getOutcome() == BackupJobStatusOutcome.error) {
                    binding.messageText.setText(getResources().getString(R.string.dashboard_backup_cat_errors));
                    binding.iconImage.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.dot_red)));
                } else {
                    binding.messageText.setText("-");
                    binding.iconImage.setVisibility(View.GONE);
                }
            } else if (backupState.getStatus().getType() == BackupJobStatusType.active) {
                binding.messageText.setText(getResources().getString(R.string.dashboard_backup_cat_pending));
                binding.iconImage.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.dot_green)));
            } else if (backupState.getStatus().getType() == BackupJobStatusType.pending) {
                binding.messageText.setText("-");
                binding.iconImage.setVisibility(View.GONE);
            }
        } else {
            binding.messageText.setText("-");
            binding.iconImage.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_backup_job_details_info;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Fields are filled here, before onViewCreated reads them; with no arguments bundle they
        // stay null, and onViewCreated needs the task.
        if (getArguments() != null) {
            task = getArguments().getParcelable("admin_backup_task");
            taskDetails = getArguments().getParcelable("admin_backup_task_details");
            schedule = getArguments().getParcelable("admin_schedule");
            notificationSettings = getArguments().getParcelable("admin_notification_settings");
            binding.setBackupTask(task);
            binding.setNotificationSettings(notificationSettings);
        }
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //Text setup
        binding.statusText.setText(getBackupTypeLabel(task.getType(), task.getSpecificType()));
        binding.resultText.setText(formatBackupTime(task.getState().getLastBackupTime()));
        binding.sourceText.setText(formatBackupTime(task.getState().getNextBackupTime()));
        updateBackupStatus(task.getState());

        // Without a schedule the whole error layout, which otherwise shows the schedule name in
        // sizeText, is hidden.
        if (schedule != null) {
            binding.sizeText.setText(schedule.getName());
        } else {
            binding.errorLayout.setVisibility(View.GONE);
        }

        // The schedule layout holds the notification summary, so it is hidden when there are no
        // settings.
        if (notificationSettings != null) {
            showNotificationSettings(notificationSettings);
        } else {
            binding.scheduleLayout.setVisibility(View.GONE);
        }

        // Details feed the encryption state, the retention and the database list; a null details
        // object hides both the header and footer layouts.
        if (taskDetails != null) {
            binding.typeText.setText(taskDetails.getEncrypted() ? getResources().getString(R.string.active) : getResources().getString(R.string.inactive));
            // Retention is shown only for the numberOfBackups type, matched ignoring case, with
            // the count filled into the keep-last-n-versions string. Any other or missing
            // retention hides the email layout.
            if (taskDetails.getRetention() != null && taskDetails.getRetention().getType().equalsIgnoreCase("numberOfBackups")) {
                String emailFormat = String.format(getResources().getString(R.string.keep_last_n_versions), taskDetails.getRetention().getNumberOfBackups());
                binding.retentionText.setText(emailFormat);
            } else {
                binding.emailLayout.setVisibility(View.GONE);
            }
            // The list appears only for database backups with a non-empty map. The map's values
            // become the rows, in the order values() returns them; in every other case the header
            // layout is hidden.
            if (taskDetails.getType() == GeneralBackupType.database && taskDetails.getDatabases() != null && !taskDetails.getDatabases().isEmpty()) {
                Logger.i("WOlolo: %s, %s, %s", taskDetails.getType() == GeneralBackupType.database, taskDetails.getDatabases() != null, !taskDetails.getDatabases().isEmpty());
                StringAdapter adapter = new StringAdapter(new ArrayList<>(taskDetails.getDatabases().values()));
                binding.logList.setLayoutManager(new LinearLayoutManager(getContext()));
                binding.logList.setAdapter(adapter);
            } else {
                binding.headerLayout.setVisibility(View.GONE);
            }
        } else {
            binding.headerLayout.setVisibility(View.GONE);
            binding.footerLayout.setVisibility(View.GONE);
        }
    }
}
