package actions;

import android.content.Context;

import app.api.request.BaseApiRequests;
import app.api.request.JsonRequest;
import app.api.request.RetryingRequest;

import com.talronor.v6.ibardcore.IBCApplication;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Fetches a resource for the device's current language code through the tenant's retrying session.
 */
public class GetLanguageAction {

    private Context context;
    private RetryingRequest session;

    public GetLanguageAction(Context context) {
        this.context = context;

        IBCApplication app = (IBCApplication) context.getApplicationContext();
        session = app.getTenantConfig();
    }

    public JSONObject fetch() {
        BaseApiRequests subject = ((IBCApplication) context.getApplicationContext()).getServiceClient();
        return session.executeWithRetry(context, new JsonRequest() {
            @Override
            public JSONObject execute(String sessionId) {
                // The locale is read when the request executes, not when the action is built. This
                // request passes the sessionId argument through.
                return subject.getResource(sessionId, Locale.getDefault().getLanguage());
            }
        });
    }
}
