/*
 * Holds one service address read from JSON (proto, host, port, uri) and formats it as a URL
 * string. fromJson is the only way to build one; buildUrl then joins the parts and fills in a
 * default port when none is given.
 */
package app.config;

import java.io.Serializable;

import org.json.JSONObject;

public class Endpoint implements Serializable {

    private String port;
    private String uri;
    private String proto;
    private String host;
    /**
     * Source object kept for reference; it is transient, so it is dropped when the endpoint is
     * serialized.
     */
    private transient JSONObject json;

    private Endpoint() {}

    /**
     * Converts the given Endpoint to a URL including port and URI.
     *
     * @param ep The Endpoint
     * @return A URL representing the Endpoint
     */
    public static String toUrl(Endpoint ep) {
        return buildUrl(ep, false, false);
    }

    public static String toUrl(Endpoint ep, boolean omitPort) {
        return buildUrl(ep, omitPort, false);
    }

    public static String buildUrl(Endpoint ep, boolean omitPort, boolean omitUri) {
        String proto = ep.getProto();
        String host = ep.getHost();
        String uri = ep.getUri();
        String result = null;
        String port;

        if (omitPort) {
            if (omitUri) {
                return proto + "://" + host;
            } else {
                result = proto + "://" + host + uri;
            }
        } else {
            port = ep.getPort();

            if ((port == null) || (port.length() == 0)) {
                // no port specified
                if (proto.toLowerCase().startsWith("https")) {
                    port = "443";
                } else {
                    port = "80";
                }
            }

            if (omitUri) {
                result = proto + "://" + host + ":" + port;
            } else {
                result = proto + "://" + host + ":" + port + uri;
            }
        }

        return result;
    }

    public static final Endpoint fromJson(JSONObject obj) {
        Endpoint ep = new Endpoint();
        ep.json = obj;

        // optString yields an empty string for missing keys, so these fields are not null after
        // parsing.
        ep.port = obj.optString("port");
        ep.uri = obj.optString("uri");
        ep.proto = obj.optString("proto");
        ep.host = obj.optString("host");

        return ep;
    }

    public String getHost() {
        return host;
    }

    public String getPort() {
        return port;
    }

    public String getProto() {
        return proto;
    }

    public String getUri() {
        return uri;
    }

    public String getScheme() {
        return getProto();
    }

    public String getPath() {
        return getUri();
    }
}
