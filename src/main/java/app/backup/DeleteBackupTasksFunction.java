package app.backup;

import java.util.function.Function;

import queue.RequestQueue;

/**
 * Binds a DeleteBackupTasks to its queue; applied to the session token it returns the call.
 */
public final class DeleteBackupTasksFunction implements Function {
    public final DeleteBackupTasks action;
    public final RequestQueue queue;

    public DeleteBackupTasksFunction(DeleteBackupTasks action, RequestQueue queue) {
        this.action = action;
        this.queue = queue;
    }

    @Override
    public final Object apply(Object header) {
        return DeleteBackupTasks.call(this.action, this.queue, (String) header);
    }
}
