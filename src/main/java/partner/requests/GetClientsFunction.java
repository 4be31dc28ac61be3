/*
 * Turns a token string into the GetClients Single for its stored queue; a non-String argument
 * fails the cast.
 */
package partner.requests;

import java.util.function.Function;

import queue.RequestQueue;

public final class GetClientsFunction implements Function {
    public final RequestQueue queue;

    public GetClientsFunction(RequestQueue requestQueue) {
        this.queue = requestQueue;
    }

    @Override
    public final Object apply(Object str) {
        return GetClients.call(this.queue, (String) str);
    }
}
