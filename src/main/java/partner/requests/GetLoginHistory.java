/*
 * Fetches login history for a time window and a user name through the queue's partner service. The
 * three values are fixed at construction and sent with the token header each time the Function
 * from createCall is applied.
 */
package partner.requests;

import com.talronor.apiclient2.services.PartnerService;

import io.reactivex.Single;
import queue.RequestQueue;
import api.ApiRequest;
import retry2.RetryPredicates;

import java.util.function.Function;

public class GetLoginHistory extends ApiRequest {
    /**
     * fromTime and toTime are passed through as given; nothing checks their order or their unit.
     */
    private final long fromTime;
    private final long toTime;
    private final String userName;

    public static Single call(GetLoginHistory request, RequestQueue context, String token) {
        // The argument order is from, to, then user name; the two longs would still compile if
        // swapped.
        return context.getService(PartnerService.class).getLoginHistory(context.getTokenKey() + "=" + token, request.fromTime, request.toTime, request.userName);
    }

    public GetLoginHistory(long fromTime, long toTime, String userName) {
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.userName = userName;
    }

    @Override
    public Function createCall(RequestQueue context) {
        return new GetLoginHistoryFunction(this, context);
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
