/*
 * Adapts a RunBackupTasks request to java.util.Function: apply casts its input to the token String
 * and returns the Single from RunBackupTasks.call.
 */
package app.backup;

import java.util.function.Function;

import queue.RequestQueue;

public final class RunBackupTasksFunction implements Function {
    public final RunBackupTasks action;

    public final RequestQueue queue;

    public RunBackupTasksFunction(RunBackupTasks action, RequestQueue queue) {
        this.action = action;
        this.queue = queue;
    }

    @Override
    public final Object apply(Object header) {
        return RunBackupTasks.call(action, queue, (String) header);
    }
}
