/*
 * Adapts a DeleteBackupTasks request and its queue to a Function from token to the request's
 * Single.
 */
package partner.requests;

import java.util.function.Function;

import queue.RequestQueue;

public final class DeleteBackupTasksFunction implements Function {
    public final DeleteBackupTasks request;
    public final RequestQueue queue;

    public DeleteBackupTasksFunction(DeleteBackupTasks deleteBackupTasks, RequestQueue requestQueue) {
        this.request = deleteBackupTasks;
        this.queue = requestQueue;
    }

    @Override
    public final Object apply(Object str) {
        // A non-String argument fails this cast; a null one passes and becomes the text "null" in
        // the header.
        return DeleteBackupTasks.call(this.request, this.queue, (String) str);
    }
}
