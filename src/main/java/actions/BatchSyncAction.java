package actions;

import android.content.Context;

import app.api.request.BaseApiRequests;
import app.api.request.JsonRequest;
import app.api.request.RetryingRequest;

import com.talronor.v6.ibardcore.IBCApplication;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Posts a whole JSONArray of contacts in one request through postContacts.
 */
public class BatchSyncAction {

    private Context context;
    private JSONArray items;
    private RetryingRequest session;

    public BatchSyncAction(Context context, JSONArray contacts) {
        this.context = context;
        // Keeps the caller's array by reference, so changes made before fetch() runs are sent too.
        this.items = contacts;

        IBCApplication app = (IBCApplication) context.getApplicationContext();
        session = app.getTenantConfig();
    }

    public JSONObject fetch() {
        BaseApiRequests subject = ((IBCApplication) context.getApplicationContext()).getServiceClient();
        return session.executeWithRetry(context, new JsonRequest() {
            @Override
            public JSONObject execute(String sessionId) {
                // The session id is read when the request executes, not taken from the parameter.
                return subject.postContacts(session.getSessionId(), items);
            }
        });
    }
}
