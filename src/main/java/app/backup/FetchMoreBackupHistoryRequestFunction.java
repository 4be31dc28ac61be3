package app.backup;

import java.util.function.Function;

import queue.RequestQueue;

/**
 * Binds a FetchMoreBackupHistoryRequest to its queue; applied to the session token it returns the call.
 */
public final class FetchMoreBackupHistoryRequestFunction implements Function {
    public final FetchMoreBackupHistoryRequest action;
    public final RequestQueue queue;

    public FetchMoreBackupHistoryRequestFunction(FetchMoreBackupHistoryRequest action, RequestQueue queue) {
        this.action = action;
        this.queue = queue;
    }

    @Override
    public final Object apply(Object header) {
        return FetchMoreBackupHistoryRequest.call(this.action, this.queue, (String) header);
    }
}
