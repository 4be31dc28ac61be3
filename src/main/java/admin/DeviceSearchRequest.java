package admin;

import com.talronor.apiclient2.services.AdminService;

import java.util.function.Function;

import api.ApiRequest;
import queue.RequestQueue;
import retry2.RetryPredicates;

/**
 * Devices for the search screen: GET rest/admin/devices. The service declares no query
 * parameters, so the typed text and the result limit are not sent.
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
        return token -> queue.getService(AdminService.class).getDevices(queue.getTokenKey() + "=" + token);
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
