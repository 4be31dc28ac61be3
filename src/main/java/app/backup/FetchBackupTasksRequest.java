package app.backup;

import com.talronor.apiclient2.services.AdminService;

import io.reactivex.Single;

import java.util.function.Function;

import queue.RequestQueue;
import api.ApiRequest;
import retry2.RetryPredicates;

/**
 * Lists the account's backup tasks (AdminService.getBackupTasks).
 */
public class FetchBackupTasksRequest extends ApiRequest {

    public FetchBackupTasksRequest() {
    }

    @Override
    public Function createFunction(RequestQueue queue) {
        return new FetchBackupTasksRequestFunction(this, queue);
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
    public static Single call(FetchBackupTasksRequest action, RequestQueue queue, String header) {
        return queue.getService(AdminService.class).getBackupTasks(queue.getTokenName() + "=" + header);
    }
}
