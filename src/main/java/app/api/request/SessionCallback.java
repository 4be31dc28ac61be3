package app.api.request;

/**
 * Callback informujący o uzyskaniu identyfikatora sesji.
 */
public interface SessionCallback {
    /**
     * Called on the RetryingRequest executor thread, not the caller's thread.
     */
    void onSessionReady(String sessionId);
}
