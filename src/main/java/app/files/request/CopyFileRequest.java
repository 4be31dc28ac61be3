package app.files.request;

import com.talronor.apiclient2.models.body.CopyMoveRequestBody;
import com.talronor.apiclient2.services.FilesService;

import java.util.function.Function;

import api.ApiRequest;
import queue.RequestQueue;
import retry2.RetryPredicates;

/**
 * Copies one file or folder into the folder newParentId: POST files/copy. A 409 means the folder
 * already holds an item of that name; a 404, that the item or the folder no longer exists.
 */
public class CopyFileRequest extends ApiRequest {
    protected final CopyMoveRequestBody body;

    public CopyFileRequest(long fileId, long newParentId) {
        this.body = new CopyMoveRequestBody(fileId, newParentId);
    }

    @Override
    public Function toFunction(RequestQueue queue) {
        return token -> queue.getService(FilesService.class).copyFile(queue.getTokenKey() + "=" + token, body);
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
