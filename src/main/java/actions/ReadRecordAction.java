package actions;

import android.content.Context;

import app.api.request.BaseApiRequests;
import app.api.request.RetryingRequest;

import com.talronor.v6.ibardcore.IBCApplication;

import java.io.IOException;

import org.json.JSONObject;

import logging.Logger;

/**
 * Posts file info for one record, by id and name, retried through the tenant's RetryingRequest.
 */
public class ReadRecordAction {

    private final String name;
    private final long id;
    private final Context context;
    private final RetryingRequest session;

    public ReadRecordAction(Context context, long id, String name) {
        this.name = name;
        this.id = id;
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
                        // This action passes the sessionId argument through to the request.
                        return subject.postFileInfo(
                                context,
                                sessionId,
                                id,
                                name
                        );
                    } catch (Exception e) {
                        // A failure is logged and the request yields null instead of throwing.
                        Logger.logError(e);
                        return null;
                    }
                }
        );
    }
}
