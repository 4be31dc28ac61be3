package app.requests.status;

import com.talronor.apiclient2.services.FilesService;

import java.util.function.Function;

import api.ApiRequest;
import queue.RequestQueue;
import retry2.RetryPredicates;

/**
 * Reads a file's share link: GET storage/personal/files/{fileId}/link-sharing.
 */
public class LinkStatusRequest extends ApiRequest {
    private final long fileId;

    public LinkStatusRequest(long fileId) {
        this.fileId = fileId;
    }

    @Override
    public Function toFunction(RequestQueue queue) {
        return token -> queue.getService(FilesService.class).getLinkSharing(queue.getTokenKey() + "=" + token, fileId);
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
