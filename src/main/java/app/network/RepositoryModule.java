package app.network;

import queue.RequestQueue;

import app.requests.ServiceClient;

public class RepositoryModule {

	private final RequestQueue locator;

	public RepositoryModule(RequestQueue locator) {
		this.locator = locator;
	}

	/**
	 * Each call makes a new ServiceClient that shares this module's RequestQueue.
	 */
	ServiceClient createClient() {
		return new ServiceClient(locator);
	}
}
