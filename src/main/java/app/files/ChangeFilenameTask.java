/*
 * Describes a request that renames one file by id, to be run as an ApiRequest through a
 * RequestQueue. createRequest returns a FileRenameFunction. Given a token, that function calls
 * renameFile, which looks up FilesService and calls patchChangeFileName with a ChangeFilenameBody
 * carrying the new name. The three shouldRetry overrides decide retries: auth and server errors go
 * through RetryPredicates, and every other error is reported as retryable.
 */
package app.files;

import com.talronor.apiclient2.models.body.ChangeFilenameBody;
import com.talronor.apiclient2.services.FilesService;

import io.reactivex.Single;

import java.util.function.Function;

import queue.RequestQueue;
import api.ApiRequest;
import retry2.RetryPredicates;

public class ChangeFilenameTask extends ApiRequest {

    private final long fileId;
    private final String newName;

    public ChangeFilenameTask(long fileId, String newName) {
        this.fileId = fileId;
        this.newName = newName;
    }

    @Override
    public Function createRequest(RequestQueue serviceLocator) {
        return new FileRenameFunction(this, serviceLocator);
    }

    public static Single renameFile(ChangeFilenameTask task, RequestQueue serviceLocator, String token) {
        // The credential argument is the queue's token key joined to the token with "=". For
        // example, key k and token abc give "k=abc".
        return serviceLocator.getService(FilesService.class)
                .patchChangeFileName(serviceLocator.getTokenKey() + "=" + token, task.fileId, new ChangeFilenameBody(task.newName));
    }

    @Override
    protected boolean shouldRetryOnAuthError(int maxAttempt, Throwable e, int maxRetries) {
        return RetryPredicates.authRetry
                .test(RetryPredicates.ServerFailure.of(maxAttempt, e, maxRetries));
    }

    @Override
    protected boolean shouldRetryOnServerError(int maxAttempt, Throwable e, int maxRetries) {
        return RetryPredicates.serverRetry
                .test(RetryPredicates.AttemptFailure.of(maxAttempt, e, maxRetries));
    }

    @Override
    protected boolean shouldRetryOnOtherError(int maxAttempt, Throwable e, int maxRetries) {
        // Ignores the attempt count and the error, so this case never stops retrying on its own.
        return true;
    }

}
