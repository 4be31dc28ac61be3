/*
 * Fetches notification settings for a single backup task. The constructor wraps the task id in a
 * body, and the Function from createCall sends that body with the "key=token" header when the
 * queue applies it to a token.
 */
package partner.requests;

import com.talronor.apiclient2.models.body.GetNotificationSettingsBody;
import com.talronor.apiclient2.services.PartnerService;

import io.reactivex.Single;
import queue.RequestQueue;
import api.ApiRequest;
import retry2.RetryPredicates;

import java.util.ArrayList;
import java.util.Collections;
import java.util.function.Function;

public class GetNotificationSettings extends ApiRequest {
    private final GetNotificationSettingsBody body;

    public static Single call(GetNotificationSettings request, RequestQueue context, String token) {
        return context.getService(PartnerService.class).getNotificationSettings(context.getTokenKey() + "=" + token, request.body);
    }

    public GetNotificationSettings(String taskId) {
        // Collections.singleton is immutable, so it is copied into an ArrayList to give the body a
        // one-element modifiable list; a null id becomes a list holding one null.
        this.body = new GetNotificationSettingsBody(new ArrayList(Collections.singleton(taskId)));
    }

    @Override
    public Function createCall(RequestQueue context) {
        return new GetNotificationSettingsFunction(this, context);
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
