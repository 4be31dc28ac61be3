package actions;

import android.content.Context;

import app.api.request.BaseApiRequests;
import app.api.request.JsonRequest;
import app.api.request.RetryingRequest;

import com.talronor.v6.ibardcore.IBCApplication;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Posts a list of calendar events in one request through postCalendarEvents. The str argument is
 * not kept.
 */
public class UpdateListAction {

    private Context context;
    private ArrayList items;
    private RetryingRequest session;

    public UpdateListAction(Context context, ArrayList events, String str) {
        this.context = context;

        IBCApplication app = (IBCApplication) context.getApplicationContext();
        session = app.getTenantConfig();
        // Stores the caller's list by reference, so edits made before fetch() are sent.
        items = events;
    }

    public JSONObject fetch() {
        BaseApiRequests subject = ((IBCApplication) context.getApplicationContext()).getServiceClient();
        return session.executeWithRetry(context, new JsonRequest() {
            @Override
            public JSONObject execute(String sessionId) {
                // The session id is read when the request executes; the sessionId parameter is
                // unused.
                return subject.postCalendarEvents(items, session.getSessionId());
            }
        });
    }
}
