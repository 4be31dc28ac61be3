package client;

/**
 * Told by a RequestQueue about its session: onSessionExpired when the session could not be
 * renewed, onReady when the queue has been built. Both are optional.
 */
public interface RequestListener {

    default void onSessionExpired() {
    }

    default void onReady() {
    }
}
