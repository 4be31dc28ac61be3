/*
 * Wraps a GetBackupHistoryNextPage request and its queue as a Function, so the queue can pass in
 * the auth token later and receive the request's Single.
 */
package partner.requests;

import java.util.function.Function;

import queue.RequestQueue;

public final class GetBackupHistoryNextPageFunction implements Function {
    public final GetBackupHistoryNextPage request;
    public final RequestQueue queue;

    public GetBackupHistoryNextPageFunction(GetBackupHistoryNextPage getBackupHistoryNextPage, RequestQueue requestQueue) {
        this.request = getBackupHistoryNextPage;
        this.queue = requestQueue;
    }

    @Override
    public final Object apply(Object str) {
        return GetBackupHistoryNextPage.call(this.request, this.queue, (String) str);
    }
}
