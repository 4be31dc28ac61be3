/*
 * Binds a RequestQueue to FileTypesStats.fetchFileTypes as a Function; apply casts its key to a
 * String session and returns the Single built for that request.
 */
package app.stats;

import queue.RequestQueue;

import java.util.function.Function;

public final class FileTypesMapper implements Function {
    public final RequestQueue requestQueue;

    public FileTypesMapper(final RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    @Override
    public final Object apply(final Object key) {
        return FileTypesStats.fetchFileTypes(this.requestQueue, (String) key);
    }
}
