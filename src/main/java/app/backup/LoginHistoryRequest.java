package app.backup;

import com.talronor.apiclient2.services.AdminService;

import io.reactivex.Single;

import java.util.function.Function;

import queue.RequestQueue;
import api.ApiRequest;
import retry2.RetryPredicates;

/**
 * Fetches the login history of one user's device, identified by its session id (AdminService.getLoginHistory).
 */
public class LoginHistoryRequest extends ApiRequest {

    private final long userId;
    private final String sid;

    public LoginHistoryRequest(long userId, String sid) {
        this.userId = userId;
        this.sid = sid;
    }

    @Override
    public Function createFunction(RequestQueue queue) {
        return new LoginHistoryRequestFunction(this, queue);
    }

    @Override
    protected boolean retryOnNetworkError(int attemptCount, Throwable error, int maxAttempts) {
        return RetryPredicates.authRetry.test(RetryPredicates.ServerFailure.of(attemptCount, error, maxAttempts));
    }

    @Override
    protected boolean retryOnAnyError(int attemptCount, Throwable error, int maxAttempts) {
        return true;
    }

    @Override
    protected boolean retryOnServerError(int attemptCount, Throwable error, int maxAttempts) {
        return RetryPredicates.serverRetry.test(RetryPredicates.AttemptFailure.of(attemptCount, error, maxAttempts));
    }

    // The header is "<token name>=<session>".
    public static Single call(LoginHistoryRequest action, RequestQueue queue, String header) {
        return queue.getService(AdminService.class).getLoginHistory(queue.getTokenName() + "=" + header, action.userId, action.sid);
    }
}
