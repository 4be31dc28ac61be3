/*
 * Predicate over backup tasks that captures one reference task and checks each tested task against
 * it through BackupJobListAdapter.sameUser.
 */
package app.backup.filter;

import com.talronor.apiclient2.models.response.admin.AdminBackupTask;
import com.talronor.ibard.fragments_v6.admin_panel.backup_jobs.BackupJobListAdapter;

import java.util.function.Predicate;

public final class BackupTaskOwnerFilter implements Predicate<AdminBackupTask> {
    public final AdminBackupTask task;

    public BackupTaskOwnerFilter(AdminBackupTask task) {
        this.task = task;
    }

    @Override
    public boolean test(AdminBackupTask task) {
        // The parameter shadows the field, so this.task is needed to pass the captured task rather
        // than the candidate.
        return BackupJobListAdapter.sameUser(this.task, task);
    }
}
