package categories;

import com.talronor.apiclient2.services.CategoriesService;

import java.util.function.Function;

import api.ApiRequest;
import queue.RequestQueue;
import retry2.RetryPredicates;

/**
 * Reads the user's file categories: GET storage/operations/files/categories.
 */
public class CategoriesRequest extends ApiRequest {

    @Override
    public Function toFunction(RequestQueue queue) {
        return token -> queue.getService(CategoriesService.class).getCategories(queue.getTokenKey() + "=" + token);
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
