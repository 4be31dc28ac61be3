/*
 * Requests a folder's backup path from FilesService.getBackupFilesPath. toFunction wraps the
 * request in a BackupFilesFunction, and when that is applied with a token, execute joins the
 * queue's token key, "=" and the token into the auth argument.
 */
package app.files.request;

import com.talronor.apiclient2.services.FilesService;

import api.ApiRequest;
import queue.RequestQueue;
import retry2.RetryPredicates;

import io.reactivex.Single;

import java.util.function.Function;

public class BackupFilesRequest extends ApiRequest {
    private final long folderId;

    public BackupFilesRequest(long folderId2) {
        this.folderId = folderId2;
    }

    public static Single execute(BackupFilesRequest apiRequest, RequestQueue client, String authToken) {
        return client.getService(FilesService.class).getBackupFilesPath(client.getTokenKey() + "=" + authToken, apiRequest.folderId);
    }

    @Override
    public Function toFunction(RequestQueue client2) {
        return new BackupFilesFunction(this, client2);
    }

    /**
     * Returns false for every attempt and code, so auth failures never call for a retry.
     */
    @Override
    protected boolean shouldRetryOnAuthFailure(int attempt, Throwable localError, int serverStatusCode) {
        return false;
    }

    @Override
    protected boolean shouldRetryByDefault(int attempt, Throwable error, int retryCount) {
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
