package app.backup;

import java.util.function.Function;

import queue.RequestQueue;

/**
 * Adapts RunBackupTasks.call to java.util.function.Function for the request queue.
 */
public final class RunBackupTasksFunction implements Function {
    public final RunBackupTasks action;

    public final RequestQueue context;

    public RunBackupTasksFunction(RunBackupTasks action, RequestQueue context) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final Object apply(Object header) {
        // The input must be a String; anything else throws ClassCastException.
        return RunBackupTasks.call(action, context, (String) header);
    }
}
