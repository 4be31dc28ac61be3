package admin;

import com.talronor.apiclient2.services.BackupService;

import java.util.function.Function;

import app.backup.BackupTaskScheduleRequest;
import queue.RequestQueue;

/**
 * A backup task's schedule for the search screen: GET backup/{type}/schedules/{scheduleId}, the
 * type "database-backup" or "file-backup"; retried as the admin panel's request is.
 */
public class GetBackupTaskScheduleRequest extends BackupTaskScheduleRequest {
    private final String type;
    private final String scheduleId;

    public GetBackupTaskScheduleRequest(String type, String scheduleId) {
        super(type, scheduleId);
        this.type = type;
        this.scheduleId = scheduleId;
    }

    @Override
    public Function createFunction(RequestQueue queue) {
        return token -> queue.getService(BackupService.class).getBackupTaskSchedule(queue.getTokenName() + "=" + token, type, scheduleId);
    }
}
