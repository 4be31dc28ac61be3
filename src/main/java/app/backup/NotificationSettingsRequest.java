package app.backup;

import com.talronor.apiclient2.services.AdminService;
import com.talronor.apiclient2.models.body.GetNotificationSettingsBody;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.function.Function;

import queue.RequestQueue;
import api.ApiRequest;
import retry2.RetryPredicates;

/**
 * Fetches the notification settings of one task; the body carries a one-element list (AdminService.getNotificationSettings).
 */
public class NotificationSettingsRequest extends ApiRequest {

    private final String taskId;

    public NotificationSettingsRequest(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public Function createFunction(RequestQueue queue) {
        return new NotificationSettingsRequestFunction(this, queue);
    }

    @Override
    protected boolean retryOnNetworkError(int attemptCount, Throwable error, int maxAttempts) {
        return RetryPredicates.authRetry.test(RetryPredicates.ServerFailure.of(attemptCount, error, maxAttempts));
    }

    @Override
    protected boolean retryOnAnyError(int attemptCount, Throwable error, int maxAttempts) {
        return true;
    }

    @Override
    protected boolean retryOnServerError(int attemptCount, Throwable error, int maxAttempts) {
        return RetryPredicates.serverRetry.test(RetryPredicates.AttemptFailure.of(attemptCount, error, maxAttempts));
    }

    // The header is "<token name>=<session>".
    public static Single call(NotificationSettingsRequest action, RequestQueue queue, String header) {
        return queue.getService(AdminService.class).getNotificationSettings(queue.getTokenName() + "=" + header, new GetNotificationSettingsBody(new ArrayList<>(Collections.singleton(action.taskId))));
    }
}
