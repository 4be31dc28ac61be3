package client;

/**
 * Told by a RequestQueue that the session could not be renewed. Callers override the method under
 * either of its two names.
 */
public interface RequestListener {

    default void onSessionExpired() {
        onReady();
    }

    default void onReady() {
    }
}
