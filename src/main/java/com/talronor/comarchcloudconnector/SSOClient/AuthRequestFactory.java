/*
 * Builds the two JSON POST requests of the SSO login, each aimed at a path appended to the base
 * URL given at construction. Both wrap their fields in an "authenticateData" object; the login
 * request also attaches the device description under "deviceData".
 */
package com.talronor.comarchcloudconnector.SSOClient;

import org.json.JSONException;
import org.json.JSONObject;

import app.model2.Request;

class AuthRequestFactory {
    /**
     * Joined to the endpoint name by plain concatenation, so it must end with a slash for the
     * final URL to be well formed.
     */
    private final String baseUrl;
    AuthRequestFactory(String baseUrl) {
        this.baseUrl = baseUrl;
    }
    /**
     * Produces {"authenticateData":{"rid":userHash,"alt":token,"uuid":deviceUid}} posted to
     * authenticate/pre-login-alt.
     */
    Request buildPreLoginRequest(String userHash, String token, String deviceUid) {
        JSONObject payload = new JSONObject();
        JSONObject authenticateData = new JSONObject();
        try {
            authenticateData.put("rid", userHash);
            authenticateData.put("alt", token);
            authenticateData.put("uuid", deviceUid);
            payload.put("authenticateData", authenticateData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new Request(this.baseUrl + "authenticate/pre-login-alt", payload);
    }

    /**
     * The token argument is stored as "oldAlt" and the alt argument as "alt", so callers must pass
     * them in that order for the server to see the right value in each field.
     */
    Request buildLoginRequest(String userHash, String token, String alt, JSONObject deviceData) {
        JSONObject payload = new JSONObject();
        JSONObject authenticateData = new JSONObject();

        try {
            authenticateData.put("rid", userHash);
            authenticateData.put("alt", alt);
            authenticateData.put("oldAlt", token);
            payload.put("authenticateData", authenticateData);
            payload.put("deviceData", deviceData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new Request(this.baseUrl + "authenticate/login-alt", payload);
    }
}
