/*
 * Requests one backup schedule from the queue's partner service. The queue applies the Function
 * from createCall to a token, and call builds the "key=token" header and sends it with the stored
 * type and schedule id, in that order. Auth and server failures follow the shared predicates, and
 * general errors always permit a retry.
 */
package partner.requests;

import com.talronor.apiclient2.services.PartnerService;

import io.reactivex.Single;
import queue.RequestQueue;
import api.ApiRequest;
import retry2.RetryPredicates;

import java.util.function.Function;

/**
 * Fetches one backup schedule by the backup's type and the schedule's id.
 */
public class GetBackupTaskSchedule extends ApiRequest {
    /**
     * Both fields are set only by the constructor and never change afterwards.
     */
    private final String scheduleId;
    private final String type;

    public static Single call(GetBackupTaskSchedule request, RequestQueue context, String token) {
        PartnerService partnerService = context.getService(PartnerService.class);
        StringBuilder sb = new StringBuilder();
        sb.append(context.getTokenKey());
        sb.append("=");
        sb.append(token);
        // type must come before scheduleId. Both are Strings, so swapping them would still
        // compile but send the wrong values.
        return partnerService.getBackupTaskSchedule(sb.toString(), request.type, request.scheduleId);
    }

    /**
     * The constructor takes type first and scheduleId second, matching the service call's order;
     * callers passing two Strings must keep that order, because a swap still compiles.
     */
    public GetBackupTaskSchedule(String type, String scheduleId) {
        this.type = type;
        this.scheduleId = scheduleId;
    }

    @Override
    public Function createCall(RequestQueue context) {
        return new GetBackupTaskScheduleFunction(this, context);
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
