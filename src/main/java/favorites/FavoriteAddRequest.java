package favorites;

import com.talronor.apiclient2.models.body.FavoritePostBody;
import com.talronor.apiclient2.services.FilesService;

import java.util.function.Function;

import api.ApiRequest;
import queue.RequestQueue;
import retry2.RetryPredicates;

/**
 * Adds files to the favourites: POST storage/operations/add-to-favorites.
 */
public class FavoriteAddRequest extends ApiRequest {
    private final FavoritePostBody body;

    public FavoriteAddRequest(FavoritePostBody body) {
        this.body = body;
    }

    @Override
    public Function toFunction(RequestQueue queue) {
        return token -> queue.getService(FilesService.class).postAddToFavorites(queue.getTokenKey() + "=" + token, body);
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
