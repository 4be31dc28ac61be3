/*
 * Groups endpoints by role, parsed from a JSON object whose keys map to arrays of endpoint
 * objects. fromJson fills the map once. The named getters look up fixed keys, and the alias
 * getters below forward to them, so several names can return the same array.
 */
package app.config;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EndpointMap implements Serializable {

    /**
     * The parsed JSON as given, returned by getJson.
     */
    private JSONObject json;
    /**
     * Maps each key to an Endpoint[]; it holds only keys whose value was a non-empty array.
     */
    private Map endpoints;

    private EndpointMap() {
    }

    public static EndpointMap fromJson(JSONObject json) {
        EndpointMap epm = new EndpointMap();
        epm.endpoints = new HashMap();
        epm.json = json;

        Iterator keys = json.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            // optJSONArray gives null for non-array values, so such keys and empty arrays are
            // skipped, and their getters return null.
            JSONArray ary = json.optJSONArray(key);

            if ((ary != null) && (ary.length() > 0)) {
                Endpoint[] eps = new Endpoint[ary.length()];
                // Array order is kept, so index 0 of each result is the first endpoint listed.
                for (int i = 0; i < ary.length(); i++) {
                    eps[i] = Endpoint.fromJson(ary.optJSONObject(i));
                }

                epm.endpoints.put(key, eps);
            }
        }

        return epm;
    }

    public Endpoint[] getDownloader() {
        if (endpoints != null) {
            // A key that is absent from the map also yields null, the same as an unset map.
            return (Endpoint[]) endpoints.get("downloader");
        }

        return null;
    }

    public Endpoint[] getMwsV2() {
        if (endpoints != null) {
            return (Endpoint[]) endpoints.get("mws_v2");
        }
        return null;
    }

    public Endpoint[] getPublicApi() {
        if (endpoints != null) {
            return (Endpoint[]) endpoints.get("public_api");
        }
        return null;
    }

    public Endpoint[] getProfile() {
        if (endpoints != null) {
            return (Endpoint[]) endpoints.get("profile");
        }
        return null;
    }

    public Endpoint[] getRsc() {
        if (endpoints != null) {
            return (Endpoint[]) endpoints.get("rsc");
        }
        return null;
    }

    public JSONObject getJson() {
        return json;
    }

    public Endpoint[] getSso() {
        if (endpoints != null) {
            return (Endpoint[]) endpoints.get("sso");
        }
        return null;
    }

    public Endpoint[] getUploader() {
        if (endpoints != null) {
            return (Endpoint[]) endpoints.get("uploader");
        }
        return null;
    }


    /** The public API endpoints (public_api). */
    public Endpoint[] getApiUrls() {
        return getPublicApi();
    }

    /**
     * Returns the same array as getPublicApi, not a copy.
     */
    public Endpoint[] getHosts() {
        return getPublicApi();
    }

    public Endpoint[] getEndpoints() {
        return getPublicApi();
    }

    /**
     * Returns the same array as getSso.
     */
    public Endpoint[] getSsoUrls() {
        return getSso();
    }

    /** The download endpoints (downloader). */
    public Endpoint[] getTransferUrls() {
        return getDownloader();
    }

    /**
     * Returns the same array as getDownloader.
     */
    public Endpoint[] getFileUrls() {
        return getDownloader();
    }

    public Endpoint[] getAddresses() {
        return getDownloader();
    }

    /** The upload socket's endpoints (rsc). */
    public Endpoint[] getServers() {
        return getRsc();
    }
}
