package app.listeners;

import app.callbacks.RequestCallback;

/**
 * The outcome of a legacy upload or download request.
 */
public interface TransferCallback extends RequestCallback<String> {
}
