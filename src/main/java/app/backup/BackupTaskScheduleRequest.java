package app.backup;

import com.talronor.apiclient2.services.AdminService;

import io.reactivex.Single;

import java.util.function.Function;

import queue.RequestQueue;
import api.ApiRequest;
import retry2.RetryPredicates;

/**
 * Fetches a task's schedule. The type is "database-backup" or "file-backup" (AdminService.getBackupTaskSchedule).
 */
public class BackupTaskScheduleRequest extends ApiRequest {

    private final String type;
    private final String scheduleId;

    public BackupTaskScheduleRequest(String type, String scheduleId) {
        this.type = type;
        this.scheduleId = scheduleId;
    }

    @Override
    public Function createFunction(RequestQueue queue) {
        return new BackupTaskScheduleRequestFunction(this, queue);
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
    public static Single call(BackupTaskScheduleRequest action, RequestQueue queue, String header) {
        return queue.getService(AdminService.class).getBackupTaskSchedule(queue.getTokenName() + "=" + header, action.type, action.scheduleId);
    }
}
