package actions;

import android.content.Context;

import app.api.request.BaseApiRequests;
import app.api.request.RetryingRequest;

import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.ibardcore.calendar.newapi.Calendar;

import app.storage.MessageItem;

import org.json.JSONObject;

/**
 * Posts one event to one calendar through the tenant's RetryingRequest. The application context
 * must be an IBCApplication.
 */
public class CalendarEventAction {

    private final Context context;
    private final RetryingRequest session;
    private final Calendar calendar;
    private final MessageItem event;

    public CalendarEventAction(Context context, Calendar calendar, MessageItem event) {
        this.context = context;
        this.calendar = calendar;
        this.event = event;

        IBCApplication app = (IBCApplication) context.getApplicationContext();
        session = app.getTenantConfig();
    }

    public JSONObject fetch() {
        BaseApiRequests subject = ((IBCApplication) context.getApplicationContext()).getServiceClient();
        // This request uses the sessionId passed in by executeWithRetry.
        return session.executeWithRetry(
                context,
                sessionId -> subject.postCalendar(
                        calendar,
                        event,
                        sessionId
                )
        );
    }
}
