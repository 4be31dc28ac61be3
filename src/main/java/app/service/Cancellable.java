package app.service;

/**
 * Handle of a running transfer; cancel stops it.
 */
public interface Cancellable {
    void cancel();
}
