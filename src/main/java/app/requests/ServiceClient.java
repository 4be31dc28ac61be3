package app.requests;

import queue.RequestQueue;

/**
 * The repository side of a RequestQueue, made by RepositoryModule and injected into the queue.
 */
public class ServiceClient {

    private final RequestQueue queue;

    public ServiceClient(RequestQueue queue) {
        this.queue = queue;
    }
}
