/*
 * Turns a token string into the GetBackupStatuses Single for its stored queue; no request instance
 * is kept because the call takes no parameters.
 */
package partner.requests;

import java.util.function.Function;

import queue.RequestQueue;

public final class GetBackupStatusesFunction implements Function {
    public final RequestQueue queue;

    public GetBackupStatusesFunction(RequestQueue requestQueue) {
        this.queue = requestQueue;
    }

    @Override
    public final Object apply(Object str) {
        return GetBackupStatuses.call(this.queue, (String) str);
    }
}
