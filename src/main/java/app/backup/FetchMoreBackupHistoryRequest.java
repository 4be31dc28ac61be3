package app.backup;

import com.talronor.apiclient2.services.AdminService;

import io.reactivex.Single;

import java.util.function.Function;

import queue.RequestQueue;
import api.ApiRequest;
import retry2.RetryPredicates;

/**
 * Fetches the next page of a backup history from the server's nextPageUrl (AdminService.getBackupHistoryNextPage).
 */
public class FetchMoreBackupHistoryRequest extends ApiRequest {

    private final String nextPageUrl;

    public FetchMoreBackupHistoryRequest(String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }

    @Override
    public Function createFunction(RequestQueue queue) {
        return new FetchMoreBackupHistoryRequestFunction(this, queue);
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
    public static Single call(FetchMoreBackupHistoryRequest action, RequestQueue queue, String header) {
        return queue.getService(AdminService.class).getBackupHistoryNextPage(queue.getTokenName() + "=" + header, action.nextPageUrl);
    }
}
