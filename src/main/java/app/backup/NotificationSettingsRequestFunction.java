package app.backup;

import java.util.function.Function;

import queue.RequestQueue;

/**
 * Binds a NotificationSettingsRequest to its queue; applied to the session token it returns the call.
 */
public final class NotificationSettingsRequestFunction implements Function {
    public final NotificationSettingsRequest action;
    public final RequestQueue queue;

    public NotificationSettingsRequestFunction(NotificationSettingsRequest action, RequestQueue queue) {
        this.action = action;
        this.queue = queue;
    }

    @Override
    public final Object apply(Object header) {
        return NotificationSettingsRequest.call(this.action, this.queue, (String) header);
    }
}
