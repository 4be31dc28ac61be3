/*
 * Wraps the app's HTTP calls to its sync server, turning contacts, calendars, events, messages,
 * file and config data into JSON bodies and returning each server reply as a JSONObject.
 * getServerUrl resolves the base address from a resource prefix or from the first MwsV2 endpoint,
 * and the caller's session id is appended to that path. Every method that builds a body sends it
 * through executePost, while getResource, getSyncInfo and getFiles go through getRequest and
 * getContactAvatar goes through executeGet. Both senders check connectivity, reconnect the tenant
 * session and repeat the request on HTTP 401, and map other failures to error objects. Most of
 * those error objects are prebuilt by the constructor and shared by all calls.
 */
package app.api.request;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.talronor.apiclient2.models.model.mws.ApiContactWrapper;
import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.ibardcore.calendar.newapi.ApiDeleteEventWrapper;
import com.talronor.v6.ibardcore.calendar.newapi.ApiEventWrapper;
import com.talronor.v6.ibardcore.calendar.newapi.Calendar;
import com.google.gson.Gson;

import app.config.EndpointMap;
import app.resources.AppStringIds;
import app.resources.StringRes2;
import app.messages.Message;
import app.storage.MessageItem;
import app.storage.ObjectType;

import logging.Logger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Error objects are held in fields and returned by reference, so every failure of one kind gives
 * back the same instance and a caller that changes it changes what later callers receive.
 */
public abstract class BaseApiRequests {

    /**
     * Nested {"error":{"code":500,...}}, returned when the device is offline or a
     * ProtocolException occurs; it is null if building it threw.
     */
    public JSONObject internalErrorJson;
    /**
     * Code 501, returned by executePost for any IOException, which includes connect and read
     * timeouts.
     */
    public JSONObject notImplementedJson;
    /**
     * Code 1000, returned when neither object nor array parsing works on a body that starts with
     * "[", or when executePost hits an exception it has no specific branch for.
     */
    public JSONObject genericErrorJson;
    /**
     * Carries only a code and no message, unlike the other prebuilt objects.
     */
    public JSONObject unknownErrorJson;
    /**
     * Code 600, built here and kept for callers; neither sender in this class returns it.
     */
    public JSONObject timeoutErrorJson;
    /**
     * Code 404, with a message looked up by code, returned before any response body is read.
     */
    public JSONObject notFoundJson;

    /**
     * Each block builds the nested shape {"error":{"code":n,"message":m}} and sets its field to
     * null if a put throws, so callers that read these fields have to allow null.
     */
    public BaseApiRequests() {
        internalErrorJson = new JSONObject();
        try {
            JSONObject error = new JSONObject();
            error.put("code", 500);
            error.put("message", StringRes2.internalErrorMessage);
            internalErrorJson.put("error", error);
        } catch (JSONException ex) {
            internalErrorJson = null;
        }

        genericErrorJson = new JSONObject();
        try {
            JSONObject error = new JSONObject();
            error.put("code", 1000);
            error.put("message", StringRes2.genericErrorMessage);
            genericErrorJson.put("error", error);
        } catch (JSONException ex) {
            genericErrorJson = null;
        }

        timeoutErrorJson = new JSONObject();
        try {
            JSONObject error = new JSONObject();
            error.put("code", 600);
            error.put("message", StringRes2.timeoutErrorMessage);
            timeoutErrorJson.put("error", error);
        } catch (JSONException ex) {
            timeoutErrorJson = null;
        }

        notImplementedJson = new JSONObject();
        try {
            JSONObject error = new JSONObject();
            error.put("code", 501);
            error.put("message", StringRes2.notImplementedMessage);
            notImplementedJson.put("error", error);
        } catch (JSONException ex) {
            notImplementedJson = null;
        }

        notFoundJson = new JSONObject();
        try {
            JSONObject error = new JSONObject();
            error.put("code", 404);
            error.put("message", ErrorMessages.getMessageForCode(404));
            notFoundJson.put("error", error);
        } catch (JSONException ex) {
            notFoundJson = null;
        }

        unknownErrorJson = new JSONObject();
        try {
            JSONObject error = new JSONObject();
            error.put("code", 9999991);
            unknownErrorJson.put("error", error);
        } catch (JSONException ex) {
            unknownErrorJson = null;
        }
    }

