package app.service;

/**
 * Handle of a running transfer; cancel stops it.
 */
public interface Cancellable2 {
    void cancel();
}
