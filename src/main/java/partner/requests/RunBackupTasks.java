/*
 * Starts backup tasks described by a caller-built body, sent through the queue's partner service.
 * The queue applies the Function from createCall to a token, and call builds the "key=token"
 * header and passes the stored body as is.
 */
package partner.requests;

import com.talronor.apiclient2.models.body.RunBackupTasksBody;
import com.talronor.apiclient2.services.PartnerService;

import io.reactivex.Single;
import queue.RequestQueue;
import api.ApiRequest;
import retry2.RetryPredicates;

import java.util.function.Function;

public class RunBackupTasks extends ApiRequest {
    /**
     * Stored as given, without a copy or a null check.
     */
    private final RunBackupTasksBody body;

    public static Single call(RunBackupTasks request, RequestQueue context, String token) {
        return context.getService(PartnerService.class).runBackupTasks(context.getTokenKey() + "=" + token, request.body);
    }

    public RunBackupTasks(RunBackupTasksBody body) {
        this.body = body;
    }

    @Override
    public Function createCall(RequestQueue context) {
        return new RunBackupTasksFunction(this, context);
    }

    @Override
    protected boolean retryOnAuthFailure(int attempt, Throwable latestError, int totalAttemptsNumber) {
        return RetryPredicates.authRetry.test(RetryPredicates.ServerFailure.of(attempt, latestError, totalAttemptsNumber));
    }

    @Override
    protected boolean retryOnError(int attempt, Throwable latestError, int totalAttemptsNumber) {
        // Returns true for every attempt count and every error.
        return true;
    }

    @Override
    protected boolean retryOnServerFailure(int attempt, Throwable latestError, int totalAttemptsNumber) {
        return RetryPredicates.serverRetry.test(RetryPredicates.AttemptFailure.of(attempt, latestError, totalAttemptsNumber));
    }
}
