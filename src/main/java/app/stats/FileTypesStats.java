/*
 * Requests file-type statistics from the stats service as an ApiRequest, and its mapper binds the
 * request queue to the fetch. The retry rules always retry auth failures, pass server failures to
 * the shared serverRetry predicate, and never retry in the retryShort case.
 */
package app.stats;

import com.talronor.apiclient2.services.StatsService;

import queue.RequestQueue;

import io.reactivex.Single;

import java.util.function.Function;

import api.ApiRequest;

import retry2.RetryPredicates;

public class FileTypesStats extends ApiRequest {
    public static Single fetchFileTypes(RequestQueue serviceContext, final String session) {
        StatsService service = serviceContext.getService(StatsService.class);
        String name = serviceContext.getKey();
        // The Cookie header is the queue's key, "=", then session, as in DiskUsageStats.
        return service.getStatFileTypes(name + "=" + session);
    }

    @Override
    public Function createMapper(final RequestQueue serviceContext) {
        return new FileTypesMapper(serviceContext);
    }

    @Override
    protected boolean retryAuth(final int attempt, final Throwable error, final int maxRetries) {
        return true;
    }

    @Override
    protected boolean retryServer(final int attempt, final Throwable error, final int maxRetries) {
        // Packs the attempt number, the error and the limit into an AttemptFailure so the shared
        // predicate decides; DiskUsageStats returns false at this point instead.
        return RetryPredicates.serverRetry.test(RetryPredicates.AttemptFailure.of(attempt, error, maxRetries));
    }

    @Override
    protected boolean retryShort(final int attempt, final Throwable error, final int maxRetries) {
        return false;
    }
}
