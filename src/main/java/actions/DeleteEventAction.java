package actions;

import android.content.Context;

import app.api.request.BaseApiRequests;
import app.api.request.JsonRequest;
import app.api.request.RetryingRequest;

import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.ibardcore.calendar.newapi.ApiDeleteEventWrapper;

import org.json.JSONObject;

/**
 * Sends one delete-event wrapper through postDeletedEvents, retried through the tenant's session.
 */
public class DeleteEventAction {

    private Context context;
    private ApiDeleteEventWrapper deleteEvent;
    private RetryingRequest session;

    public DeleteEventAction(Context context, ApiDeleteEventWrapper deleteEvent) {
        this.context = context;
        this.deleteEvent = deleteEvent;

        IBCApplication app = (IBCApplication) context.getApplicationContext();
        session = app.getTenantConfig();
    }

    public JSONObject fetch() {
        // The service client is looked up on each fetch() call rather than in the constructor.
        BaseApiRequests requests = ((IBCApplication)context.getApplicationContext()).getServiceClient();
        return session.executeWithRetry(context, new JsonRequest() {
            @Override
            public JSONObject execute(String sessionId) {
                // Reads the session id when the request executes instead of using the sessionId
                // parameter.
                return requests.postDeletedEvents(deleteEvent, session.getSessionId());
            }
        });
    }
}
