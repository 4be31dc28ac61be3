/*
 * Fetches disk usage statistics with only the token header. Its retry hooks are the narrowest
 * here: there is no retry after auth or server failures, while general errors always allow one,
 * and no shared retry predicate is used.
 */
package partner.requests;

import com.talronor.apiclient2.services.PartnerService;

import io.reactivex.Single;
import queue.RequestQueue;
import api.ApiRequest;

import java.util.function.Function;

public class GetStatDiskUsage extends ApiRequest {
    public static Single call(RequestQueue context, String token) {
        PartnerService partnerService = context.getService(PartnerService.class);
        // Produces "key=token", so key "k" and token "t" give "k=t".
        StringBuilder sb = new StringBuilder();
        sb.append(context.getTokenKey());
        sb.append("=");
        sb.append(token);
        return partnerService.getStatDiskUsage(sb.toString());
    }

    @Override
    public Function createCall(RequestQueue context) {
        return new GetStatDiskUsageFunction(context);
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
        return false;
    }
}
