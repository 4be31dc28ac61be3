package requests;

import com.talronor.apiclient2.models.body.RestoreFileRequestBody;
import com.talronor.apiclient2.services.FilesService;

import java.util.function.Function;

import api.ApiRequest;
import queue.RequestQueue;
import retry2.RetryPredicates;

/**
 * Restores one recycle-bin entry into the folder newParentId: POST files/recycle-bin/restore.
 * A 404 means the entry (or the folder) no longer exists.
 */
public class FolderRequest extends ApiRequest {
    private final long fileId;
    private final long newParentId;

    public FolderRequest(long fileId, long newParentId) {
        this.fileId = fileId;
        this.newParentId = newParentId;
    }

    @Override
    public Function toFunction(RequestQueue queue) {
        return token -> queue.getService(FilesService.class)
                .restoreFile(queue.getTokenKey() + "=" + token, new RestoreFileRequestBody(fileId, newParentId));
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
