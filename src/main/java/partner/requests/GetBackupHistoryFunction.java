/*
 * Binds a GetBackupHistory request and its queue into a Function that turns a token string into
 * the request's Single.
 */
package partner.requests;

import java.util.function.Function;

import queue.RequestQueue;

public final class GetBackupHistoryFunction implements Function {
    public final GetBackupHistory request;
    public final RequestQueue queue;

    public GetBackupHistoryFunction(GetBackupHistory getBackupHistory, RequestQueue requestQueue) {
        this.request = getBackupHistory;
        this.queue = requestQueue;
    }

    @Override
    public final Object apply(Object str) {
        // The cast throws for non-String input.
        return GetBackupHistory.call(this.request, this.queue, (String) str);
    }
}
