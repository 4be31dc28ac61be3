/*
 * Fetches the backup history of one task through the queue's partner service. The queue applies
 * the Function from createCall to a token, and that Function calls the static call method with the
 * stored task id. The retry hooks decide whether to retry after auth failures, general errors and
 * server failures.
 */
package partner.requests;

import com.talronor.apiclient2.services.PartnerService;

import io.reactivex.Single;
import queue.RequestQueue;
import api.ApiRequest;
import retry2.RetryPredicates;

import java.util.function.Function;

public class GetBackupHistory extends ApiRequest {
    /**
     * Sent unchanged as the history query's task id; the constructor does no null or empty check.
     */
    private final String taskId;

    public static Single call(GetBackupHistory request, RequestQueue context, String token) {
        return context.getService(PartnerService.class).getBackupHistory(context.getTokenKey() + "=" + token, request.taskId);
    }

    public GetBackupHistory(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public Function createCall(RequestQueue context) {
        return new GetBackupHistoryFunction(this, context);
    }

    @Override
    protected boolean retryOnAuthFailure(int attempt, Throwable latestError, int totalAttemptsNumber) {
        return RetryPredicates.authRetry.test(RetryPredicates.ServerFailure.of(attempt, latestError, totalAttemptsNumber));
    }

    @Override
    protected boolean retryOnError(int attempt, Throwable latestError, int totalAttemptsNumber) {
        return true;
    }

    @Override
    protected boolean retryOnServerFailure(int attempt, Throwable latestError, int totalAttemptsNumber) {
        return RetryPredicates.serverRetry.test(RetryPredicates.AttemptFailure.of(attempt, latestError, totalAttemptsNumber));
    }
}
