package actions;

import android.content.Context;

import app.api.request.BaseApiRequests;
import app.api.request.JsonRequest;
import app.api.request.RetryingRequest;

import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.ibardcore.calendar.newapi.ApiEventWrapper;

import org.json.JSONObject;

/**
 * Posts one event wrapper through postEvent with the tenant's retrying session.
 */
public class SaveEventAction {

    private Context context;
    private ApiEventWrapper event;
    private RetryingRequest session;

    public SaveEventAction(Context context, ApiEventWrapper event) {
        this.context = context;
        this.event = event;

        IBCApplication app = (IBCApplication) context.getApplicationContext();
        session = app.getTenantConfig();
    }

    public JSONObject fetch() {
        BaseApiRequests requests = ((IBCApplication)context.getApplicationContext()).getServiceClient();
        return session.executeWithRetry(context, new JsonRequest() {
            @Override
            public JSONObject execute(String sessionId) {
                // Takes the id from session.getSessionId() when executed; the sessionId argument
                // is ignored.
                return requests.postEvent(event, session.getSessionId());
            }
        });
    }
}
