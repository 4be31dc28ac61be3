package categoryclear;

import com.talronor.apiclient2.services.CategoriesService;

import java.util.function.Function;

import api.ApiRequest;
import queue.RequestQueue;
import retry2.RetryPredicates;

/**
 * Clears a file's category: storage/operations/files/{fileId}/categories/{categoryId}.
 */
public class ClearCategoryRequest extends ApiRequest {
    private final long fileId;
    private final long categoryId;

    public ClearCategoryRequest(long fileId, long categoryId) {
        this.fileId = fileId;
        this.categoryId = categoryId;
    }

    @Override
    public Function toFunction(RequestQueue queue) {
        return token -> queue.getService(CategoriesService.class).clearCategoryForFile(queue.getTokenKey() + "=" + token, fileId, categoryId);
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
