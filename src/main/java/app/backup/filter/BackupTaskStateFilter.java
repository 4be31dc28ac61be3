/*
 * Predicate over backup tasks that captures one reference task and checks each tested task against
 * it through BackupJobListAdapter.wasLastRunBefore.
 */
package app.backup.filter;

import com.talronor.apiclient2.models.response.admin.AdminBackupTask;
import com.talronor.ibard.fragments_v6.admin_panel.backup_jobs.BackupJobListAdapter;

import java.util.function.Predicate;

public final class BackupTaskStateFilter implements Predicate<AdminBackupTask> {
    public final AdminBackupTask task;

    public BackupTaskStateFilter(AdminBackupTask task) {
        this.task = task;
    }

    @Override
    public boolean test(AdminBackupTask task) {
        // The captured task is always the first argument and the tested task the second, so the
        // two are not interchangeable.
        return BackupJobListAdapter.wasLastRunBefore(this.task, task);
    }
}
