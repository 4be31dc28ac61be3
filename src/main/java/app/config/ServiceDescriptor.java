/*
 * Picks one service from a JSON object and keeps the first endpoint listed for it, then builds a
 * JSON string describing the client for that service. fromJson checks the service types in their
 * declared order and returns on the first one that yields an endpoint. toJson reports the service
 * name together with the platform, app version and language read from the Android context.
 */
package app.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.Serializable;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceDescriptor implements Serializable {
    private ServiceType service;
    private String proto;
    private String host;
    private String port;
    private String uri;
    
    private ServiceDescriptor() {}
    
    public static ServiceDescriptor fromJson(JSONObject json) {
        JSONArray ary;
        JSONObject elem;
        ServiceDescriptor result = null;
        
        // Example: with keys "sct" and "rcp" both present, SCT is tried first because it is
        // declared earlier; a failure on it moves on to RCP.
        for (ServiceType sp : ServiceType.values()) {
            if (json.has(sp.getServiceName())) {
                result = new ServiceDescriptor();
                result.setService(sp);

                try {
                    ary = json.optJSONArray(sp.getServiceName());
                    // A non-array value gives null here, and the loop goes on to the next type.
                    if (ary != null) {
                        // An empty array or a non-object first element throws JSONException, which
                        // is printed, and the next type is tried.
                        elem = ary.getJSONObject(0);
                        if (elem != null) {
                            result.proto = elem.optString("proto");
                            result.host = elem.optString("host");
                            result.port = elem.optString("port");
                            result.uri = elem.optString("uri");
                            return result;
                        }
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }

        return null;
    }
    
    public String getHost() {
        return host;
    }

    public String getPort() {
        return port;
    }

    public String toJson(Context context) throws JSONException {
        if (context == null) { return null; }

        JSONObject json = new JSONObject();
        // service is set by fromJson before it returns, and fromJson is the only way an instance
        // is made.
        json.put("service", service.getServiceName());
        json.put("platform", "android");

        // find and set 'platform_version' attribute
        String pval = Build.VERSION.RELEASE;
        if (pval != null) {
            json.put("platform_version", pval);
        }

        // find and set 'app_version' attribute
        PackageInfo pak = null;
        pval = null;
        try {
            // Flags 0 asks for the basic package info; if the lookup fails, the error is printed
            // and app_version is left out.
            pak = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (pak != null) { pval = pak.versionName; }
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        if (pval != null) {
            json.put("app_version", pval);
        }

        // find and set 'lang' attribute
        Locale langC = context.getResources().getConfiguration().locale;
        
        String lang = (langC != null) ? langC.getLanguage() : null;
        if (lang != null) {
            json.put("lang", lang);
        }

        return json.toString();
    }

    public String getProto() {
        return proto;
    }

    public String getUri() {
        return uri;
    }

    public void setService(ServiceType service) {
        this.service = service;
    }
}
