/*
 * Wraps a GetNotificationSettings request and its queue as a Function, so the queue can supply the
 * auth token later and receive the call's Single.
 */
package partner.requests;

import java.util.function.Function;

import queue.RequestQueue;

public final class GetNotificationSettingsFunction implements Function {
    public final GetNotificationSettings request;
    public final RequestQueue queue;

    public GetNotificationSettingsFunction(GetNotificationSettings getNotificationSettings, RequestQueue requestQueue) {
        this.request = getNotificationSettings;
        this.queue = requestQueue;
    }

    @Override
    public final Object apply(Object str) {
        return GetNotificationSettings.call(this.request, this.queue, (String) str);
    }
}
