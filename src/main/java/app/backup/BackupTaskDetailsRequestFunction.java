package app.backup;

import java.util.function.Function;

import queue.RequestQueue;

/**
 * Binds a BackupTaskDetailsRequest to its queue; applied to the session token it returns the call.
 */
public final class BackupTaskDetailsRequestFunction implements Function {
    public final BackupTaskDetailsRequest action;
    public final RequestQueue queue;

    public BackupTaskDetailsRequestFunction(BackupTaskDetailsRequest action, RequestQueue queue) {
        this.action = action;
        this.queue = queue;
    }

    @Override
    public final Object apply(Object header) {
        return BackupTaskDetailsRequest.call(this.action, this.queue, (String) header);
    }
}
