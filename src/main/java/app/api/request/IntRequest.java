package app.api.request;

/**
 * Abstrakcja żądania zwracającego liczbę całkowitą dla danego identyfikatora sesji.
 */
public interface IntRequest {
    /**
     * Returning 401 makes executeIntWithRetry reconnect and call again once.
     */
    Integer execute(String sessionId);
}
