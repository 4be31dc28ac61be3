/*
 * Asks FilesService.makeLinkShare for a link share of one file, identified only by its id.
 * toRequestFunction wraps this request in a LinkShareFunction, which supplies the token value to
 * executeLinkShare. isRetryableAfterError defers to RetryPredicates.authRetry,
 * shouldRetryOnFailure defers to serverRetry, and shouldAlwaysRetry answers true.
 */
package app.files.requests;

import com.talronor.apiclient2.services.FilesService;

import queue.RequestQueue;

import io.reactivex.Single;

import java.util.function.Function;

import api.ApiRequest;

import retry2.RetryPredicates;

public class LinkShareRequest extends ApiRequest {

    /**
     * The only value passed to makeLinkShare besides the token header.
     */
    private final long fileId;

    public LinkShareRequest(long fileId) {
        this.fileId = fileId;
    }

    @Override
    protected boolean shouldAlwaysRetry(int attemptNum, Throwable failure, int totalRequests) {
        return true;
    }

    @Override
    protected boolean isRetryableAfterError(int attemptNum, Throwable failure, int totalRequests) {
        // Uses a ServerFailure wrapper for authRetry, where shouldRetryOnFailure uses an
        // AttemptFailure for serverRetry.
        return RetryPredicates.authRetry.test(RetryPredicates.ServerFailure.of(attemptNum, failure, totalRequests));
    }

    @Override
    protected boolean shouldRetryOnFailure(int attemptNum, Throwable failure, int totalRequests) {
        return RetryPredicates.serverRetry.test(RetryPredicates.AttemptFailure.of(attemptNum, failure, totalRequests));
    }

    @Override
    public Function toRequestFunction(RequestQueue requestContext) {
        return new LinkShareFunction(this, requestContext);
    }

    // The first argument is sent as "<token name>=<token value>".
    public static Single executeLinkShare(LinkShareRequest self, RequestQueue requestQueue, String headerValue) {
        return requestQueue.getService(FilesService.class).makeLinkShare(
            requestQueue.getTokenName() + "=" + headerValue,
            self.fileId);
    }
}
