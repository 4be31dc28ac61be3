/*
 * Holds one RequestQueue and passes that same queue to each new ServiceClient it creates.
 */
package app.network;

import queue.RequestQueue;

import app.requests.ServiceClient;

public class RepositoryModule {

	private final RequestQueue queue;

	public RepositoryModule(RequestQueue queue) {
		this.queue = queue;
	}

	ServiceClient createClient() {
		return new ServiceClient(queue);
	}
}