    /**
     * Builds a flat shape rather than the nested one, so callers see two error layouts; for
     * example ("Malformed URL", -1) gives {"error":"Malformed URL","errorCode":-1}. A put failure
     * is logged and the partly filled object is still returned.
     */
    private JSONObject buildErrorJson(String message, int errorCode) {
        JSONObject json = new JSONObject();
        try {
            json.put("error", message);
            json.put("errorCode", errorCode);
        } catch (JSONException ex) {
            Logger.e(ex);
        }
        return json;
    }

    /**
     * Returns null when the flag is off and there is no endpoint map; callers then concatenate
     * that into a string beginning with "null", which new URL rejects, so the request ends in a
     * malformed-URL error instead of a NullPointerException. The map's MwsV2 array must have at
     * least one entry.
     */
    public static String getServerUrl(int id) {
        // When this boolean resource is true, the fixed prefix resource plus the path resource is
        // used and the endpoint map is never read.
        if (IBCApplication.getInstance().getResources().getBoolean(AppStringIds.firstId)) {
            return IBCApplication.getInstance().getResources().getString(StringRes2.serverUrlPrefix) + IBCApplication.getInstance().getResources().getString(id);
        }
        EndpointMap endpointMap = IBCApplication.getInstance().getConnectivityClient().getEndpointMap();
        if (endpointMap != null) {
            if (endpointMap.getMwsV2()[0].getPort() == null || endpointMap.getMwsV2()[0].getPort().isEmpty()) {
                return endpointMap.getMwsV2()[0].getScheme() + "://" +  endpointMap.getMwsV2()[0].getHost() + endpointMap.getMwsV2()[0].getPath() + IBCApplication.getInstance().getResources().getString(id);
            } else {
                return endpointMap.getMwsV2()[0].getScheme() + "://" +  endpointMap.getMwsV2()[0].getHost() + ":" + endpointMap.getMwsV2()[0].getPort() + endpointMap.getMwsV2()[0].getPath() + IBCApplication.getInstance().getResources().getString(id);
            }
        }
        return null;
    }

    public static String getLocalizedString(int id) {
        String text;
        // For the download URL resource, one specific package name gets a fixed address; every
        // other id or package reads the string resource.
        if ((id == StringRes2.downloadUrlResId) && "com.talronor.ibard".equals(IBCApplication.getInstance().getPackageName())) {
            text = "https://www.cloudstore.example:443/dl/";
        } else {
            text = IBCApplication.getInstance().getResources().getString(id);
        }

        return text;
    }

    /**
     * The session id is appended straight onto the resolved path with no separator, so any slash
     * has to be part of the path resource; this holds for every builder below.
     */
    public JSONObject postCalendarEvents(ArrayList events, String sessionId) {
        JSONObject jSONObjectMessageContainer = new JSONObject();
        try {
            // If a put throws, the error is logged and the partly filled body is still posted.
            jSONObjectMessageContainer.put("events", toJsonValue(events));
            jSONObjectMessageContainer.put("platform", "android");
        } catch (JSONException e) {
            Logger.e(e);
        }
        return executePost(getServerUrl(StringRes2.calendarEventsPath) + sessionId, jSONObjectMessageContainer);
    }

    /**
     * Gson serializes the value and the first non-blank character picks the wrapper: a list of two
     * beans gives "[{..},{..}]" and a JSONArray, and a bean gives a JSONObject.
     */
    public Object toJsonValue(Object object) throws JSONException {
        // Returning JSONObject.NULL instead of Java null keeps the key in the body with a JSON
        // null value, because JSONObject.put drops a key whose value is Java null.
        if (object == null) {
            return JSONObject.NULL;
        }
        String jSONString = new Gson().toJson(object);
        String strTrim = jSONString.trim();
        if (strTrim.startsWith("[")) {
            return new JSONArray(jSONString);
        }
        if (strTrim.startsWith("{")) {
            return new JSONObject(jSONString);
        }
        // Scalars come back as raw JSON text: the number 5 becomes the string "5", and the string
        // abc becomes "\"abc\"" with its quotes kept.
        return jSONString;
    }

