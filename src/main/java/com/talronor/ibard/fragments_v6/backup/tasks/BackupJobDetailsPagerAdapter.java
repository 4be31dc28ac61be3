/*
 * Supplies the two pages of a backup job details pager, info at position 0 and activity at
 * position 1, along with their tab titles. The objects given to the constructor are held for the
 * adapter's life and passed to each page fragment when it is created. The info page receives all
 * four objects, while the activity page needs only the task id.
 */
package com.talronor.ibard.fragments_v6.backup.tasks;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.talronor.apiclient2.models.model.admin.BackupTaskSchedule;
import com.talronor.apiclient2.models.model.admin.NotificationSettings;
import com.talronor.apiclient2.models.response.admin.AdminBackupTask;
import com.talronor.apiclient2.models.response.admin.AdminBackupTaskDetails;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.backup.tasks.activity.BackupJobDetailsActivityTabFragment;
import com.talronor.ibard.fragments_v6.backup.tasks.info.BackupJobDetailsInfoTabFragment;
import com.talronor.v6.fragment.disc.EmptyFragment;

public class BackupJobDetailsPagerAdapter extends FragmentStateAdapter {

    private final AdminBackupTask task;

    private final AdminBackupTaskDetails taskDetails;

    private final BackupTaskSchedule schedule;
    private final NotificationSettings notificationSettings;

    public BackupJobDetailsPagerAdapter(Fragment fragment,
                                        AdminBackupTask task,
                                        AdminBackupTaskDetails taskDetails,
                                        BackupTaskSchedule schedule,
                                        NotificationSettings notificationSettings) {
        super(fragment);
        this.task = task;
        this.taskDetails = taskDetails;
        this.schedule = schedule;
        this.notificationSettings = notificationSettings;
    }

    /**
     * Matches createFragment position for position: 0 gives the info title, 1 the activity title,
     * and any other position yields null.
     */
    @Nullable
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
                return BackupJobDetailsInfoTabFragment.newInstance(task, taskDetails, schedule, notificationSettings);


            case 1:
                // Only the id is passed here, so task must be non-null when this page is created;
                // the tabs fragment checks that before building this adapter.
                return BackupJobDetailsActivityTabFragment.newInstance(task.getId());
        }

        // Positions other than 0 and 1 fall back to an empty page; getItemCount limits the pager
        // to those two positions.
        return EmptyFragment.newInstance();
    }

    @Override
    public int getItemCount() {
        return 2;
    }

}
