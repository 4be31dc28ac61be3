package app.backup;

import java.util.function.Function;

import queue.RequestQueue;

/**
 * Binds a GetAdminUserSessionsRequest to its queue; applied to the session token it returns the call.
 */
public final class GetAdminUserSessionsRequestFunction implements Function {
    public final GetAdminUserSessionsRequest action;
    public final RequestQueue queue;

    public GetAdminUserSessionsRequestFunction(GetAdminUserSessionsRequest action, RequestQueue queue) {
        this.action = action;
        this.queue = queue;
    }

    @Override
    public final Object apply(Object header) {
        return GetAdminUserSessionsRequest.call(this.action, this.queue, (String) header);
    }
}
