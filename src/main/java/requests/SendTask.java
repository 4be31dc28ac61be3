package requests;

import com.talronor.apiclient2.models.body.RevisionDifferencesBody;
import com.talronor.apiclient2.services.FilesService;

import java.util.List;
import java.util.function.Function;

import api.ApiRequest;
import queue.RequestQueue;
import retry2.RetryPredicates;

/**
 * Sends the revisions of the offline files and gets back those changed on the server: POST
 * storage/personal/get-revision-differences.
 */
public class SendTask extends ApiRequest {
    private final List<RevisionDifferencesBody.FileRevisionInfo> revisions;

    public SendTask(List<RevisionDifferencesBody.FileRevisionInfo> revisions) {
        this.revisions = revisions;
    }

    @Override
    public Function toFunction(RequestQueue queue) {
        return token -> queue.getService(FilesService.class)
                .revisionDifferences(queue.getTokenKey() + "=" + token, new RevisionDifferencesBody(revisions));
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
