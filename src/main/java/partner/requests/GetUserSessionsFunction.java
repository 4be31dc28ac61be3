/*
 * Adapts the queue into a Function that maps a token string to the GetUserSessions call's Single.
 */
package partner.requests;

import java.util.function.Function;

import queue.RequestQueue;

public final class GetUserSessionsFunction implements Function {
    public final RequestQueue queue;

    public GetUserSessionsFunction(RequestQueue requestQueue) {
        this.queue = requestQueue;
    }

    @Override
    public final Object apply(Object str) {
        return GetUserSessions.call(this.queue, (String) str);
    }
}
