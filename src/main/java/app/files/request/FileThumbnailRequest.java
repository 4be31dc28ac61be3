/*
 * Requests a file's thumbnail from FilesService.getFileThumbnail for the stored file id.
 * toFunction wraps the request in a FileThumbnailFunction; when that is applied, execute builds
 * the tokenKey=token string with a StringBuilder and makes the call. The retry hooks decline
 * auth-failure retries, always allow the default retry and leave attempt failures to
 * RetryPredicates.serverRetry.
 */
package app.files.request;

import com.talronor.apiclient2.services.FilesService;

import api.ApiRequest;
import queue.RequestQueue;
import retry2.RetryPredicates;

import io.reactivex.Single;

import java.util.function.Function;

public class FileThumbnailRequest extends ApiRequest {
    private final long fileId;
    /**
     * Selects which branch of execute runs; each branch sends the file id with the prefixed token.
     */
    private final boolean useLargeThumbnail;

    /**
     * The flag comes first, then the file id.
     */
    public FileThumbnailRequest(boolean useLargeThumbnail2, long fileId2) {
        this.useLargeThumbnail = useLargeThumbnail2;
        this.fileId = fileId2;
    }

    public static Single execute(FileThumbnailRequest apiRequest, RequestQueue client, String authToken) {
        FilesService filesService = client.getService(FilesService.class);
        if (apiRequest.useLargeThumbnail) {
            StringBuilder sb = new StringBuilder();
            sb.append(client.getTokenKey());
            sb.append("=");
            sb.append(authToken);
            return filesService.getFileThumbnail(sb.toString(), apiRequest.fileId);
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append(client.getTokenKey());
        sb2.append("=");
        sb2.append(authToken);
        return filesService.getFileThumbnail(sb2.toString(), apiRequest.fileId);
    }

    @Override
    public Function toFunction(RequestQueue client2) {
        return new FileThumbnailFunction(this, client2);
    }

    @Override
    protected boolean shouldRetryOnAuthFailure(int attempt, Throwable localError, int responseCode) {
        return false;
    }

    @Override
    protected boolean shouldRetryByDefault(int attempt, Throwable error, int retryReason) {
        return true;
    }

    @Override
    protected boolean shouldRetryOnAttemptFailure(int attempt, Throwable localError, int serverStatusCode) {
        return RetryPredicates.serverRetry.test(RetryPredicates.AttemptFailure.of(attempt, localError, serverStatusCode));
    }
}
