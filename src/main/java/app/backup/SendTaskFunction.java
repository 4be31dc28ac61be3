package app.backup;

import java.util.function.Function;

import queue.RequestQueue;

/**
 * Binds a SendTask to its queue; applied to the session token it returns the call.
 */
public final class SendTaskFunction implements Function {
    public final SendTask action;
    public final RequestQueue context;

    public SendTaskFunction(SendTask action, RequestQueue context) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final Object apply(Object header) {
        return SendTask.call(this.action, this.context, (String) header);
    }
}
