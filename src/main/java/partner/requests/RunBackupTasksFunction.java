/*
 * Binds a RunBackupTasks request and its queue into a Function that takes the token string and
 * returns the call's Single.
 */
package partner.requests;

import java.util.function.Function;

import queue.RequestQueue;

public final class RunBackupTasksFunction implements Function {
    public final RunBackupTasks request;
    public final RequestQueue queue;

    public RunBackupTasksFunction(RunBackupTasks runBackupTasks, RequestQueue requestQueue) {
        this.request = runBackupTasks;
        this.queue = requestQueue;
    }

    @Override
    public final Object apply(Object str) {
        return RunBackupTasks.call(this.request, this.queue, (String) str);
    }
}
