package app.api.request;

import android.content.Context;

import com.talronor.v6.ibardcore.IBCApplication;

import app.resources.StringRes2;
import app.throwing.SourceException;
import logging.Logger;
import worker.Operation;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for requests that reconnect the session and retry once on a session error.
 */
public abstract class RetryingRequest {
    private final Operation session;

    protected final int maxRetries = 3;

    /**
     * Zwracana, gdy ponowne połączenie się nie powiedzie.
     */
    protected JSONObject lastResponse;
    
    /**
     * Wykonawca zadań asynchronicznych.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(1);

    public RetryingRequest(Operation session) {
        this.session = session;
    }

    /**
     * Obsługuje definiowanie sesji i mechanikę ponawiania żądań.
     *
     * <p>Wykonuje żądanie implementujące JsonRequest i ponawia je jeden raz
     * po ponownym połączeniu, jeśli otrzyma błąd o kodzie 100.
     */
    public JSONObject executeWithRetry(Context context, JsonRequest request) {
        // With no context, returns an error object with code 1000 instead of running the request.
        if (context == null) {
            JSONObject res = new JSONObject();
            try {
                res.put("error", new JSONObject().put("code", 1000).put("message", StringRes2.errorCode1000));
                return res;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String sessionId = session.getToken();

        // Dla aplikacji "com.talronor.prodysk" ponowne połączenie następuje niezależnie od identyfikatora sesji
        if (sessionId == null && "com.talronor.mydysk".equals(context.getPackageName())) {
            reconnect(context);
            IBCApplication.isDebugBuild();
        } else if ("com.talronor.prodysk".equals(context.getPackageName())) {
            reconnect(context);
            IBCApplication.isDebugBuild();
        }

        sessionId = session.getToken();
        JSONObject res = request.execute(sessionId);

        if (res != null && res.has("error")) {
            try {
                // Only code 100 triggers the single retry. Other errors are returned as they are.
                if (100 == res.getJSONObject("error").getInt("code")) {
                    // If reconnecting fails, lastResponse is returned instead of the error.
                    if (!reconnect(context)) return lastResponse;

                    res = request.execute(session.getToken());
                }
            } catch (JSONException e) {
                // If the error cannot be parsed, the original response is returned.
                Logger.error(e);
            }
        }

        return res;
    }
    
    /**
     * Zwraca identyfikator sesji.
     *
     */
    public String getSessionId() {
        // Empty when there is no session object; getToken itself may still return null.
        String sessionId = "";
        if (session != null) {
            sessionId = session.getToken();
        }
        
        return sessionId;
    }
    
    /**
     * Asynchronicznie czeka na identyfikator sesji i przekazuje go do callbacku.
     */
    public void awaitSessionId(SessionCallback callback) {
        executor.submit(() -> {
            String sessionId = getSessionId();
            // Keeps reconnecting until a usable id arrives, treating empty and the text "null" as
            // missing. yield does not pause, so attempts run back to back.
            while (sessionId == null || sessionId.isEmpty() || sessionId.equalsIgnoreCase("null")) {     // Odpytywanie o brak identyfikatora sesji
                reconnect(IBCApplication.getInstance());
                sessionId = getSessionId();

                Thread.yield();
            }
        
            callback.onSessionReady(sessionId);
        });
    }

    /**
     * Obsługuje definiowanie sesji i mechanikę ponawiania żądań dla wartości całkowitych.
     */
    public Integer executeIntWithRetry(Context context, IntRequest request) {
        String sessionId = session.getToken();
        Integer res = request.execute(sessionId);

        // A 401 result allows one reconnect and retry. A failed reconnect returns 0.
        if (res == 401) {
            if (reconnect(context)) {
                res = request.execute(session.getToken());
            } else return 0;
        }

        return res;
    }

    /**
     * Informuje, jeśli ponowne połączenie zakończyło się pomyślnie.
     */
    public Boolean reconnect(Context context) {
        // Only SourceException and InterruptedException count as failure; they are logged and
        // false is returned.
        try {
            this.session.refresh();
            return true;
        } catch (SourceException | InterruptedException e) {
            Logger.error(e);
        }
        return false;
    }
}
