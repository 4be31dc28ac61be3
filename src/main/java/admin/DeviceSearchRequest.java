package admin;

import com.talronor.apiclient2.services.BackupService;

import java.util.function.Function;

import api.ApiRequest;
import queue.RequestQueue;
import retry2.RetryPredicates;

/**
 * Devices for the search screen: GET rest/devices/search, the first limit devices whose name
 * holds the typed text.
 */
public class DeviceSearchRequest extends ApiRequest {
    private final String query;
    private final long limit;

    public DeviceSearchRequest(String query, long limit) {
        this.query = query;
        this.limit = limit;
    }

    @Override
    public Function toFunction(RequestQueue queue) {
        return token -> queue.getService(BackupService.class).getDevicesByName(queue.getTokenKey() + "=" + token, 0, limit, query);
    }

    @Override
    protected boolean shouldRetryOnAuthFailure(int attempt, Throwable error, int retries) {
        return false;
    }

    @Override
    protected boolean shouldRetryByDefault(int attempt, Throwable error, int retries) {
        return true;
    }

    @Override
    protected boolean shouldRetryOnAttemptFailure(int attempt, Throwable error, int retries) {
        return RetryPredicates.serverRetry.test(RetryPredicates.AttemptFailure.of(attempt, error, retries));
    }
}
