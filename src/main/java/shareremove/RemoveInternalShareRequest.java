package shareremove;

import com.talronor.apiclient2.services.FilesService;

import java.util.function.Function;

import api.ApiRequest;
import queue.RequestQueue;
import retry2.RetryPredicates;

/**
 * Removes one user's access to a shared file: DELETE storage/files/{fileId}/internal-sharing/users/{username}.
 */
public class RemoveInternalShareRequest extends ApiRequest {
    private final long fileId;
    private final String username;

    public RemoveInternalShareRequest(long fileId, String username) {
        this.fileId = fileId;
        this.username = username;
    }

    @Override
    public Function toFunction(RequestQueue queue) {
        return token -> queue.getService(FilesService.class).deleteInternalShare(queue.getTokenKey() + "=" + token, fileId, username);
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
