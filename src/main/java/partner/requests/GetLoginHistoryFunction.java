/*
 * Binds a GetLoginHistory request and its queue into a Function that takes the token string and
 * returns the request's Single.
 */
package partner.requests;

import java.util.function.Function;

import queue.RequestQueue;

public final class GetLoginHistoryFunction implements Function {
    public final GetLoginHistory request;
    public final RequestQueue queue;

    public GetLoginHistoryFunction(GetLoginHistory getLoginHistory, RequestQueue requestQueue) {
        this.request = getLoginHistory;
        this.queue = requestQueue;
    }

    @Override
    public final Object apply(Object str) {
        return GetLoginHistory.call(this.request, this.queue, (String) str);
    }
}
