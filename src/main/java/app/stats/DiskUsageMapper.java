/*
 * Binds a RequestQueue to DiskUsageStats.fetchDiskUsage as a Function; apply casts its key to a
 * String session and returns the Single for that request.
 */
package app.stats;

import queue.RequestQueue;

import java.util.function.Function;

public final class DiskUsageMapper implements Function {
    public final RequestQueue context;

    public DiskUsageMapper(final RequestQueue context) {
        this.context = context;
    }

    @Override
    public final Object apply(final Object key) {
        return DiskUsageStats.fetchDiskUsage(this.context, (String) key);
    }
}
