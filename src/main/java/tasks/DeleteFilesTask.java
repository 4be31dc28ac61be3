package tasks;

import com.talronor.apiclient2.models.body.FileDeleteRequestBody;
import com.talronor.apiclient2.models.model.FilePath;
import com.talronor.apiclient2.services.FilesService;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import api.ApiRequest;
import queue.RequestQueue;
import retry2.RetryPredicates;

/**
 * Moves the given files to the recycle bin: POST files/delete. The list holds file ids, or
 * FilePath entries whose ids are sent.
 */
public class DeleteFilesTask extends ApiRequest {
    private final List<Long> fileIds;

    public DeleteFilesTask(List ids) {
        this.fileIds = toIds(ids);
    }

    static List<Long> toIds(List ids) {
        List<Long> out = new ArrayList<>();
        for (Object id : ids) {
            out.add(id instanceof FilePath ? ((FilePath) id).getFileId() : ((Number) id).longValue());
        }
        return out;
    }

    @Override
    public Function toFunction(RequestQueue queue) {
        return token -> queue.getService(FilesService.class)
                .deleteFile(queue.getTokenKey() + "=" + token, new FileDeleteRequestBody(fileIds));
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
