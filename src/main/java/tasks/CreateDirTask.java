package tasks;

import com.talronor.apiclient2.models.body.CreateDirRequestBody;
import com.talronor.apiclient2.services.FilesService;

import java.util.function.Function;

import api.ApiRequest;
import queue.RequestQueue;
import retry2.RetryPredicates;

/**
 * Creates a folder in parentId: POST storage/operations/files/{parentId}/children. The answer is
 * a CreateDirResponse; a rejected name comes back as an error of type "invalidItemName".
 */
public class CreateDirTask extends ApiRequest {
    private final String dirName;
    private final long parentId;

    public CreateDirTask(String dirName, long parentId) {
        this.dirName = dirName;
        this.parentId = parentId;
    }

    @Override
    public Function toFunction(RequestQueue queue) {
        return token -> queue.getService(FilesService.class)
                .mkDir(queue.getTokenKey() + "=" + token, parentId, new CreateDirRequestBody(dirName));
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
