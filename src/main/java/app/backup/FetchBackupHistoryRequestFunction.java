package app.backup;

import java.util.function.Function;

import queue.RequestQueue;

/**
 * Binds a FetchBackupHistoryRequest to its queue; applied to the session token it returns the call.
 */
public final class FetchBackupHistoryRequestFunction implements Function {
    public final FetchBackupHistoryRequest action;
    public final RequestQueue queue;

    public FetchBackupHistoryRequestFunction(FetchBackupHistoryRequest action, RequestQueue queue) {
        this.action = action;
        this.queue = queue;
    }

    @Override
    public final Object apply(Object header) {
        return FetchBackupHistoryRequest.call(this.action, this.queue, (String) header);
    }
}
