package actions;

import android.content.Context;

import app.api.request.BaseApiRequests;
import app.api.request.RetryingRequest;

import com.talronor.v6.ibardcore.IBCApplication;

import org.json.JSONObject;

/**
 * Sends name and id through postContactAvatar with the tenant's retrying session.
 */
public class UpdateItemAction {

    private Context context;
    private String name;
    private int id;
    private RetryingRequest session;

    public UpdateItemAction(Context context, String name, int id) {
        this.context = context;
        this.name = name;
        this.id = id;

        IBCApplication app = (IBCApplication) context.getApplicationContext();
        session = app.getTenantConfig();
    }

    public JSONObject fetch() {
        BaseApiRequests subject = ((IBCApplication) context.getApplicationContext()).getServiceClient();
        // The session id is read from the session when the request runs, not taken from the lambda
        // argument.
        return session.executeWithRetry(context, sessionId -> subject.postContactAvatar(name, id, session.getSessionId()));
    }
}
