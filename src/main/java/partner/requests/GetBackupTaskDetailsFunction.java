/*
 * Binds a GetBackupTaskDetails request and its queue into a Function that takes the token string
 * and returns the call's Single.
 */
package partner.requests;

import java.util.function.Function;

import queue.RequestQueue;

public final class GetBackupTaskDetailsFunction implements Function {
    public final GetBackupTaskDetails request;
    public final RequestQueue queue;

    public GetBackupTaskDetailsFunction(GetBackupTaskDetails getBackupTaskDetails, RequestQueue requestQueue) {
        this.request = getBackupTaskDetails;
        this.queue = requestQueue;
    }

    @Override
    public final Object apply(Object str) {
        // Any non-String argument fails this cast.
        return GetBackupTaskDetails.call(this.request, this.queue, (String) str);
    }
}
