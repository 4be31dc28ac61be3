package app.backup;

import java.util.function.Function;

import queue.RequestQueue;

/**
 * Binds a BackupTaskScheduleRequest to its queue; applied to the session token it returns the call.
 */
public final class BackupTaskScheduleRequestFunction implements Function {
    public final BackupTaskScheduleRequest action;
    public final RequestQueue queue;

    public BackupTaskScheduleRequestFunction(BackupTaskScheduleRequest action, RequestQueue queue) {
        this.action = action;
        this.queue = queue;
    }

    @Override
    public final Object apply(Object header) {
        return BackupTaskScheduleRequest.call(this.action, this.queue, (String) header);
    }
}
