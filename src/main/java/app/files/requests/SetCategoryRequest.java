/*
 * Assigns one category to one file, both given by id, through
 * CategoriesService.setCategoryForFile. toRequestFunction wraps this request in a
 * SetCategoryFunction, which supplies the token value to executeSetCategory. Its retry answers
 * match CategoryNamesRequest: isRetryableAfterError is always false, shouldAlwaysRetry is always
 * true, and shouldRetryOnFailure defers to RetryPredicates.serverRetry.
 */
package app.files.requests;

import com.talronor.apiclient2.services.CategoriesService;

import queue.RequestQueue;

import io.reactivex.Single;

import java.util.function.Function;

import api.ApiRequest;

import retry2.RetryPredicates;

public class SetCategoryRequest extends ApiRequest {

    private final long fileId;
    private final long categoryId;

    /**
     * Both ids are long, so swapping the file and category arguments still compiles. Keep callers
     * in file-then-category order.
     */
    public SetCategoryRequest(long fileId, long categoryId) {
        this.fileId = fileId;
        this.categoryId = categoryId;
    }

    @Override
    protected boolean isRetryableAfterError(int attemptNum, Throwable failure, int totalRequests) {
        return false;
    }

    @Override
    protected boolean shouldAlwaysRetry(int attemptNum, Throwable failure, int totalRequests) {
        return true;
    }

    @Override
    protected boolean shouldRetryOnFailure(int attemptNum, Throwable failure, int totalRequests) {
        return RetryPredicates.serverRetry.test(RetryPredicates.AttemptFailure.of(attemptNum, failure, totalRequests));
    }

    @Override
    public Function toRequestFunction(RequestQueue requestContext) {
        return new SetCategoryFunction(this, requestContext);
    }

    // The first argument is sent as "<token name>=<token value>".
    public static Single executeSetCategory(SetCategoryRequest self, RequestQueue requestQueue, String headerValue) {
        // Passes fileId before categoryId, matching the constructor order.
        return requestQueue.getService(CategoriesService.class).setCategoryForFile(
            requestQueue.getTokenName() + "=" + headerValue,
            self.fileId,
            self.categoryId);
    }
}
