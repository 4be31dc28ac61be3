package actions;

import com.talronor.apiclient2.models.body.EditFileCommentBody;
import com.talronor.apiclient2.services.FilesService;

import java.util.function.Function;

import api.ApiRequest;
import queue.RequestQueue;
import retry2.RetryPredicates;

/**
 * Changes a comment's text: POST storage/operations/files/comments/{commentId}.
 */
public class EditCommentAction extends ApiRequest {
    private final long commentId;
    private final String content;

    public EditCommentAction(long commentId, String content) {
        this.commentId = commentId;
        this.content = content;
    }

    @Override
    public Function toFunction(RequestQueue queue) {
        return token -> queue.getService(FilesService.class).editFileComment(queue.getTokenKey() + "=" + token, commentId, new EditFileCommentBody(content));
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
