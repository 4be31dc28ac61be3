package tasks;

import android.os.AsyncTask;

import com.talronor.v6.ibardcore.IBCApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.request.BaseApiRequests;

/**
 * Lists the account's devices (getSyncInfo, a JSON array of deviceUniqueId/deviceName) for the
 * restore chooser, showing the callback's loading dialog meanwhile.
 */
public class SyncTask extends AsyncTask<Void, Void, JSONArray> {

    public interface DeviceLoadCallback {
        void showLoadingDialog();

        /** Receives the devices, or null when the request failed. */
        void handleGetDevicesResponse(JSONArray response);
    }

    private final DeviceLoadCallback callback;

    public SyncTask(DeviceLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.showLoadingDialog();
    }

    @Override
    protected JSONArray doInBackground(Void... voids) {
        IBCApplication app = IBCApplication.getInstance();
        BaseApiRequests client = app.getServiceClient();
        JSONObject response = app.getTenantConfig().executeWithRetry(app, sessionId -> client.getSyncInfo(app, sessionId));
        // getRequest hands a top-level array back under "array".
        return response == null ? null : response.optJSONArray("array");
    }

    @Override
    protected void onPostExecute(JSONArray devices) {
        callback.handleGetDevicesResponse(devices);
    }
}
