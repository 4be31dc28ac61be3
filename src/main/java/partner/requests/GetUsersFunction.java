/*
 * Maps a token string to the GetUsers Single for the stored queue; non-String input fails the
 * cast.
 */
package partner.requests;

import java.util.function.Function;

import queue.RequestQueue;

public final class GetUsersFunction implements Function {
    public final RequestQueue queue;

    public GetUsersFunction(RequestQueue requestQueue) {
        this.queue = requestQueue;
    }

    @Override
    public final Object apply(Object str) {
        return GetUsers.call(this.queue, (String) str);
    }
}
