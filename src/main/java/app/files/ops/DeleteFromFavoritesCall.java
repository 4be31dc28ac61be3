/*
 * Request that removes one item from favorites, sending a FavoriteDeleteBody built once from the
 * id in the constructor. createCall returns a DeleteFromFavoritesFunction. That function's apply
 * passes a string value to deleteFromFavorites, which joins it with the queue's token name into
 * the header and returns the service's Single.
 */
package app.files.ops;

import com.talronor.apiclient2.models.body.FavoriteDeleteBody;
import com.talronor.apiclient2.services.FilesService;

import io.reactivex.Single;

import java.util.function.Function;

import queue.RequestQueue;

import api.ApiRequest;

import retry2.RetryPredicates;

public class DeleteFromFavoritesCall extends ApiRequest {
    private FavoriteDeleteBody body;

    public DeleteFromFavoritesCall(long id)
    {
        this.body = new FavoriteDeleteBody(id);
    }

    @Override
    public Function createCall(RequestQueue requestQueue)
    {
        return new DeleteFromFavoritesFunction(this, requestQueue);
    }

    /**
     * Unlike the comment delete, plain retries are always refused and reauthentication is
     * requested whatever the code; retries on error follow RetryPredicates.serverRetry.
     */
    @Override
    protected boolean shouldRetry(int code, Throwable error, int attempt) { return false; }

    @Override
    protected boolean shouldReauthenticate(int code, Throwable error, int attempt)
    {
        return true;
    }

    @Override
    protected boolean shouldRetryOnError(int code, Throwable error, int attempt)
    {
        return RetryPredicates.serverRetry.test(RetryPredicates.AttemptFailure.of(code, error, attempt));
    }

    public static Single deleteFromFavorites(DeleteFromFavoritesCall deleteFromFavoritesCall, RequestQueue requestQueue, String value) {
        FilesService service = requestQueue.getService(FilesService.class);

        // "<token name>=<value>" pair sent with the request
        String header = requestQueue.getTokenName() + "=" + value;

        return service.deleteFromFavorites(header, deleteFromFavoritesCall.body);
    }
}
