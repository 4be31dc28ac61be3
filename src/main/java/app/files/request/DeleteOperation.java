package app.files.request;

import com.talronor.apiclient2.models.body.FilePermanentDeleteRequestBody;
import com.talronor.apiclient2.services.FilesService;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import api.ApiRequest;
import queue.RequestQueue;
import retry2.RetryPredicates;

/**
 * Deletes recycle-bin entries for good: POST files/recycle-bin/delete with their ids.
 */
public class DeleteOperation extends ApiRequest {
    private final List<Long> fileIds = new ArrayList<>();

    public DeleteOperation(List ids) {
        for (Object id : ids) {
            fileIds.add(((Number) id).longValue());
        }
    }

    @Override
    public Function toFunction(RequestQueue queue) {
        return token -> queue.getService(FilesService.class)
                .permanentDeleteFile(queue.getTokenKey() + "=" + token, new FilePermanentDeleteRequestBody(fileIds));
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
