/*
 * Binds a GetBackupTasks request and its queue into a Function that turns a token string into the
 * request's Single; the timezone offset is read when apply runs.
 */
package partner.requests;

import java.util.function.Function;

import queue.RequestQueue;

public final class GetBackupTasksFunction implements Function {
    public final GetBackupTasks request;
    public final RequestQueue queue;

    public GetBackupTasksFunction(GetBackupTasks getBackupTasks, RequestQueue requestQueue) {
        this.request = getBackupTasks;
        this.queue = requestQueue;
    }

    @Override
    public final Object apply(Object str) {
        return GetBackupTasks.call(this.request, this.queue, (String) str);
    }
}
