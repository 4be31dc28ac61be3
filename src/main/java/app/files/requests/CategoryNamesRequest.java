/*
 * Sends a list of category names to CategoriesService.updateCategoryNames. toRequestFunction wraps
 * this request and a RequestQueue in a CategoryNamesFunction, which later supplies the token value
 * to executeUpdateCategoryNames. The three overrides answer the retry predicates of ApiRequest.
 */
package app.files.requests;

import com.talronor.apiclient2.models.response.CategoriesResponse;
import com.talronor.apiclient2.services.CategoriesService;

import queue.RequestQueue;

import io.reactivex.Single;

import java.util.List;
import java.util.function.Function;

import api.ApiRequest;

import retry2.RetryPredicates;

public class CategoryNamesRequest extends ApiRequest {

    /**
     * Stored as given, not copied, and wrapped in a new CategoriesResponse on each execute call.
     */
    private final List categories;

    public CategoryNamesRequest(List categories) {
        this.categories = categories;
    }

    @Override
    protected boolean isRetryableAfterError(int attemptNum, Throwable failure, int totalRequests) {
        // Always false, whatever the attempt. The share requests, by contrast, consult
        // RetryPredicates.authRetry here.
        return false;
    }

    @Override
    protected boolean shouldAlwaysRetry(int attemptNum, Throwable failure, int totalRequests) {
        return true;
    }

    @Override
    protected boolean shouldRetryOnFailure(int attemptNum, Throwable failure, int totalRequests) {
        // Packs the attempt number, failure and request count into an AttemptFailure for the
        // serverRetry predicate.
        return RetryPredicates.serverRetry.test(RetryPredicates.AttemptFailure.of(attemptNum, failure, totalRequests));
    }

    @Override
    public Function toRequestFunction(RequestQueue requestContext) {
        return new CategoryNamesFunction(this, requestContext);
    }

    // The first argument is sent as "<token name>=<token value>".
    public static Single executeUpdateCategoryNames(CategoryNamesRequest self, RequestQueue requestQueue, String headerValue) {
        return requestQueue.getService(CategoriesService.class).updateCategoryNames(
            requestQueue.getTokenName() + "=" + headerValue,
            new CategoriesResponse(self.categories)
        );
    }
}
