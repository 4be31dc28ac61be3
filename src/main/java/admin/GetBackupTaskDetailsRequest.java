package admin;

import com.talronor.apiclient2.services.BackupService;

import java.util.function.Function;

import app.backup.BackupTaskDetailsRequest;
import queue.RequestQueue;

/**
 * A backup task's details for the search screen: GET backup/tasks/{taskId}; retried as the admin
 * panel's request is.
 */
public class GetBackupTaskDetailsRequest extends BackupTaskDetailsRequest {
    private final String taskId;

    public GetBackupTaskDetailsRequest(String taskId) {
        super(taskId);
        this.taskId = taskId;
    }

    @Override
    public Function createFunction(RequestQueue queue) {
        return token -> queue.getService(BackupService.class).getBackupTaskDetails(queue.getTokenName() + "=" + token, taskId);
    }
}