    public JSONObject postFileInfo(Context context, String sessionId, long parentId, String fileName) {
        JSONObject jSONObjectMessageContainer = new JSONObject();
        try {
            // The device is identified by the ANDROID_ID secure setting and the hardware model;
            // postFilePath, postObjectData and postMessage send the same pair.
            jSONObjectMessageContainer.put("UID", Settings.Secure.getString(context.getContentResolver(), "android_id"));
            jSONObjectMessageContainer.put("DeviceName", Build.MODEL);
            jSONObjectMessageContainer.put("FileName", fileName);
            jSONObjectMessageContainer.put("ParentId", parentId);
        } catch (JSONException e) {
            Logger.e(e);
        }
        return executePost(getServerUrl(StringRes2.fileInfoPath) + sessionId, jSONObjectMessageContainer);
    }

    public JSONObject postFilePath(Context context, String sessionId, String path) {
        JSONObject jSONObjectMessageContainer = new JSONObject();
        try {
            jSONObjectMessageContainer.put("UID", Settings.Secure.getString(context.getContentResolver(), "android_id"));
            jSONObjectMessageContainer.put("DeviceName", Build.MODEL);
            jSONObjectMessageContainer.put("Path", path);
        } catch (JSONException e) {
            Logger.e(e);
        }
        return executePost(getServerUrl(StringRes2.fileByPathPath) + sessionId, jSONObjectMessageContainer);
    }

    public JSONObject postDeletedContacts(String sessionId, int contactId) {
        JSONObject jSONObjectMessageContainer = new JSONObject();
        try {
            // One id is wrapped in a one-element array, so 42 is sent as
            // {"deleted_contacts":[42]}.
            jSONObjectMessageContainer.put("deleted_contacts", new JSONArray().put(contactId));
        } catch (JSONException e) {
            Logger.e(e);
        }
        return executePost(getServerUrl(StringRes2.deletedContactsPath) + sessionId, jSONObjectMessageContainer);
    }

    public JSONObject postDeletedEvents(ApiDeleteEventWrapper apiDeleteEventWrapper, String sessionId) {
        JSONObject jSONObjectMessageContainer = new JSONObject();
        try {
            // toJsonValue turns the wrapper bean into a nested JSONObject rather than a string.
            jSONObjectMessageContainer.put("deleted_events", toJsonValue(apiDeleteEventWrapper));
            jSONObjectMessageContainer.put("platform", "android");
        } catch (JSONException e) {
            Logger.e(e);
        }
        return executePost(getServerUrl(StringRes2.deletedEventsPath) + sessionId, jSONObjectMessageContainer);
    }

    /**
     * The URL is path, session id, "/" and resource id, and it goes through getRequest, so it is
     * sent with the POST method and no body.
     */
    public JSONObject getResource(String sessionId, String resourceId) {
        return getRequest(getServerUrl(StringRes2.resourcePath) + sessionId + "/" + resourceId);
    }

    public JSONObject postLastSentId(String sessionId, int lastSentId, String uid) {
        JSONObject jSONObjectMessageContainer = new JSONObject();
        try {
            jSONObjectMessageContainer.put("UID", uid);
            jSONObjectMessageContainer.put("LastSentId", lastSentId);
        } catch (JSONException e) {
            Logger.e(e);
        }
        return executePost(getServerUrl(StringRes2.lastSentIdPath) + sessionId, jSONObjectMessageContainer);
    }

    /**
     * Uses getRequest, so this is a bodiless POST, and the URL is built only from the path
     * resource and session id.
     */
    public JSONObject getSyncInfo(Context context, String sessionId) {
        return getRequest(getServerUrl(StringRes2.syncInfoPath) + sessionId);
    }

