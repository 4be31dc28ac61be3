package app.storage.callbacks;

/**
 * Listener handed to a queued transfer-task store operation.
 */
public interface ResultCallback {
}
