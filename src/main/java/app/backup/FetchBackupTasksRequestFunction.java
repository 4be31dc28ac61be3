package app.backup;

import java.util.function.Function;

import queue.RequestQueue;

/**
 * Binds a FetchBackupTasksRequest to its queue; applied to the session token it returns the call.
 */
public final class FetchBackupTasksRequestFunction implements Function {
    public final FetchBackupTasksRequest action;
    public final RequestQueue context;

    public FetchBackupTasksRequestFunction(FetchBackupTasksRequest action, RequestQueue context) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final Object apply(Object header) {
        return FetchBackupTasksRequest.call(this.action, this.context, (String) header);
    }
}
