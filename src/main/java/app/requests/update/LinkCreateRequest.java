package app.requests.update;

import com.google.gson.Gson;
import com.talronor.apiclient2.models.body.PatchLinkShareRequestBody;
import com.talronor.apiclient2.services.FilesService;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.function.Function;

import api.ApiRequest;
import queue.RequestQueue;
import retry2.RetryPredicates;

/**
 * Changes a file's share link (expiry date, password): PATCH storage/personal/files/{fileId}/link-sharing.
 */
public class LinkCreateRequest extends ApiRequest {
    private final long fileId;
    private final PatchLinkShareRequestBody body;

    public LinkCreateRequest(long fileId, PatchLinkShareRequestBody body) {
        this.fileId = fileId;
        this.body = body;
    }

    @Override
    public Function toFunction(RequestQueue queue) {
        return token -> queue.getService(FilesService.class).patchLinkShare(queue.getTokenKey() + "=" + token, "application/json", fileId,
                RequestBody.create(new Gson().toJson(body), MediaType.get("application/json")));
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
