package partner.requests;

import com.talronor.apiclient2.services.PartnerService;

import io.reactivex.Single;
import queue.RequestQueue;
import api.ApiRequest;
import retry2.RetryPredicates;

import java.util.function.Function;

/**
 * Fetches the schedule of one backup task for the given schedule type.
 */
public class GetBackupTaskSchedule extends ApiRequest {
    private final String scheduleType;
    private final String taskId;

    /**
     * Builds the same credential as the other requests: key "k" and token "t" give "k=t".
     */
    public static Single call(GetBackupTaskSchedule request, RequestQueue context, String token) {
        PartnerService partnerService = context.getService(PartnerService.class);
        StringBuilder sb = new StringBuilder();
        sb.append(context.getTokenKey());
        sb.append("=");
        sb.append(token);
        // taskId must come before scheduleType. Both are Strings, so swapping them would still
        // compile but send the wrong values.
        return partnerService.getBackupTaskSchedule(sb.toString(), request.taskId, request.scheduleType);
    }

    public GetBackupTaskSchedule(String taskId, String scheduleType) {
        this.taskId = taskId;
        this.scheduleType = scheduleType;
    }

    @Override
    public Function createCall(RequestQueue context) {
        return new GetBackupTaskScheduleFunction(this, context);
    }

    @Override
    protected boolean retryOnAuthFailure(int attempt, Throwable latestError, int totalAttemptsNumber) {
        return RetryPredicates.authRetry.test(RetryPredicates.ServerFailure.of(attempt, latestError, totalAttemptsNumber));
    }

    /**
     * Returns true whatever the attempt number or error.
     */
    @Override
    protected boolean retryOnError(int attempt, Throwable latestError, int totalAttemptsNumber) {
        return true;
    }

    @Override
    protected boolean retryOnServerFailure(int attempt, Throwable latestError, int totalAttemptsNumber) {
        return RetryPredicates.serverRetry.test(RetryPredicates.AttemptFailure.of(attempt, latestError, totalAttemptsNumber));
    }
}
