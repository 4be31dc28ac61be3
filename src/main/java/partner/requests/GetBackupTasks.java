/*
 * Lists backup tasks, sending the device's current UTC offset in minutes along with the token
 * header. The offset is computed each time call runs, not at construction, so it reflects the zone
 * rules in force at that moment. Server failures use the shortRetry predicate rather than
 * serverRetry.
 */
package partner.requests;

import com.talronor.apiclient2.services.PartnerService;

import io.reactivex.Single;
import queue.RequestQueue;
import api.ApiRequest;
import retry2.RetryPredicates;

import java.util.TimeZone;
import java.util.function.Function;

public class GetBackupTasks extends ApiRequest {
    public static Single call(GetBackupTasks request, RequestQueue context, String token) {
        return context.getService(PartnerService.class).getBackupTasks(context.getTokenKey() + "=" + token, request.timezoneOffsetMinutes());
    }

    public GetBackupTasks() {
    }

    @Override
    public Function createCall(RequestQueue context) {
        return new GetBackupTasksFunction(this, context);
    }

    @Override
    protected boolean retryOnAuthFailure(int attempt, Throwable latestError, int totalAttemptsNumber) {
        return RetryPredicates.authRetry.test(RetryPredicates.ServerFailure.of(attempt, latestError, totalAttemptsNumber));
    }

    // Difference between UTC and local time in minutes (negated zone offset).
    private long timezoneOffsetMinutes() {
        // getOffset includes daylight saving at the current instant. UTC+2 gives 7,200,000 ms,
        // which is negated and divided by 60,000 to -120; UTC-5 gives 300.
        return (-((long) TimeZone.getDefault().getOffset(System.currentTimeMillis()))) / 60000;
    }

    @Override
    protected boolean retryOnError(int attempt, Throwable latestError, int totalAttemptsNumber) {
        return true;
    }

    @Override
    protected boolean retryOnServerFailure(int attempt, Throwable latestError, int totalAttemptsNumber) {
        return RetryPredicates.shortRetry.test(RetryPredicates.AttemptFailure.of(attempt, latestError, totalAttemptsNumber));
    }
}
