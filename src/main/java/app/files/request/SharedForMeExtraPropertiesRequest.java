/*
 * Requests extra properties for one file from FilesService.getSharedForMeExtraProperties,
 * identified by owner id and file id. toFunction wraps the request in a
 * SharedForMeExtraPropertiesFunction, and when that is applied with a token, execute joins the
 * queue's token key, "=" and the token into the auth argument.
 */
package app.files.request;

import com.talronor.apiclient2.services.FilesService;

import api.ApiRequest;
import queue.RequestQueue;
import retry2.RetryPredicates;

import io.reactivex.Single;

import java.util.function.Function;

public class SharedForMeExtraPropertiesRequest extends ApiRequest {
    private final long fileId;
    private final long ownerId;

    /**
     * The owner id comes first, then the file id, matching the order execute sends them.
     */
    public SharedForMeExtraPropertiesRequest(long ownerId2, long fileId2) {
        this.ownerId = ownerId2;
        this.fileId = fileId2;
    }

    public static Single execute(SharedForMeExtraPropertiesRequest apiRequest, RequestQueue client, String authToken) {
        return client.getService(FilesService.class).getSharedForMeExtraProperties(client.getTokenKey() + "=" + authToken, apiRequest.ownerId, apiRequest.fileId);
    }

    @Override
    public Function toFunction(RequestQueue client2) {
        return new SharedForMeExtraPropertiesFunction(this, client2);
    }

    /**
     * Returns false for every attempt and code, so auth failures never call for a retry.
     */
    @Override
    protected boolean shouldRetryOnAuthFailure(int attempt, Throwable localError, int statusCode) {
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
