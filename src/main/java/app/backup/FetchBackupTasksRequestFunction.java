package app.backup;

import java.util.function.Function;

import queue.RequestQueue;

/**
 * Binds a FetchBackupTasksRequest to its queue; applied to the session token it returns the call.
 */
public final class FetchBackupTasksRequestFunction implements Function {
    public final FetchBackupTasksRequest action;
    public final RequestQueue queue;

    public FetchBackupTasksRequestFunction(FetchBackupTasksRequest action, RequestQueue queue) {
        this.action = action;
        this.queue = queue;
    }

    @Override
    public final Object apply(Object header) {
        return FetchBackupTasksRequest.call(this.action, this.queue, (String) header);
    }
}
