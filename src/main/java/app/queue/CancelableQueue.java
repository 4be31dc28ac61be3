package app.queue;

import api.ApiRequest;
import app.service.Cancellable;
import queue.RequestQueue;

/**
 * Cancels a request submitted to a queue (an upload's request group).
 */
public class CancelableQueue implements Cancellable {
    private final ApiRequest request;
    private final RequestQueue queue;

    public CancelableQueue(ApiRequest request, RequestQueue queue) {
        this.request = request;
        this.queue = queue;
    }

    @Override
    public void cancel() {
        queue.cancel(request);
    }
}
