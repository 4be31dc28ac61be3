/*
 * Lists the user's own files through FilesService.getMyFiles on top of FileListRequest. The
 * constructors are private, so createSorted and createQuery are the only ways to build one, and
 * each picks sorted or query mode. Unlike the base class, it hands auth failures to
 * RetryPredicates.authRetry.
 */
package app.files.request;

import com.talronor.apiclient2.services.FilesService;

import queue.RequestQueue;
import retry2.RetryPredicates;

import io.reactivex.Single;

public class MyFilesRequest extends FileListRequest {
    public static MyFilesRequest createSorted(long folderId, String sortField, String sortOrder) {
        return new MyFilesRequest(folderId, sortField, sortOrder);
    }

    public static MyFilesRequest createQuery(long folderId, String query) {
        return new MyFilesRequest(folderId, query);
    }

    private MyFilesRequest(long folderId, String query) {
        super(folderId, query);
    }

    private MyFilesRequest(long folderId, String sortField, String sortOrder) {
        super(folderId, sortField, sortOrder);
    }

    /**
     * Sends the folder id with both sort values; authToken already carries the token key prefix
     * added by fetch.
     */
    @Override
    protected Single fetchPage(RequestQueue client, String authToken, long folderId, String sortField, String sortOrder) {
        return client.getService(FilesService.class).getMyFiles(authToken, folderId, sortField, sortOrder);
    }

    @Override
    protected Single fetchSimplePage(RequestQueue client, String authToken, String query) {
        return client.getService(FilesService.class).getMyFiles(authToken, query);
    }

    /**
     * Overrides the base's fixed false: the decision comes from authRetry, given a ServerFailure
     * of the three arguments.
     */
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
