/*
 * Wraps one run-backup-tasks admin call as a queued request. It keeps the body and chooses a retry
 * rule for each kind of error. It hands out a RunBackupTasksFunction that routes back into call
 * with the queue, and call returns the service's Single as is.
 */
package app.backup;

import com.talronor.apiclient2.models.body.RunBackupTasksBody;
import com.talronor.apiclient2.services.AdminService;

import io.reactivex.Single;

import java.util.function.Function;

import queue.RequestQueue;
import api.ApiRequest;
import retry2.RetryPredicates;

public class RunBackupTasks extends ApiRequest {
    private final RunBackupTasksBody body;

    public RunBackupTasks(RunBackupTasksBody body) {
        this.body = body;
    }

    @Override
    public Function createFunction(RequestQueue queue) {
        return new RunBackupTasksFunction(this, queue);
    }

    @Override
    protected boolean retryOnNetworkError(int attemptCount, Throwable error, int maxAttempts) {
        // Network errors go through authRetry, wrapped in a ServerFailure with the attempt count,
        // error and limit.
        return RetryPredicates.authRetry.test(RetryPredicates.ServerFailure.of(attemptCount, error, maxAttempts));
    }

    @Override
    protected boolean retryOnAnyError(int attemptCount, Throwable error, int maxAttempts) {
        return true;
    }

    @Override
    protected boolean retryOnServerError(int attemptCount, Throwable error, int maxAttempts) {
        // Server errors go through serverRetry, wrapped in an AttemptFailure instead.
        return RetryPredicates.serverRetry.test(RetryPredicates.AttemptFailure.of(attemptCount, error, maxAttempts));
    }

    // The first argument is "<token name>=<value>".
    public static Single call(RunBackupTasks action, RequestQueue queue, String header) {
        // The body is the one fixed at construction; only the token value varies per call.
        return queue.getService(AdminService.class).runBackupTasks(queue.getTokenName() + "=" + header, action.body);
    }
}
