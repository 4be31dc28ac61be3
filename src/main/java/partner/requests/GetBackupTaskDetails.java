/*
 * Fetches the details of one backup task, identified by the stored task id, through the queue's
 * partner service. The queue applies the Function from createCall to a token, and call then builds
 * the "key=token" header and sends it with the id.
 */
package partner.requests;

import com.talronor.apiclient2.services.PartnerService;

import io.reactivex.Single;
import queue.RequestQueue;
import api.ApiRequest;
import retry2.RetryPredicates;

import java.util.function.Function;

public class GetBackupTaskDetails extends ApiRequest {
    /**
     * Set once in the constructor and sent unchanged; null or empty ids are not rejected here.
     */
    private final String taskId;

    public static Single call(GetBackupTaskDetails request, RequestQueue context, String token) {
        return context.getService(PartnerService.class).getBackupTaskDetails(context.getTokenKey() + "=" + token, request.taskId);
    }

    public GetBackupTaskDetails(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public Function createCall(RequestQueue context) {
        return new GetBackupTaskDetailsFunction(this, context);
    }

    @Override
    protected boolean retryOnAuthFailure(int attempt, Throwable latestError, int totalAttemptsNumber) {
        return RetryPredicates.authRetry.test(RetryPredicates.ServerFailure.of(attempt, latestError, totalAttemptsNumber));
    }

    @Override
    protected boolean retryOnError(int attempt, Throwable latestError, int totalAttemptsNumber) {
        // Always true, whatever the attempt or error.
        return true;
    }

    @Override
    protected boolean retryOnServerFailure(int attempt, Throwable latestError, int totalAttemptsNumber) {
        return RetryPredicates.serverRetry.test(RetryPredicates.AttemptFailure.of(attempt, latestError, totalAttemptsNumber));
    }
}
