package actions;

import android.content.Context;

import app.api.request.BaseApiRequests;
import app.api.request.JsonRequest;
import app.api.request.RetryingRequest;

import com.talronor.v6.ibardcore.IBCApplication;

import org.json.JSONObject;

/**
 * Sends an int status through postConfigVersion with the tenant's retrying session.
 */
public class SetStatusAction {

    private Context context;
    private int status;
    private RetryingRequest session;

    public SetStatusAction(Context context, int status) {
        this.context = context;
        this.status = status;

        IBCApplication app = (IBCApplication) context.getApplicationContext();
        session = app.getTenantConfig();
    }

    public JSONObject fetch() {
        BaseApiRequests subject = ((IBCApplication) context.getApplicationContext()).getServiceClient();
        return session.executeWithRetry(context, new JsonRequest() {
            @Override
            public JSONObject execute(String sessionId) {
                // The session id comes from session.getSessionId() when the request executes, not
                // from the sessionId parameter.
                return subject.postConfigVersion(session.getSessionId(), status);
            }
        });
    }
}
