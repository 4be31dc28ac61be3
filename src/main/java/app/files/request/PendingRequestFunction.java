/*
 * Pairs a TrashFilesQuery with a RequestQueue as a Function from auth token to the result of
 * TrashFilesQuery.fetchTrashFiles.
 */
package app.files.request;

import queue.RequestQueue;

import java.util.function.Function;

public final class PendingRequestFunction implements Function {
    public final TrashFilesQuery request;
    public final RequestQueue client;

    public PendingRequestFunction(TrashFilesQuery request, RequestQueue client) {
        this.request = request;
        this.client = client;
    }

    
    /**
     * A non-String argument fails the cast with ClassCastException.
     */
    @Override
    public final Object apply(Object auth) {
        return TrashFilesQuery.fetchTrashFiles(request, client, (String) auth);
    }
}
