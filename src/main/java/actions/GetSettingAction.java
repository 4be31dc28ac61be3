package actions;

import android.content.Context;

import app.api.request.BaseApiRequests;
import app.api.request.RetryingRequest;

import com.talronor.v6.ibardcore.IBCApplication;

import org.json.JSONObject;

/**
 * Checks the config version for one int key through the tenant's retrying session.
 */
public class GetSettingAction {
    private Context context;
    private int key;
    private RetryingRequest session;

    public GetSettingAction(Context context, int key) {
        this.context = context;
        this.key = key;

        IBCApplication app = (IBCApplication) context.getApplicationContext();
        session = app.getTenantConfig();
    }

    public JSONObject fetch() {
        BaseApiRequests subject = ((IBCApplication) context.getApplicationContext()).getServiceClient();
        // Reads the current session id, not the lambda argument.
        return session.executeWithRetry(context, sessionId ->  subject.checkConfigVersion(session.getSessionId(), key));
    }
}
