/*
 * Predicate over backup tasks that captures one reference task and checks each tested task against
 * it through BackupJobListAdapter.hasRunSince.
 */
package app.backup.filter;

import com.talronor.apiclient2.models.response.admin.AdminBackupTask;
import com.talronor.ibard.fragments_v6.admin_panel.backup_jobs.BackupJobListAdapter;

import java.util.function.Predicate;

public final class BackupTaskSizeFilter implements Predicate<AdminBackupTask> {
    public final AdminBackupTask task;

    public BackupTaskSizeFilter(AdminBackupTask task) {
        this.task = task;
    }

    @Override
    public boolean test(AdminBackupTask task) {
        // The captured task is always the first argument and the tested task the second, so the
        // two are not interchangeable.
        return BackupJobListAdapter.hasRunSince(this.task, task);
    }
}
