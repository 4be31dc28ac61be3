package app.listeners;

/**
 * Handle of a started transfer request.
 */
public interface TransferHandle {

    boolean isDone();
}
