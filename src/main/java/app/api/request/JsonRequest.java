package app.api.request;

import org.json.JSONObject;

/**
 * Abstrakcja żądania zwracającego odpowiedź JSON dla danego identyfikatora sesji.
 */
public interface JsonRequest {
    /**
     * Called with the current session id, which may be null.
     */
    JSONObject execute(String sessionId);
}
