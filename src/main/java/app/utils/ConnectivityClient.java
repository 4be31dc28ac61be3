/*
 * Fetches service connection data over HTTP and keeps an EndpointMap both in memory and in private
 * shared preferences under a single key. getConnectivityData reads memory first and then the
 * stored JSON. saveConnectivityData writes to both places, and passing null clears both. The two
 * fetch methods return the parsed JSON body for HTTP 200 and null for any other status or for URL,
 * I/O or JSON failures; neither one stores its result. Every getter and setter alias delegates to
 * that one read or that one write, and the preferences object is opened lazily on first use and
 * then reused.
 */
package app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.EndpointMap;
import app.config.ServiceDescriptor;
import app.config.ServiceType;
import logging.Logger;

public class ConnectivityClient {

    /**
     * Source of the production and beta base URLs used by fetchServiceData.
     */
    private final ServerConfig config;
    private Context context;
    /**
     * Opened lazily by whichever method touches storage first, so every path checks it for null
     * before use.
     */
    private SharedPreferences prefs;
    /**
     * In-memory copy of the stored map; null means not yet loaded or cleared, so the next read
     * falls back to preferences.
     */
    private EndpointMap cachedData;

    public ConnectivityClient(Context context, ServerConfig config) {
        this.context = context;
        this.config = config;
    }

    private void clearCache() {
        if (prefs == null)
            prefs = context.getSharedPreferences("connectivity_data_sp", Context.MODE_PRIVATE);
        // commit writes synchronously, so the key is already gone before the memory copy is
        // dropped, and a following read finds nothing.
        prefs.edit().remove("connectivity_data").commit();
        cachedData = null;
    }

    /**
     * Reads every line and joins them with no separator, since readLine strips line endings. On an
     * IOException the text read so far is returned, while any other throwable closes the reader
     * and propagates.
     */
    private String readStream(InputStream is) {
        StringBuffer bufferString = new StringBuffer();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(is));
            String readLine;
            while ((readLine = bufferedReader.readLine()) != null)
                bufferString.append(readLine);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable th) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            throw th;
        }
        if (bufferedReader != null) {
            try {
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bufferString.toString();
    }

    /**
     * Checks memory first, then preferences, and caches the parsed result. Returns null if nothing
     * is saved or the stored JSON fails to parse.
     */
    public EndpointMap getConnectivityData() {
        if (cachedData != null)
            return cachedData;
        if (this.prefs == null)
            this.prefs = this.context.getSharedPreferences("connectivity_data_sp", Context.MODE_PRIVATE);
        String storedJson = this.prefs.getString("connectivity_data", null);
        if (storedJson != null) {
            try {
                // Only a successful parse is cached; a parse failure is not cached, so the stored
                // JSON is parsed again on every call.
                cachedData = EndpointMap.fromJson(new JSONObject(storedJson));
                return cachedData;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public JSONObject fetchConnectionData(ServiceDescriptor descriptor) {
        HttpURLConnection connection = null;
        try {
            // Any "beta.tst" in the assembled URL is rewritten to "tst" before connecting.
            String url = (descriptor.getProto() + "://" + descriptor.getHost() +
                    ':' + descriptor.getPort() + descriptor.getUri())
                    .replace("beta.tst", "tst");
            connection = (HttpURLConnection) new URL(url).openConnection();

            connection.setReadTimeout(60 * 1000);
            connection.setConnectTimeout(60 * 1000);
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");

            // The body is written and the streams are closed before getResponseCode, which sends
            // the request and waits for the reply.
            OutputStream outputStream = connection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
            writer.write(descriptor.toJson(context));
            writer.flush();
            writer.close();
            outputStream.close();

            // Any status other than 200 falls through to the final null, and the finally block
            // disconnects on every path.
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK)
                return new JSONObject(readStream(connection.getInputStream()));
        } catch (JSONException e) {
            Logger.error(e, "getDetailedConnectionDataForServiceSync/JSONException");
            return null;
        } catch (MalformedURLException e2) {
            Logger.error(e2, "getDetailedConnectionDataForServiceSync/MalformedURLException");
            return null;
        } catch (IOException e3) {
            Logger.error(e3, "getDetailedConnectionDataForServiceSync/IOException");
            return null;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
        return null;
    }

    public JSONObject fetchServiceData(ServiceType serviceType) {
        HttpURLConnection connection = null;
        try {
            String baseUrl = serviceType.isProd() ? this.config.getProdBaseUrl() : this.config.getBetaBaseUrl();
            String url = baseUrl + serviceType.getServiceName();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setReadTimeout(15000);
            connection.setConnectTimeout(15000);

            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK)
                return new JSONObject(readStream(connection.getInputStream()));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        } catch (MalformedURLException e2) {
            e2.printStackTrace();
            return null;
        } catch (IOException e3) {
            e3.printStackTrace();
            return null;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
        return null;
    }

    /**
     * Null clears both the stored and the memory copy; otherwise the map's JSON is committed and
     * the same instance becomes the memory copy.
     */
    public void saveConnectivityData(EndpointMap connectivityData) {
        if (connectivityData == null) {
            clearCache();
        } else {
            if (this.prefs == null)
                this.prefs = this.context.getSharedPreferences("connectivity_data_sp", Context.MODE_PRIVATE);
            this.prefs.edit().putString("connectivity_data", connectivityData.getJson().toString()).commit();
            cachedData = connectivityData;
        }
    }

    /** The stored endpoint map, as getConnectivityData. */
    public EndpointMap getEndpointMap() {
        return getConnectivityData();
    }

    /**
     * Further alias of getConnectivityData, as are the getters below, so every one of them returns
     * the same cached map.
     */
    public EndpointMap getProfile() {
        return getConnectivityData();
    }

    public EndpointMap getConfiguration() {
        return getConnectivityData();
    }

    public EndpointMap getServers() {
        return getConnectivityData();
    }

    public EndpointMap getServer() {
        return getConnectivityData();
    }

    public EndpointMap getEndpoints() {
        return getConnectivityData();
    }

    public EndpointMap getServiceAddresses() {
        return getConnectivityData();
    }

    /** Replaces the stored endpoint map, as saveConnectivityData. */
    public void setServiceAddresses(EndpointMap map) {
        saveConnectivityData(map);
    }

    /**
     * Alias of saveConnectivityData, so null clears the stored map here too.
     */
    public void setEndpointMap(EndpointMap map) {
        saveConnectivityData(map);
    }
}
