package actions;

import android.content.Context;

import app.api.request.BaseApiRequests;
import app.api.request.JsonRequest;
import app.api.request.RetryingRequest;

import com.talronor.v6.ibardcore.IBCApplication;

import org.json.JSONObject;

/**
 * Calls getContactAvatar for one id through the tenant's retrying session.
 */
public class GetMessageAction {

    private Context context;
    private int id;
    private RetryingRequest session;

    public GetMessageAction(Context context, int id) {
        this.context = context;
        this.id = id;

        IBCApplication app = (IBCApplication) context.getApplicationContext();
        session = app.getTenantConfig();
    }

    public JSONObject fetch() {
        BaseApiRequests requests = ((IBCApplication)context.getApplicationContext()).getServiceClient();
        return session.executeWithRetry(context, new JsonRequest() {
            @Override
            public JSONObject execute(String sessionId) {
                // The session id is read when the request executes; the sessionId parameter is
                // unused.
                return requests.getContactAvatar(id, session.getSessionId());
            }
        });
    }
}
