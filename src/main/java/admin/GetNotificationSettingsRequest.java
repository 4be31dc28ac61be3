package admin;

import com.talronor.apiclient2.models.body.GetNotificationSettingsBody;
import com.talronor.apiclient2.services.BackupService;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import app.backup.NotificationSettingsRequest;
import queue.RequestQueue;

/**
 * A backup task's notification settings for the search screen: POST
 * backup/operations/get-notification-settings; retried as the admin panel's request is.
 */
public class GetNotificationSettingsRequest extends NotificationSettingsRequest {
    private final String taskId;

    public GetNotificationSettingsRequest(String taskId) {
        super(taskId);
        this.taskId = taskId;
    }

    @Override
    public Function createFunction(RequestQueue queue) {
        return token -> queue.getService(BackupService.class).getNotificationSettings(queue.getTokenName() + "=" + token,
                new GetNotificationSettingsBody(new ArrayList<>(List.of(taskId))));
    }
}
