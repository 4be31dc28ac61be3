package app.backup;

import com.talronor.apiclient2.services.AdminService;

import io.reactivex.Single;

import java.util.function.Function;

import queue.RequestQueue;
import api.ApiRequest;
import retry2.RetryPredicates;

/**
 * Fetches one backup task's details (AdminService.getBackupTaskDetails).
 */
public class BackupTaskDetailsRequest extends ApiRequest {

    private final String taskId;

    public BackupTaskDetailsRequest(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public Function createFunction(RequestQueue queue) {
        return new BackupTaskDetailsRequestFunction(this, queue);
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
    public static Single call(BackupTaskDetailsRequest action, RequestQueue queue, String header) {
        return queue.getService(AdminService.class).getBackupTaskDetails(queue.getTokenName() + "=" + header, action.taskId);
    }
}
