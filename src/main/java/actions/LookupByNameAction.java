package actions;

import android.content.Context;

import app.api.request.BaseApiRequests;
import app.api.request.RetryingRequest;

import com.talronor.v6.ibardcore.IBCApplication;

import java.io.IOException;

import org.json.JSONObject;

import logging.Logger;

/**
 * Posts a file path lookup for one name. The application context must be an IBCApplication.
 */
public class LookupByNameAction {

    private final String name;
    private final Context context;
    private final RetryingRequest session;

    public LookupByNameAction(Context context, String name) {
        this.name = name;
        this.context = context;

        IBCApplication app = (IBCApplication) context.getApplicationContext();
        session = app.getTenantConfig();
    }

    public JSONObject fetch() {
        BaseApiRequests subject = ((IBCApplication) context.getApplicationContext()).getServiceClient();
        return session.executeWithRetry(
                context,
                sessionId -> {
                    try {
                        // Uses the sessionId handed in by executeWithRetry.
                        return subject.postFilePath(
                                context,
                                sessionId,
                                name
                        );
                    } catch (Exception e) {
                        // An IOException is logged and turned into a null result.
                        Logger.logError(e);
                        return null;
                    }
                }
        );
    }
}
