/*
 * Requests the comments for one file from FilesService.getFileComments. toFunction wraps the
 * request in a FileCommentsFunction, and when that is applied with a token, execute joins the
 * queue's token key, "=" and the token into the auth argument.
 */
package app.files.request;

import com.talronor.apiclient2.services.FilesService;

import api.ApiRequest;
import queue.RequestQueue;
import retry2.RetryPredicates;

import io.reactivex.Single;

import java.util.function.Function;

public class FileCommentsRequest extends ApiRequest {
    private final long fileId;

    public FileCommentsRequest(long fileId2) {
        this.fileId = fileId2;
    }

    public static Single execute(FileCommentsRequest apiRequest, RequestQueue client, String authToken) {
        return client.getService(FilesService.class).getFileComments(client.getTokenKey() + "=" + authToken, apiRequest.fileId);
    }

    @Override
    public Function toFunction(RequestQueue client2) {
        return new FileCommentsFunction(this, client2);
    }

    /**
     * Returns false for every attempt and code, so auth failures never call for a retry.
     */
    @Override
    protected boolean shouldRetryOnAuthFailure(int attempt, Throwable localError, int responseCode) {
        return false;
    }

    @Override
    protected boolean shouldRetryByDefault(int attempt, Throwable error, int retryReason) {
        return true;
    }

    /**
     * Packs the three arguments into an AttemptFailure and lets RetryPredicates.serverRetry
     * decide.
     */
    @Override
    protected boolean shouldRetryOnAttemptFailure(int attempt, Throwable localError, int serverStatusCode) {
        return RetryPredicates.serverRetry.test(RetryPredicates.AttemptFailure.of(attempt, localError, serverStatusCode));
    }
}
