package app.backup;

import java.util.function.Function;

import queue.RequestQueue;

/**
 * Binds a LoginHistoryRequest to its queue; applied to the session token it returns the call.
 */
public final class LoginHistoryRequestFunction implements Function {
    public final LoginHistoryRequest action;
    public final RequestQueue queue;

    public LoginHistoryRequestFunction(LoginHistoryRequest action, RequestQueue queue) {
        this.action = action;
        this.queue = queue;
    }

    @Override
    public final Object apply(Object header) {
        return LoginHistoryRequest.call(this.action, this.queue, (String) header);
    }
}
