/*
 * Wraps a GetBackupTaskSchedule request and its queue as a Function from token string to the
 * request's Single, which the queue invokes once it has a token.
 */
package partner.requests;

import java.util.function.Function;

import queue.RequestQueue;

public final class GetBackupTaskScheduleFunction implements Function {
    public final GetBackupTaskSchedule request;
    public final RequestQueue queue;

    public GetBackupTaskScheduleFunction(GetBackupTaskSchedule getBackupTaskSchedule, RequestQueue requestQueue) {
        this.request = getBackupTaskSchedule;
        this.queue = requestQueue;
    }

    @Override
    public final Object apply(Object str) {
        return GetBackupTaskSchedule.call(this.request, this.queue, (String) str);
    }
}
