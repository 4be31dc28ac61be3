package app.tasks;

import app.listeners.TransferHandle;

/**
 * State of a task that runs once.
 */
public interface TaskState extends TransferHandle {
}
