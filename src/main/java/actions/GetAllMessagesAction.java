package actions;

import android.content.Context;

import app.api.request.BaseApiRequests;
import app.api.request.RetryingRequest;

import com.talronor.v6.ibardcore.IBCApplication;

import java.io.IOException;

import org.json.JSONObject;

import logging.Logger;

/**
 * Asks for the last sent id for one type and account. It is logged as the first step of restoring
 * messages.
 */
public class GetAllMessagesAction {

    private final Context context;
    private final RetryingRequest session;
    private final String account;
    private final int type;

    public GetAllMessagesAction(final Context context, final int type, final String account) {
        this.context = context;
        this.type = type;
        this.account = account;

        IBCApplication app = (IBCApplication) context.getApplicationContext();
        session = app.getTenantConfig();
    }

    public JSONObject fetch() {
        Logger.forTag("GetAllMessagesAction").info("Getting all messages in order to restore...");
        BaseApiRequests subject = ((IBCApplication) context.getApplicationContext()).getServiceClient();
        return session.executeWithRetry(
                context,
                sessionId -> {
                    try {
                        // Reads the current session id rather than the lambda's sessionId.
                        return subject.postLastSentId(
                                session.getSessionId(),
                                type,
                                account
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
