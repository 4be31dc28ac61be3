package tagging;

import com.talronor.apiclient2.models.body.AddTagBody;
import com.talronor.apiclient2.services.FilesService;

import java.util.List;

import java.util.function.Function;

import api.ApiRequest;
import queue.RequestQueue;
import retry2.RetryPredicates;

/**
 * Sets a file's tags: POST storage/operations/files/{fileId}/tags.
 */
public class SaveTagsRequest extends ApiRequest {
    private final long fileId;
    private final List<String> tags;

    public SaveTagsRequest(long fileId, List<String> tags) {
        this.fileId = fileId;
        this.tags = tags;
    }

    @Override
    public Function toFunction(RequestQueue queue) {
        return token -> queue.getService(FilesService.class).setTags(queue.getTokenKey() + "=" + token, fileId, new AddTagBody(tags));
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
