package actions;

import android.content.Context;

import app.api.request.BaseApiRequests;
import app.api.request.RetryingRequest;

import com.talronor.v6.ibardcore.IBCApplication;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Posts a list of calendars in one request. The str constructor argument is not stored.
 */
public class SaveListAction {

    private Context context;
    private RetryingRequest session;
    private ArrayList items;

    public SaveListAction(Context context, ArrayList events, String str) {
        this.context = context;

        IBCApplication app = (IBCApplication) context.getApplicationContext();
        session = app.getTenantConfig();
        // The list is held by reference, so later changes to it are included when fetch() runs.
        items = events;
    }

    public JSONObject fetch() {
        BaseApiRequests subject = ((IBCApplication) context.getApplicationContext()).getServiceClient();
        return session.executeWithRetry(context, sessionId -> subject.postCalendars(items, session.getSessionId()));
    }
}
