package app.backup;

import java.util.function.Function;

import queue.RequestQueue;

/**
 * Binds a BackupTaskDetailsRequest to its queue; applied to the session token it returns the call.
 */
public final class BackupTaskDetailsRequestFunction implements Function {
    public final BackupTaskDetailsRequest action;
    public final RequestQueue context;

    public BackupTaskDetailsRequestFunction(BackupTaskDetailsRequest action, RequestQueue context) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final Object apply(Object header) {
        return BackupTaskDetailsRequest.call(this.action, this.context, (String) header);
    }
}