    public JSONObject getFiles(String sessionId, String folderId) {
        // getServerUrl runs once for this log line and again for the request; both calls read the
        // same resources and endpoint map.
        Logger.i("getFilesAction - url - %s", getServerUrl(StringRes2.filesPath) + sessionId + "/" + folderId);
        return getRequest(getServerUrl(StringRes2.filesPath) + sessionId + "/" + folderId);
    }

    public JSONObject postObjectData(Context context, String sessionId, ObjectType objectType) {
        JSONObject jSONObjectMessageContainer = new JSONObject();
        try {
            jSONObjectMessageContainer.put("UID", Settings.Secure.getString(context.getContentResolver(), "android_id"));
            jSONObjectMessageContainer.put("DeviceName", Build.MODEL);
            // The object id is sent as a string, so 3 goes out as "3".
            jSONObjectMessageContainer.put("dataType", String.valueOf(objectType.getObjectId()));
        } catch (JSONException e) {
            Logger.e(e);
        }
        return executePost(getServerUrl(StringRes2.objectDataPath) + sessionId, jSONObjectMessageContainer);
    }

    /**
     * The only method here that issues a real GET, with the contact id as a query parameter; id 7
     * gives "<path><session>?contact_id=7".
     */
    public JSONObject getContactAvatar(int contactId, String sessionId) {
        String url = getServerUrl(StringRes2.contactAvatarPath) + sessionId + "?contact_id=" + contactId;
        Logger.i("getNewApiContactAvatarAction - url - %s", url);
        return executeGet(url);
    }

    /**
     * Expects the shape HttpURLConnection.getRequestProperties returns, String keys mapped to
     * Lists of String; other types make the casts throw ClassCastException. Output ends with a
     * "--> END" marker.
     */
    public void logRequestProperties(Map map) {
        if (map == null || map.isEmpty()) {
            Logger.i("No request properties set for this HttpURLConnection.");
            return;
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            List values = (List) entry.getValue();
            if (values == null || values.isEmpty()) {
                Logger.i("%s: (no values or null list)", key);
            } else {
                Iterator it = values.iterator();
                while (it.hasNext()) {
                    Logger.i("%s: %s", key, (String) it.next());
                }
            }
        }
        Logger.i("--> END");
    }

    /**
     * Passes a null body, so the connection still uses POST and executePost logs "NO BODY" instead
     * of writing any output.
     */
    public JSONObject getRequest(String urlString) {
        return executePost(urlString, null);
    }

