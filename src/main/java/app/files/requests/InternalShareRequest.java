/*
 * Posts internal share settings for one file through FilesService.postInternalShare. The share
 * body is built once at construction and reused for every execution. toRequestFunction wraps this
 * request in an InternalShareFunction, which passes the token value to executeInternalShare.
 * Unlike the category requests, isRetryableAfterError defers to RetryPredicates.authRetry.
 */
package app.files.requests;

import com.talronor.apiclient2.models.body.InternalSharePostBody;
import com.talronor.apiclient2.services.FilesService;

import queue.RequestQueue;

import io.reactivex.Single;

import java.util.List;
import java.util.function.Function;

import api.ApiRequest;

import retry2.RetryPredicates;

public class InternalShareRequest extends ApiRequest {

    private final long fileId;
    private final InternalSharePostBody shareBody;

    /**
     * Packs the PIN flags, PIN and email list into an InternalSharePostBody and delegates to the
     * two-argument constructor.
     */
    public InternalShareRequest(long fileId, boolean pinRequired, boolean savePassword, String pinToShare, List emails) {
        this(fileId, new InternalSharePostBody(pinRequired, savePassword, pinToShare, emails));
    }

    public InternalShareRequest(long fileId, InternalSharePostBody body) {
        this.fileId = fileId;
        this.shareBody = body;
    }

    @Override
    protected boolean shouldAlwaysRetry(int attemptNum, Throwable failure, int totalRequests) {
        return true;
    }

    @Override
    protected boolean isRetryableAfterError(int attemptNum, Throwable failure, int totalRequests) {
        // Wraps the attempt number, failure and request count in a ServerFailure for authRetry.
        // shouldRetryOnFailure instead builds an AttemptFailure for serverRetry.
        return RetryPredicates.authRetry.test(RetryPredicates.ServerFailure.of(attemptNum, failure, totalRequests));
    }

    @Override
    protected boolean shouldRetryOnFailure(int attemptNum, Throwable failure, int totalRequests) {
        return RetryPredicates.serverRetry.test(RetryPredicates.AttemptFailure.of(attemptNum, failure, totalRequests));
    }

    @Override
    public Function toRequestFunction(RequestQueue requestContext) {
        return new InternalShareFunction(this, requestContext);
    }

    // The first argument is sent as "<token name>=<token value>".
    public static Single executeInternalShare(InternalShareRequest self, RequestQueue requestQueue, String headerValue) {
        // The same shareBody instance is sent on every execution. Because both fields are final,
        // changing what is shared needs a new request.
        return requestQueue.getService(FilesService.class).postInternalShare(
            requestQueue.getTokenName() + "=" + headerValue,
            self.fileId,
            self.shareBody);
    }
}
