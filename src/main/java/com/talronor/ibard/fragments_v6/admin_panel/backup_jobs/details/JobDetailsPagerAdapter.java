/*
 * Supplies the two pages of the job details pager from data fixed at construction. Position 0 is
 * the info tab, built from all five objects. Position 1 is the activity tab, which needs only the
 * task ID. getTabTitle gives the matching labels for the tab strip.
 */
package com.talronor.ibard.fragments_v6.admin_panel.backup_jobs.details;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.apiclient2.models.model.admin.BackupTaskSchedule;
import com.talronor.apiclient2.models.model.admin.NotificationSettings;
import com.talronor.apiclient2.models.response.admin.AdminBackupTask;
import com.talronor.apiclient2.models.response.admin.AdminBackupTaskDetails;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.admin_panel.backup_jobs.details.activity.AdminPanelJobDetailsActivityTabFragment;
import com.talronor.ibard.fragments_v6.admin_panel.backup_jobs.details.info.AdminPanelJobDetailsInfoTabFragment;
import com.talronor.v6.fragment.disc.EmptyFragment;

public class JobDetailsPagerAdapter extends FragmentStateAdapter {

    private final AdminBackupTask task;
    private final AdminBackupTaskDetails details;
    private final AccountUser accountUser;
    private final BackupTaskSchedule schedule;
    private final NotificationSettings notificationSettings;

    /**
     * Only stores references, and the fragment passed in owns the created pages' lifecycle. task
     * must be non-null, because position 1 calls task.getId().
     */
    public JobDetailsPagerAdapter(@NonNull Fragment fragment, AdminBackupTask task,
                                  AdminBackupTaskDetails details, AccountUser accountUser,
                                  BackupTaskSchedule schedule, NotificationSettings notificationSettings) {
        super(fragment);
        this.task = task;
        this.details = details;
        this.accountUser = accountUser;
        this.schedule = schedule;
        this.notificationSettings = notificationSettings;
    }

    /**
     * Returns null for any position other than 0 and 1. With getItemCount at 2, those are the only
     * positions that get asked for.
     */
    String getTabTitle(Context context, int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.infos);
            case 1:
                return context.getString(R.string.activity);
        }
        return null;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return AdminPanelJobDetailsInfoTabFragment.newInstance(task, details, accountUser, schedule, notificationSettings);
            case 1:
                return AdminPanelJobDetailsActivityTabFragment.newInstance(task.getId());
        }
        // Fallback for positions outside 0 and 1, which getItemCount never produces.
        return EmptyFragment.newInstance();
    }

    @Override
    public int getItemCount() {
        return 2; // Info and  Activity
    }

}
