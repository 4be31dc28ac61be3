package create;

import com.talronor.apiclient2.models.body.EditFileCommentBody;
import com.talronor.apiclient2.services.FilesService;

import java.util.function.Function;

import api.ApiRequest;
import queue.RequestQueue;
import retry2.RetryPredicates;

/**
 * Adds a comment to a file: POST storage/operations/files/{fileId}/comments.
 */
public class AddFileCommentCall extends ApiRequest {
    private final long fileId;
    private final String content;

    public AddFileCommentCall(long fileId, String content) {
        this.fileId = fileId;
        this.content = content;
    }

    @Override
    public Function toFunction(RequestQueue queue) {
        return token -> queue.getService(FilesService.class).addFileComment(queue.getTokenKey() + "=" + token, fileId, new EditFileCommentBody(content));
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
