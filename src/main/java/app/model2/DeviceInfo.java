/*
 * Gathers device facts once in the constructor: the Android ID, a fixed "android" OS name, the OS
 * release, the manufacturer, a fixed "MOBILE" type and the default locale's language. toJson
 * builds a new JSONObject from them on every call, and a JSONException is only printed, so the
 * caller gets whatever was put before it.
 */
package app.model2;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Get detail platform
 */
public class DeviceInfo {

    private String os;
    private String osVersion;
    private String name;
    private String type;
    private String uuid;
    private String vendor;
    private String lang;

    /**
     * Initialize the platform
     */
    public DeviceInfo(Context context) {
        init(context);
    }

    private void init(Context context) {
        // Settings.Secure.getString can return null, and org.json's put with a null value removes
        // the key, so "uuid" is then left out of the JSON.
        uuid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        os = "android";
        osVersion = Build.VERSION.RELEASE;
        vendor = Build.MANUFACTURER;
        type = "MOBILE";
        lang = Locale.getDefault().getLanguage();
    }

    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("os", os);
            obj.put("osVersion", osVersion);
            obj.put("vendor", vendor);
            obj.put("type", type);
            obj.put("lang", lang);
            obj.put("type", type);
            obj.put("uuid", uuid);
            if (name != null) {
                obj.put("name", name);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
