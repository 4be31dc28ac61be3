/*
 * Sends one HTTP request built from a Request and returns the response body as a string. The body
 * is the JSON payload when one is present, otherwise the extras encoded as a URL form. A 200 reply
 * returns its body, a 204 returns an empty string, and any other status returns whatever error or
 * input stream it has, so the caller must inspect the content to detect failure. Only I/O failures
 * are raised, as ApiException with code -1, and the connection is disconnected on every path.
 */
package com.talronor.comarchcloudconnector.SSOClient;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import api.errors.ApiException;
import app.model2.Request;

class HttpExecutor {

    /**
     * May be null, in which case HTTPS connections keep the platform's default socket factory.
     */
    private SSLContext sslContext;

    public HttpExecutor(SSLContext ssl){
        sslContext = ssl;
    }

    /**
     * Joins URL-encoded key=value pairs with "&" in HashMap iteration order; {"a":"b c"} becomes
     * "a=b+c", and an empty map gives an empty string.
     */
    private String encodeForm(HashMap<String, String> extras) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;

        for (Map.Entry<String, String> entry : extras.entrySet()){
            if (first) {
                first = false;
            } else {
                result.append("&");
            }

            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }

        return result.toString();
    }


    String post(Request request) throws ApiException {
        return execute(request, "POST");
    }

    /**
     * Opens the connection, writes the body, then reads the status and picks a stream to read
     * from; getResponseCode is what actually sends the request and waits for the reply.
     */
    String execute(Request request, String method) throws ApiException {

        URL url;
        StringBuilder response = new StringBuilder();
        StringBuilder logresponse = new StringBuilder();
        HttpURLConnection connection = null;

        try {
            url = new URL(request.name);
            connection = (HttpURLConnection) url.openConnection();
            // Both limits are 60 seconds, so a silent server blocks the calling thread for up to a
            // minute per phase.
            connection.setReadTimeout(60000);
            connection.setConnectTimeout(60000);
            connection.setRequestMethod(method);

            // Only JSON bodies get an explicit content type; form bodies go out with whatever
            // default the connection applies.
            if (request.payload != null){
                connection.setRequestProperty("Content-Type", "application/json");
            }

            connection.setDoInput(true);
            connection.setDoOutput(true);

            // The custom context applies only to HTTPS connections; plain HTTP URLs ignore it.
            if ( connection instanceof HttpsURLConnection && sslContext != null ) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(sslContext.getSocketFactory());
            }

            // A body is always written, so a caller choosing another method still sends either the
            // payload or the encoded extras.
            OutputStream outputStream = connection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(outputStream, "UTF-8"));
            if (request.payload != null){
                writer.write(request.payload.toString());
            } else {
                writer.write(encodeForm(request.extras));
            }

            writer.flush();
            writer.close();
            outputStream.close();

            int responseCode = connection.getResponseCode();
            logresponse.append(responseCode);

            // Lines are appended without their line breaks, so a multi-line body comes back joined
            // into one string.
            if (responseCode == HttpsURLConnection.HTTP_OK) {
                String line;
                BufferedReader br=new BufferedReader(new InputStreamReader(connection.getInputStream()));
                try {
                    while ((line=br.readLine()) != null) {
                        response.append(line);
                        logresponse.append(line);
                    }
                } finally {
                    br.close();
                }
            } else if (responseCode == HttpsURLConnection.HTTP_NO_CONTENT) {
                // Both builders are reset so the method returns an empty string for 204.
                response = logresponse = new StringBuilder();
            } else {

                String line;
                InputStream stream = connection.getErrorStream();
                // For codes below 400 that have no error stream, such as 201, the normal input
                // stream is read instead, so those bodies are still returned.
                if (stream == null && responseCode < HttpURLConnection.HTTP_BAD_REQUEST) {
                    stream = connection.getInputStream();
                }
                // When neither stream exists the result is an empty string rather than an
                // exception.
                if (stream != null) {
                    BufferedReader br=new BufferedReader(new InputStreamReader(stream));
                    try {
                        while ((line=br.readLine()) != null) {
                            response.append(line);
                            logresponse.append(line);
                        }
                    } finally {
                        br.close();
                    }
                }
            }
        } catch (IOException e) {
            String message = e.getMessage() + "\n";
            if (e.getStackTrace()!=null){
                for (int i = 0; i < e.getStackTrace().length; i++) {
                    String debugInfo="DEBUG: " + e.getStackTrace()[i] + "\n";
                    message += debugInfo;

                }
            }
            e.printStackTrace();
            if (e instanceof UnknownHostException) {
                throw new ApiException(e.getMessage(),-1);
            }
            throw new ApiException(e.getMessage(),-1);
        } finally {
            // Runs after success, after a non-200 status and after an exception alike, releasing
            // the connection each time.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response.toString();
    }
}
