package app.backup;

import java.util.function.Function;

import queue.RequestQueue;

/**
 * Binds a SendTask to its queue; applied to the session token it returns the call.
 */
public final class SendTaskFunction implements Function {
    public final SendTask action;
    public final RequestQueue queue;

    public SendTaskFunction(SendTask action, RequestQueue queue) {
        this.action = action;
        this.queue = queue;
    }

    @Override
    public final Object apply(Object header) {
        return SendTask.call(this.action, this.queue, (String) header);
    }
}
