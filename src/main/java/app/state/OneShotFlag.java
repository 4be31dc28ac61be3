/*
 * Synchronized one-shot guard: across threads, the first tryStart call returns true and every
 * later call returns false.
 */
package app.state;

import app.tasks.TaskState;

public class OneShotFlag implements TaskState {

	private boolean done;
	private boolean started;

	public synchronized boolean isDone() {
		return done;
	}

	public synchronized boolean tryStart() {
		if (started)
			return false;

		started = true;
		return true;
	}
}
