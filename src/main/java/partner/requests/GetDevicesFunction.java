/*
 * Adapts the queue into a Function that, given a token string, returns the GetDevices call's
 * Single.
 */
package partner.requests;

import java.util.function.Function;

import queue.RequestQueue;

public final class GetDevicesFunction implements Function {
    public final RequestQueue queue;

    public GetDevicesFunction(RequestQueue requestQueue) {
        this.queue = requestQueue;
    }

    @Override
    public final Object apply(Object str) {
        return GetDevices.call(this.queue, (String) str);
    }
}
