/*
 * Fetches backup statuses with no request parameters, so the Function from createCall needs only
 * the queue. Unlike most requests here, it never retries after an auth failure. General errors
 * always allow a retry, and server failures defer to the serverRetry predicate.
 */
package partner.requests;

import com.talronor.apiclient2.services.PartnerService;

import io.reactivex.Single;
import queue.RequestQueue;
import api.ApiRequest;
import retry2.RetryPredicates;

import java.util.function.Function;

public class GetBackupStatuses extends ApiRequest {
    public static Single call(RequestQueue context, String token) {
        PartnerService partnerService = context.getService(PartnerService.class);
        // Builds the same "key=token" header string as the other requests, so key "k" and token
        // "t" give "k=t".
        StringBuilder sb = new StringBuilder();
        sb.append(context.getTokenKey());
        sb.append("=");
        sb.append(token);
        return partnerService.getBackupStatuses(sb.toString());
    }

    @Override
    public Function createCall(RequestQueue context) {
        return new GetBackupStatusesFunction(context);
    }

    @Override
    protected boolean retryOnAuthFailure(int attempt, Throwable latestError, int totalAttemptsNumber) {
        return false;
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
