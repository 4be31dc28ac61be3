package history;

import com.talronor.apiclient2.services.BackupService;

import java.util.function.Function;

import app.backup.FetchBackupHistoryRequest;
import queue.RequestQueue;

/**
 * The first page of a user's backup task's history: GET backup/tasks/{taskId}/backup-history;
 * retried as the admin panel's request is.
 */
public class BackupHistoryRequest extends FetchBackupHistoryRequest {
    private final String taskId;

    public BackupHistoryRequest(String taskId) {
        super(taskId);
        this.taskId = taskId;
    }

    @Override
    public Function createFunction(RequestQueue queue) {
        return token -> queue.getService(BackupService.class).getBackupHistory(queue.getTokenName() + "=" + token, taskId);
    }
}
