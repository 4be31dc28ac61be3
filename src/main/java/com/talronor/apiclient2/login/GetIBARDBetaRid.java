/*
 * Starts a login by POSTing this device's Android ID, the platform name and the default language
 * to auth/init, then reads rid and loginUrl from the JSON reply into a RidData. fetchRid performs
 * the blocking HTTP exchange and lets failures propagate. fetchRidSafely wraps it and falls back
 * to an empty RidData. The Context is used only for the content resolver that supplies the Android
 * ID.
 */
package com.talronor.apiclient2.login;

import android.content.Context;
import android.provider.Settings;

import com.talronor.apiclient2.login.model.RidData;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class GetIBARDBetaRid implements GetRidInterface{

    private final String apiBaseUrl;
    private final Context context;

    public GetIBARDBetaRid(String apiBaseUrl, Context context) {
        this.apiBaseUrl = apiBaseUrl;
        this.context = context;
    }

    /**
     * Any exception, including a parse failure, is printed and swallowed; the caller then gets a
     * RidData whose rid and loginUrl are both null.
     */
    public RidData fetchRidSafely() {
        RidData rd = new RidData();

        try {
            return fetchRid();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rd;
    }

    public RidData fetchRid() throws IOException, JSONException {
        RidData rd = new RidData();

        // Plain concatenation, so apiBaseUrl must end with a slash: a base of ".../v1/" gives
        // ".../v1/auth/init".
        final String apiUrl = apiBaseUrl + "auth/init";
        HttpURLConnection connection = (HttpURLConnection) new URL(apiUrl).openConnection();

        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        connection.setRequestProperty("Accept", "application/json");
        connection.setDoOutput(true);
        connection.setDoInput(true);

        JSONObject jsonParam = new JSONObject();
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        jsonParam.put("deviceId", deviceId);
        jsonParam.put("system", "Android");
        jsonParam.put("lang", Locale.getDefault().getLanguage());

        // The POST body is written through this stream and closed before the response code is
        // requested.
        DataOutputStream os = new DataOutputStream(connection.getOutputStream());
        os.writeBytes(jsonParam.toString());

        os.flush();
        os.close();

        String jsonStr = "";
        String line;
        // getResponseCode waits for the reply; only a 200 body is read, and any other code leaves
        // jsonStr empty.
        int responseCode = connection.getResponseCode();

        if (responseCode == HttpURLConnection.HTTP_OK) {
            BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            while ((line = br.readLine()) != null) {
                jsonStr += line;
            }
        }

        // An empty jsonStr is rejected here with a JSONException, so fetchRid throws rather than
        // returning blank fields.
        JSONObject ridJson = new JSONObject(jsonStr);
        // optString yields an empty string, not null, when a key is missing from an otherwise
        // valid reply.
        String rid = ridJson.optString("rid");
        String loginUrl = ridJson.optString("loginUrl");

        rd.setRid(rid);
        rd.setLoginUrl(loginUrl);

        return rd;
    }
}
