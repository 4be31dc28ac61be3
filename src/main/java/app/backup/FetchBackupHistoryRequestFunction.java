package app.backup;

import java.util.function.Function;

import queue.RequestQueue;

/**
 * Binds a FetchBackupHistoryRequest to its queue; applied to the session token it returns the call.
 */
public final class FetchBackupHistoryRequestFunction implements Function {
    public final FetchBackupHistoryRequest action;
    public final RequestQueue context;

    public FetchBackupHistoryRequestFunction(FetchBackupHistoryRequest action, RequestQueue context) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final Object apply(Object header) {
        return FetchBackupHistoryRequest.call(this.action, this.context, (String) header);
    }
}
