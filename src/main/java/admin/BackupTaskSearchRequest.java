package admin;

import com.talronor.apiclient2.services.BackupService;

import java.util.function.Function;

import api.ApiRequest;
import queue.RequestQueue;
import retry2.RetryPredicates;

/**
 * Backup tasks for the search screen: GET backup/tasks/search, the first limit tasks whose name
 * holds the typed text.
 */
public class BackupTaskSearchRequest extends ApiRequest {
    private final String query;
    private final long limit;

    public BackupTaskSearchRequest(String query, long limit) {
        this.query = query;
        this.limit = limit;
    }

    @Override
    public Function toFunction(RequestQueue queue) {
        return token -> queue.getService(BackupService.class).getBackupTasksByName(queue.getTokenKey() + "=" + token, 0, limit, query);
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