    /**
     * The order is: offline check, open and configure, write the body, read the status, then
     * branch on 404, 401, other errors or success, then parse. Each early return still reaches the
     * finally block that disconnects.
     */
    public JSONObject executePost(String urlString, JSONObject requestBody) {
        HttpURLConnection connection = null;
        BufferedReader in = null;
        StringBuilder response = new StringBuilder();

        // When offline, no connection is opened and the shared internalErrorJson is returned.
        if (!NetworkCheck.isNetworkAvailable(IBCApplication.getInstance())) {
            Logger.i("request[-1] - offline - returning connection error");
            return internalErrorJson;
        }

        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            // Both limits are 30 seconds; a timeout raises SocketTimeoutException, an IOException,
            // so it reaches the IOException branch and returns notImplementedJson.
            connection.setReadTimeout(30000);
            connection.setConnectTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");

            if (requestBody != null) {
                String requestBodyString = requestBody.toString();
                if (IBCApplication.isDebugBuild()) {
                    Logger.tag("IBCHttpRequests")
                            .info("--> %s %s \n%s", connection.getRequestMethod(), urlString, requestBodyString);
                    logRequestProperties(connection.getRequestProperties());
                }
                // Try-with-resources closes the writer and the connection's output stream before
                // getResponseCode, so the whole body has been sent before the status is read.
                try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8))) {
                    writer.write(requestBodyString);
                    writer.flush();
                }
            } else {
                Logger.tag("IBCHttpRequests")
                        .info("--> %s %s \nNO BODY", connection.getRequestMethod(), urlString);
            }

            // Read response
            int responseCode = connection.getResponseCode();
            String responseString;

            // Nothing has been read yet, so this always yields "(EMPTY)", and that is what the 404
            // and 401 log lines below print.
            if (!response.toString().isEmpty()) {
                responseString = response.toString();
            } else {
                responseString = "(EMPTY)";
            }

            // A 404 returns the prebuilt notFoundJson without reading the error body.
            if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                if (IBCApplication.isDebugBuild()) {
                    Logger.tag("IBCHttpRequests")
                            .info("<-- %d, response: %s", responseCode, responseString);
                }
                return notFoundJson;
            } else if (responseCode >= 400) {
                // On 401 the tenant session is reconnected and the old token in the URL is swapped
                // for the new one, then the request is sent again by a recursive call with the
                // same body, whose result is returned as is.
                if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    Logger.tag("IBCHttpRequests").log("Session expired ... refreshing");
                    String oldToken = IBCApplication.getInstance().getTenantConfig().getSessionId();
                    IBCApplication.getInstance().getTenantConfig().reconnect(IBCApplication.getInstance());
                    String newToken = IBCApplication.getInstance().getTenantConfig().getSessionId();
                    String newUrlString = "";

                    // With no old token, a URL built from a null session id ends in "null", so
                    // ".../sync/null" becomes ".../sync/abc"; any other URL leaves newUrlString as
                    // "", which new URL rejects, giving the "Malformed URL" error.
                    if (oldToken == null) {
                        if (urlString.endsWith("null")) {
                            newUrlString = urlString.substring(0, urlString.length() - 4) + newToken;
                        }
                    } else {
                        // replaceAll swaps every occurrence of the old token in the URL and reads
                        // the token as a regular-expression pattern.
                        newUrlString = urlString.replaceAll(oldToken, newToken);
                    }

                    Logger.tag("IBCHttpRequests").log("Session refreshed ... repeating request %s", newUrlString);
                    if (IBCApplication.isDebugBuild()) {
                        Logger.tag("IBCHttpRequests")
                                .info("<-- %d, response: %s", responseCode, responseString);
                    }
                    return executePost(newUrlString, requestBody);
                } else {
                    in = new BufferedReader(new InputStreamReader(connection.getErrorStream(), StandardCharsets.UTF_8));
                }
            } else {
                in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
            }

            String inputLine;
            // readLine drops line breaks, so a body that spans several lines is joined into one
            // string; JSON accepts this because breaks only separate tokens.
            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }
            in.close();
            if (!response.toString().isEmpty()) {
                responseString = response.toString();
            } else {
                responseString = "(EMPTY)";
            }

            if (IBCApplication.isDebugBuild()) {
                Logger.tag("IBCHttpRequests")
                        .info("<-- %d, response: %s", responseCode, responseString);
            }

            // An empty 2xx body gives an empty JSONObject only for 204; any other empty 2xx status
            // goes on to the check below.
            if (response.length() == 0 && responseCode >= 200 && responseCode < 300) {
                if (responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
                    return new JSONObject();
                }
            }

            try {
                String jsonResponseString = response.toString();
                // An empty or blank body that is not 204, such as an empty 200, gives the flat
                // error {"error":"Empty response body","errorCode":200}.
                if (jsonResponseString.trim().isEmpty()) {
                    if (responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
                        return new JSONObject();
                    } else {
                        Logger.w("Empty response body for code: %d, URL: %s", responseCode, urlString);
                        return buildErrorJson("Empty response body", responseCode);
                    }
                }
                return new JSONObject(jsonResponseString);
            } catch (JSONException jsonEx) {
                // A top-level array is wrapped under the key "array", so "[1,2]" becomes
                // {"array":[1,2]}.
                if (response.toString().trim().startsWith("[")) {
                    try {
                        JSONObject wrapper = new JSONObject();
                        wrapper.put("array", new JSONArray(response.toString()));
                        return wrapper;
                    } catch (JSONException ex) {
                        Logger.e(ex, "Failed to parse response as JSONArray after failing as JSONObject. Response: %s", response.toString());
                        return genericErrorJson;
                    }
                } else {
                    Logger.e(jsonEx, "Failed to parse response as JSONObject. Response: %s", response.toString());
                    // Any other body that is not JSON gives the flat error with the parser message
                    // and the HTTP status code.
                    return buildErrorJson("JSON parsing error: " + jsonEx.getMessage(), responseCode);
                }
            }

        } catch (MalformedURLException ex) {
            Logger.e(ex, "Malformed URL: %s", urlString);
            return buildErrorJson("Malformed URL", -1);
        } catch (ProtocolException ex) {
            Logger.e(ex, "Protocol Exception for URL: %s", urlString);
            return internalErrorJson;
        } catch (IOException ex) {
            Logger.e(ex, "IOException for URL: %s", urlString);
            return notImplementedJson;
        } catch (Exception ex) {
            Logger.e(ex, "Unknown exception for URL: %s", urlString);
            return genericErrorJson;
        } finally {
            // Runs after early returns and after a recursive 401 retry has returned, so each
            // connection opened at any level is disconnected.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Unlike executePost, no body or Content-Type is sent, and only IOException is caught, so a
     * runtime exception reaches the caller.
     */
    public JSONObject executeGet(String urlString) {
        HttpURLConnection connection = null;
        BufferedReader in = null;
        StringBuilder response = new StringBuilder();

        if (!NetworkCheck.isNetworkAvailable(IBCApplication.getInstance())) {
            Logger.i("requestGet[-1] - offline - returning connection error");
            return internalErrorJson;
        }

        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            connection.setReadTimeout(30000);
            connection.setConnectTimeout(30000);
            connection.setRequestMethod("GET");
            connection.setDoInput(true);

            if (IBCApplication.isDebugBuild()) {
                Logger.tag("IBCHttpRequests")
                        .info("--> GET %s", urlString);
            }

            int responseCode = connection.getResponseCode();
            String responseString;

            if (!response.toString().isEmpty()) {
                responseString = response.toString();
            } else {
                responseString = "(EMPTY)";
            }

            if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                if (IBCApplication.isDebugBuild()) {
                    Logger.tag("IBCHttpRequests")
                            .info("<-- %d, response: %s", responseCode, responseString);
                }
                return notFoundJson;
            } else if (responseCode >= 400) {
                if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    Logger.tag("IBCHttpRequests").log("Session expired ... refreshing");
                    String oldToken = IBCApplication.getInstance().getTenantConfig().getSessionId();
                    IBCApplication.getInstance().getTenantConfig().reconnect(IBCApplication.getInstance());
                    String newToken = IBCApplication.getInstance().getTenantConfig().getSessionId();
                    // The URL starts out unchanged, so with no old token the retry reuses the same
                    // URL.
                    String newUrlString = urlString;

                    if (oldToken != null) {
                        newUrlString = urlString.replaceAll(oldToken, newToken);
                    }

                    Logger.tag("IBCHttpRequests").log("Session refreshed ... repeating request %s", newUrlString);
                    if (IBCApplication.isDebugBuild()) {
                        Logger.tag("IBCHttpRequests")
                                .info("<-- %d, response: %s", responseCode, responseString);
                    }
                    // The retry is recursive and its result is returned as is.
                    return executeGet(newUrlString);
                } else {
                    in = new BufferedReader(new InputStreamReader(connection.getErrorStream(), StandardCharsets.UTF_8));
                }
            } else {
                in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
            }

            String inputLine;
            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }
            in.close();
            if (!response.toString().isEmpty()) {
                responseString = response.toString();
            } else {
                responseString = "(EMPTY)";
            }

            if (IBCApplication.isDebugBuild()) {
                Logger.tag("IBCHttpRequests")
                        .info("<-- %d, response: %s", responseCode, responseString);
            }

            // A 204 with an empty body gives an empty JSONObject; any other empty body fails the
            // parse below.
            if (response.length() == 0 && responseCode >= 200 && responseCode < 300) {
                if (responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
                    return new JSONObject();
                }
            }

            try {
                // No array wrapping happens here: a body such as "[1]" or "" throws JSONException
                // and becomes {"error":"Error parsing JSON response","errorCode":status}.
                return new JSONObject(response.toString());
            } catch (JSONException ex) {
                Logger.e(ex, "requestGet - JSONException while parsing response from: %s", urlString);
                return buildErrorJson("Error parsing JSON response", responseCode);
            }

        } catch (IOException ex) {
            Logger.e(ex, "requestGet - IOException for URL: %s", urlString);
            return buildErrorJson("Network error", -1);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public JSONObject postMessage(Context context, String sessionId, Message message) {
        JSONObject jSONObjectMessageContainer = new JSONObject();
        try {
            jSONObjectMessageContainer.put("UID", Settings.Secure.getString(context.getContentResolver(), "android_id"));
            jSONObjectMessageContainer.put("DeviceName", Build.MODEL);
            jSONObjectMessageContainer.put("MMS", message.isMms());
            jSONObjectMessageContainer.put("Text", message.getText());
            // A null address is sent as an empty string; the other message fields are put as
            // returned.
            jSONObjectMessageContainer.put("Address", message.getAddress() == null ? "" : message.getAddress());
            jSONObjectMessageContainer.put("Type", message.getType());
            jSONObjectMessageContainer.put("Date", message.getDate());
            jSONObjectMessageContainer.put("ConversationId", message.getConversationId());
            JSONObject fieldsJson = new JSONObject();
            // Each custom field is copied key by key into a nested "fields" object.
            for (String fieldKey : message.getFields().keySet()) {
                fieldsJson.put(fieldKey, message.getFields().get(fieldKey));
            }
            jSONObjectMessageContainer.put("fields", fieldsJson);
            if (message.isMms()) {
                int index = 0;
                JSONArray partsJson = new JSONArray();
                // Each part must be a HashMap, and its entries are copied into one JSON object. A
                // part of any other type throws ClassCastException, which the JSONException
                // handler does not catch, so it reaches the caller.
                for (Object part : message.getParts()) {
                    HashMap map = (HashMap) part;
                    JSONObject partJson = new JSONObject();
                    for (String partKey : (Set<String>) map.keySet()) {
                        partJson.put(partKey, map.get(partKey));
                    }
                    // The explicit index keeps the array order the same as getParts iteration
                    // order, so two parts become "Parts":[{first},{second}].
                    partsJson.put(index, partJson);
                    index++;
                }
                jSONObjectMessageContainer.put("Parts", partsJson);
            }
        } catch (JSONException e) {
            Logger.e(e);
        }
        return executePost(getServerUrl(StringRes2.messagePath) + sessionId, jSONObjectMessageContainer);
    }

    public JSONObject postContact(ApiContactWrapper apiContactWrapper, String sessionId) {
        JSONObject jSONObjectMessageContainer = new JSONObject();
        // A null wrapper serializes to "null", the JSONObject constructor then throws, the error
        // is logged, and an empty body {} is posted.
        String jSONString = new Gson().toJson(apiContactWrapper);
        try {
            jSONObjectMessageContainer.put("contact", new JSONObject(jSONString));
            jSONObjectMessageContainer.put("platform", "android");
        } catch (JSONException e) {
            Logger.e(e);
        }
        return executePost(getServerUrl(StringRes2.contactPath) + sessionId, jSONObjectMessageContainer);
    }

    public JSONObject postContactAvatar(String avatar, int contactId, String sessionId) {
        JSONObject jSONObjectMessageContainer = new JSONObject();
        try {
            jSONObjectMessageContainer.put("contact_id", contactId);
            jSONObjectMessageContainer.put("avatar", avatar);
        } catch (JSONException e) {
            Logger.e(e);
        }
        return executePost(getServerUrl(StringRes2.contactAvatarPostPath) + sessionId, jSONObjectMessageContainer);
    }

    public JSONObject postCalendar(Calendar calendar, MessageItem messageItem, String sessionId) {
        JSONObject jSONObjectMessageContainer = new JSONObject();
        JSONObject jSONObjectMessageContainer2 = new JSONObject();
        // Two separate try blocks mean the "calendar" wrapper and "platform" are still added when
        // an inner put fails partway; the wrapper then holds whatever fields were set before the
        // failure.
        try {
            jSONObjectMessageContainer.put("calendar_id", messageItem.getCalendarId());
            jSONObjectMessageContainer.put("version", messageItem.getVersion());
            jSONObjectMessageContainer.put("color", calendar.getCalendar_color());
            jSONObjectMessageContainer.put("title", calendar.getCalendar_display_name());
            jSONObjectMessageContainer.put("local_id", messageItem.getLocalId());
        } catch (JSONException e) {
            Logger.e(e);
        }
        try {
            jSONObjectMessageContainer2.put("calendar", jSONObjectMessageContainer);
            jSONObjectMessageContainer2.put("platform", "android");
        } catch (JSONException e) {
            Logger.e(e);
        }
        return executePost(getServerUrl(StringRes2.calendarPath) + sessionId, jSONObjectMessageContainer2);
    }

    public JSONObject postEvent(ApiEventWrapper apiEventWrapper, String sessionId) {
        JSONObject jSONObjectMessageContainer = new JSONObject();
        try {
            // toJsonValue turns the event wrapper bean into a nested JSONObject under "event".
            jSONObjectMessageContainer.put("event", toJsonValue(apiEventWrapper));
            jSONObjectMessageContainer.put("platform", "android");
        } catch (JSONException e) {
            Logger.e(e);
        }
        return executePost(getServerUrl(StringRes2.eventPath) + sessionId, jSONObjectMessageContainer);
    }

    public JSONObject postConfigVersion(String sessionId, int version) {
        JSONObject jSONObjectMessageContainer = new JSONObject();
        try {
            // The version is sent as a string, so 12 goes out as "gcv":"12"; checkConfigVersion
            // builds the same body and differs only in the path resource.
            jSONObjectMessageContainer.put("gcv", String.valueOf(version));
        } catch (JSONException e) {
            Logger.e(e);
        }
        return executePost(getServerUrl(StringRes2.configVersionPath) + sessionId, jSONObjectMessageContainer);
    }

    public JSONObject checkConfigVersion(String sessionId, int version) {
        JSONObject jSONObjectMessageContainer = new JSONObject();
        try {
            jSONObjectMessageContainer.put("gcv", String.valueOf(version));
        } catch (JSONException e) {
            Logger.e(e);
        }
        return executePost(getServerUrl(StringRes2.checkConfigVersionPath) + sessionId, jSONObjectMessageContainer);
    }

    /**
     * The contacts array is put into the body as given, with no Gson conversion, unlike
     * postCalendars.
     */
    public JSONObject postContacts(String sessionId, JSONArray contacts) {
        JSONObject jSONObjectMessageContainer = new JSONObject();
        try {
            jSONObjectMessageContainer.put("contacts", contacts);
            jSONObjectMessageContainer.put("platform", "android");
        } catch (JSONException e) {
            Logger.e(e);
        }
        return executePost(getServerUrl(StringRes2.contactsPath) + sessionId, jSONObjectMessageContainer);
    }

    public JSONObject postCalendars(ArrayList calendars, String sessionId) {
        JSONObject jSONObjectMessageContainer = new JSONObject();
        try {
            // Unlike the calendar-event and contact uploads, this body carries no "platform" key.
            jSONObjectMessageContainer.put("calendars", toJsonValue(calendars));
        } catch (JSONException e) {
            Logger.e(e);
        }
        return executePost(getServerUrl(StringRes2.calendarsPath) + sessionId, jSONObjectMessageContainer);
    }
}
