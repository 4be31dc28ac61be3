package app.stats;

import com.talronor.apiclient2.services.StatsService;

import queue.RequestQueue;

import io.reactivex.Single;

import java.util.function.Function;

import api.ApiRequest;

public class DiskUsageStats extends ApiRequest {
    /**
     * Asks the stats service for disk usage, with a Cookie header that joins the queue's key and
     * session with an equals sign: key "a" and session "7" give "a=7".
     */
    public static Single fetchDiskUsage(RequestQueue context, final String session) {
        StatsService service = context.getService(StatsService.class);
        String name = context.getKey();
        return service.getStatDiskUsage(name + "=" + session);
    }

    @Override
    public Function createMapper(final RequestQueue context) {
        return new DiskUsageMapper(context);
    }

    /**
     * Auth failures are always retried; server and short failures never are.
     */
    @Override
    protected boolean retryAuth(final int attempt, final Throwable error, final int total) {
        return true;
    }

    @Override
    protected boolean retryServer(final int attempt, final Throwable error, final int total) {
        return false;
    }

    @Override
    protected boolean retryShort(final int attempt, final Throwable error, final int total) {
        return false;
    }
}
