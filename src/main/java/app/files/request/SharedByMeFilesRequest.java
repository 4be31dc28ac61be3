/*
 * Lists shared-by-me files through FilesService.getSharedByMeFiles, using FileListRequest's two
 * modes. Unlike the base class, auth failures go to RetryPredicates.authRetry, while attempt
 * failures still go to serverRetry.
 */
package app.files.request;

import com.talronor.apiclient2.services.FilesService;

import queue.RequestQueue;
import retry2.RetryPredicates;

import io.reactivex.Single;

public class SharedByMeFilesRequest extends FileListRequest {
    public SharedByMeFilesRequest(long folderId, String query) {
        super(folderId, query);
    }

    public SharedByMeFilesRequest(long folderId, String sortField, String sortOrder) {
        super(folderId, sortField, sortOrder);
    }

    /**
     * parentFolderId is the folderId stored at construction, passed through unchanged by fetch.
     */
    @Override
    protected Single fetchPage(RequestQueue client, String authToken, long parentFolderId, String sortField, String sortOrder) {
        return client.getService(FilesService.class).getSharedByMeFiles(authToken, parentFolderId, sortField, sortOrder);
    }

    @Override
    protected Single fetchSimplePage(RequestQueue client, String authToken, String query) {
        return client.getService(FilesService.class).getSharedByMeFiles(authToken, query);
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
