package actions;

import android.content.Context;

import app.api.request.BaseApiRequests;
import app.api.request.RetryingRequest;

import com.talronor.apiclient2.models.model.mws.ApiContactWrapper;
import com.talronor.v6.ibardcore.IBCApplication;

import org.json.JSONObject;

/**
 * Posts one contact through the tenant's RetryingRequest. The application context must be an
 * IBCApplication, or the constructor throws ClassCastException.
 */
public class ContactSyncAction {

    private final Context context;
    private final ApiContactWrapper contact;
    private final RetryingRequest session;

    public ContactSyncAction(Context context, ApiContactWrapper contact) {
        this.context = context;
        this.contact = contact;

        IBCApplication app = (IBCApplication) context.getApplicationContext();
        session = app.getTenantConfig();
    }

    public JSONObject fetch() {
        BaseApiRequests subject = ((IBCApplication) context.getApplicationContext()).getServiceClient();
        // The request reads session.getSessionId() when it runs, not the sessionId argument passed
        // in.
        return session.executeWithRetry(
                context,
                sessionId -> subject.postContact(
                        contact,
                        session.getSessionId()
                )
        );
    }
}
