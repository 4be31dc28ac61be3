/*
 * Lists shared-for-me files through FilesService.getSharedForMeFiles. Besides the base's folder
 * id, sorted mode sends a second id, cachedFolderId, which the first fetchPage fills from the
 * folder id if it still holds -1. Query mode sets -1 and never reads it, since fetch routes that
 * mode to fetchSimplePage.
 */
package app.files.request;

import com.talronor.apiclient2.services.FilesService;

import queue.RequestQueue;
import retry2.RetryPredicates;

import io.reactivex.Single;

public class SharedForMeFilesRequest extends FileListRequest {
    /**
     * -1 means not yet set; the field is mutable and keeps its value across fetches of the same
     * request.
     */
    private long cachedFolderId;

    public SharedForMeFilesRequest(long folderId, String query) {
        super(folderId, query);
        this.cachedFolderId = -1L;
    }

    public SharedForMeFilesRequest(long cachedFolderId2, long folderId, String sortField, String sortOrder) {
        super(folderId, sortField, sortOrder);
        this.cachedFolderId = cachedFolderId2;
    }

    @Override
    protected Single fetchPage(RequestQueue client, String authToken, long parentFolderId, String sortField, String sortOrder) {
        FilesService filesService = client.getService(FilesService.class);
        // Example: built with cachedFolderId -1 and folderId 42, the first and every later call
        // send 42 and 42; built with 7, they send 7 and 42.
        if (this.cachedFolderId == -1L) {
            this.cachedFolderId = parentFolderId;
        }
        return filesService.getSharedForMeFiles(authToken, this.cachedFolderId, parentFolderId, sortField, sortOrder);
    }

    @Override
    protected Single fetchSimplePage(RequestQueue client, String authToken, String query) {
        return client.getService(FilesService.class).getSharedForMeFiles(authToken, query);
    }

    @Override
    protected boolean shouldRetryOnAuthFailure(int attempt, Throwable localError, int responseCode) {
        return RetryPredicates.authRetry.test(RetryPredicates.ServerFailure.of(attempt, localError, responseCode));
    }

    @Override
    protected boolean shouldRetryByDefault(int attempt, Throwable error, int retryCount) {
        return true;
    }

    @Override
    protected boolean shouldRetryOnAttemptFailure(int attempt, Throwable localError, int serverStatusCode) {
        return RetryPredicates.serverRetry.test(RetryPredicates.AttemptFailure.of(attempt, localError, serverStatusCode));
    }
}
