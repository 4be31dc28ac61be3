/*
 * Fetches the next page of backup history by a page token, using the same queue-driven flow as the
 * other partner requests: createCall yields a Function that, given an auth token, calls the static
 * call method.
 */
package partner.requests;

import com.talronor.apiclient2.services.PartnerService;

import io.reactivex.Single;
import queue.RequestQueue;
import api.ApiRequest;
import retry2.RetryPredicates;

import java.util.function.Function;

public class GetBackupHistoryNextPage extends ApiRequest {
    /**
     * Names the page to fetch; it is separate from the auth token passed to call, which only forms
     * the header string.
     */
    private final String pageToken;

    public static Single call(GetBackupHistoryNextPage request, RequestQueue context, String token) {
        return context.getService(PartnerService.class).getBackupHistoryNextPage(context.getTokenKey() + "=" + token, request.pageToken);
    }

    public GetBackupHistoryNextPage(String pageToken) {
        this.pageToken = pageToken;
    }

    @Override
    public Function createCall(RequestQueue context) {
        return new GetBackupHistoryNextPageFunction(this, context);
    }

    @Override
    protected boolean retryOnAuthFailure(int attempt, Throwable latestError, int totalAttemptsNumber) {
        return RetryPredicates.authRetry.test(RetryPredicates.ServerFailure.of(attempt, latestError, totalAttemptsNumber));
    }

    @Override
    protected boolean retryOnError(int attempt, Throwable latestError, int totalAttemptsNumber) {
        // Returns true whatever the attempt count or error.
        return true;
    }

    @Override
    protected boolean retryOnServerFailure(int attempt, Throwable latestError, int totalAttemptsNumber) {
        return RetryPredicates.serverRetry.test(RetryPredicates.AttemptFailure.of(attempt, latestError, totalAttemptsNumber));
    }
}
