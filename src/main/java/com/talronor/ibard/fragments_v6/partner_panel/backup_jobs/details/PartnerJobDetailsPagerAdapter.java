/*
 * Supplies the two pages of the job details pager: an info page built from all five job objects
 * and an activity page that needs only the task id. The pager creates each page through
 * createFragment when it needs it. getTabTitle returns labels for the same positions, so tabs and
 * pages line up.
 */
package com.talronor.ibard.fragments_v6.partner_panel.backup_jobs.details;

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
import com.talronor.ibard.fragments_v6.admin_panel.backup_jobs.details.info.AdminPanelJobDetailsInfoTabFragment;
import com.talronor.ibard.fragments_v6.partner_panel.backup_jobs.details.activity.PartnerJobDetailsActivityTabFragment;
import com.talronor.v6.fragment.disc.EmptyFragment;

public class PartnerJobDetailsPagerAdapter extends FragmentStateAdapter {

    /**
     * Kept for the adapter's lifetime so each page created through createFragment receives the
     * same objects.
     */
    private final AdminBackupTask task;
    private final AdminBackupTaskDetails details;
    private final AccountUser user;
    private final BackupTaskSchedule schedule;
    private final NotificationSettings notificationSettings;

    public PartnerJobDetailsPagerAdapter(Fragment fragment, AdminBackupTask task, AdminBackupTaskDetails details, AccountUser user, BackupTaskSchedule schedule, NotificationSettings notificationSettings) {
        super(fragment);
        this.task = task;
        this.details = details;
        this.user = user;
        this.schedule = schedule;
        this.notificationSettings = notificationSettings;
    }

    /**
     * Returns null for any position other than 0 or 1, so it must stay in step with createFragment
     * and getItemCount.
     */
    String getTabTitle(Context context, int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.infos);
            case 1:
                return context.getString(R.string.activity);
            default:
                return null;
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {

        switch (position) {
            case 0: {
                return AdminPanelJobDetailsInfoTabFragment.newInstance(task, details, user, schedule, notificationSettings);
            }
            case 1: {
                // Calls task.getId(), so task must be non-null; the tabs fragment throws before
                // building this adapter when it is null.
                return PartnerJobDetailsActivityTabFragment.newInstance(task.getId());
            }
            // The pager asks only for positions below getItemCount, so with a count of 2 this
            // branch is reached only if that count is raised without a matching case.
            default: {
                return EmptyFragment.newInstance();
            }
        }
    }

    /**
     * Fixed at two pages: the info tab at position 0 and the activity tab at position 1.
     */
    @Override
    public int getItemCount() {
        return 2;
    }

}
