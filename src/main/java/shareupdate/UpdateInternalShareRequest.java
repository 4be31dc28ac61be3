package shareupdate;

import com.talronor.apiclient2.models.body.InternalSharePatchRequestBody;
import com.talronor.apiclient2.services.FilesService;

import java.util.function.Function;

import api.ApiRequest;
import queue.RequestQueue;
import retry2.RetryPredicates;

/**
 * Changes one user's permission on a shared file: PATCH storage/files/{fileId}/internal-sharing/users/{username}.
 */
public class UpdateInternalShareRequest extends ApiRequest {
    private final long fileId;
    private final String username;
    private final InternalSharePatchRequestBody body;

    public UpdateInternalShareRequest(long fileId, String username, InternalSharePatchRequestBody body) {
        this.fileId = fileId;
        this.username = username;
        this.body = body;
    }

    @Override
    public Function toFunction(RequestQueue queue) {
        return token -> queue.getService(FilesService.class).patchInternalShare(queue.getTokenKey() + "=" + token, fileId, username, body);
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
