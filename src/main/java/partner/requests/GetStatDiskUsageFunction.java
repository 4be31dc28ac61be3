/*
 * Turns a token string into the GetStatDiskUsage Single for the stored queue; no request instance
 * is held, since the call takes no parameters.
 */
package partner.requests;

import java.util.function.Function;

import queue.RequestQueue;

public final class GetStatDiskUsageFunction implements Function {
    public final RequestQueue queue;

    public GetStatDiskUsageFunction(RequestQueue requestQueue) {
        this.queue = requestQueue;
    }

    @Override
    public final Object apply(Object str) {
        return GetStatDiskUsage.call(this.queue, (String) str);
    }
}
