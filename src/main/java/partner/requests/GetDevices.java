/*
 * Fetches the device list. It needs no fields, so the Function from createCall holds only the
 * queue and passes the token straight to call. Auth and server failures consult the shared
 * predicates, and general errors always permit a retry.
 */
package partner.requests;

import com.talronor.apiclient2.services.PartnerService;

import io.reactivex.Single;
import queue.RequestQueue;
import api.ApiRequest;
import retry2.RetryPredicates;

import java.util.function.Function;

public class GetDevices extends ApiRequest {
    public static Single call(RequestQueue context, String token) {
        // A null token is concatenated as the text "null" rather than failing here.
        return context.getService(PartnerService.class).getDevices(context.getTokenKey() + "=" + token);
    }

    @Override
    public Function createCall(RequestQueue context) {
        return new GetDevicesFunction(context);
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
