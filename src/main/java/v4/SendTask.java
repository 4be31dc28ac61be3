package v4;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.talronor.ibard.R;
import com.talronor.v6.ibardcore.IBCApplication;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.request.BaseApiRequests;
import logging.Logger;

/**
 * Sends push registrations (device id, FCM token, account, platform) to the server, one POST of
 * each registration's fields on the tenant's session.
 */
public class SendTask extends AsyncTask<Object, Void, Void> {

    private final IBCApplication app;

    public SendTask(Context context) {
        app = (IBCApplication) context.getApplicationContext();
    }

    @Override
    protected Void doInBackground(Object... registrations) {
        for (Object registration : registrations) {
            try {
                JSONObject body = new JSONObject(new Gson().toJson(registration));
                app.getTenantConfig().executeWithRetry(app, sessionId -> app.getServiceClient()
                        .executePost(BaseApiRequests.getServerUrl(R.string.pushTokenPath) + sessionId, body));
            } catch (JSONException e) {
                Logger.e(e);
            }
        }
        return null;
    }
}
