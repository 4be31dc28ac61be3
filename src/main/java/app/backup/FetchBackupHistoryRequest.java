package app.backup;

import com.talronor.apiclient2.services.AdminService;

import io.reactivex.Single;

import java.util.function.Function;

import queue.RequestQueue;
import api.ApiRequest;
import retry2.RetryPredicates;

/**
 * Fetches the first page of a task's backup history (AdminService.getBackupHistory).
 */
public class FetchBackupHistoryRequest extends ApiRequest {

    private final String taskId;

    public FetchBackupHistoryRequest(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public Function createFunction(RequestQueue queue) {
        return new FetchBackupHistoryRequestFunction(this, queue);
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
    public static Single call(FetchBackupHistoryRequest action, RequestQueue queue, String header) {
        return queue.getService(AdminService.class).getBackupHistory(queue.getTokenName() + "=" + header, action.taskId);
    }
}
