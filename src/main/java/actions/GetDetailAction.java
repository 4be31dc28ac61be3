package actions;

import android.content.Context;

import app.api.request.BaseApiRequests;
import app.api.request.JsonRequest;
import app.api.request.RetryingRequest;

import com.talronor.v6.ibardcore.IBCApplication;

import org.json.JSONObject;

/**
 * Requests postDeletedContacts for one id, retried through the tenant's session.
 */
public class GetDetailAction {

    private Context context;
    private int id;
    private RetryingRequest session;

    public GetDetailAction(Context context, int id) {
        this.context = context;
        this.id = id;

        IBCApplication app = (IBCApplication) context.getApplicationContext();
        session = app.getTenantConfig();
    }

    public JSONObject fetch() {
        BaseApiRequests subject = ((IBCApplication)context.getApplicationContext()).getServiceClient();
        return session.executeWithRetry(context, new JsonRequest() {
            @Override
            public JSONObject execute(String sessionId) {
                // Reads the current session id when the request executes; the sessionId parameter
                // is not used.
                return subject.postDeletedContacts(session.getSessionId(), id);
            }
        });
    }
}
