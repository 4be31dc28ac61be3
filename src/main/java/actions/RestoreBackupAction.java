package actions;

import android.content.Context;

import app.api.request.BaseApiRequests;
import app.api.request.RetryingRequest;

import com.talronor.v6.ibardcore.IBCApplication;

import app.messages.Message;

import org.json.JSONObject;

import logging.Logger;

/**
 * Posts one Message through postMessage with the tenant's retrying session.
 */
public class RestoreBackupAction {

    private final Context context;
    private final RetryingRequest session;
    private final Message backup;

    public RestoreBackupAction(Context context, Message backup) {
        this.context = context;
        this.backup = backup;

        IBCApplication app = (IBCApplication) context.getApplicationContext();
        session = app.getTenantConfig();
    }

    public JSONObject fetch() {
        BaseApiRequests subject = ((IBCApplication) context.getApplicationContext()).getServiceClient();
        return session.executeWithRetry(
                context,
                sessionId -> {
                    // Catches every Exception, not only IOException, so any failure is logged and
                    // yields null.
                    try {
                        // The session id is read when the request runs, not taken from the lambda
                        // argument.
                        return subject.postMessage(context, session.getSessionId(), backup);
                    } catch (Exception e) {
                        Logger.logError(e);
                        return null;
                    }
                }
        );
    }
}
