/*
 * Sends form-encoded POST requests on a cached thread pool and reports each outcome to a
 * RequestCallback: 4xx/5xx bodies go to onHttpError, and a 404 or a JSON body whose "status" is
 * "error" goes to onFailure. Any other body goes to onSuccess as one parsed JSONObject. postAsync
 * is cancelled by interrupting its Future and retries once after a 401 with a refreshed session
 * token. postWithCancel polls a OneShotFlag instead and turns a 401 straight into onHttpError.
 */
package app.transfer3;

import android.util.Pair;

import com.talronor.v6.ibardcore.IBCApplication;

import app.callbacks.RequestCallback;
import app.state.ErrorCodeException;
import app.state.OneShotFlag;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper class to request resources using http POST method.
 */

public class HttpRequester {
    /**
     * A cached pool hands each request an idle or new thread, so requests run concurrently instead
     * of queuing behind one another.
     */
    private final ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newCachedThreadPool();

    /**
     * Thread.interrupted() clears the interrupt flag as it reads it, so once a cancel has been
     * seen and onCancel fired, later checks on the same thread return false unless it is
     * interrupted again.
     */
    private boolean isCancelled(RequestCallback callback) {
        boolean interrupted = Thread.interrupted();
        if (interrupted && callback != null) {
            callback.onCancel();
        }
        return interrupted;
    }

    /**
     * Both timeouts are 35000 ms. Input and output are both enabled so one connection can send a
     * body and read the reply; getOutputStream or getResponseCode opens it implicitly.
     */
    private static HttpURLConnection openPostConnection(String url) throws IOException {
        URL addressURL = new URL(url);
        HttpURLConnection httpURLConnection = (HttpURLConnection) addressURL.openConnection();
        httpURLConnection.setReadTimeout(35000);
        httpURLConnection.setConnectTimeout(35000);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setDoInput(true);
        httpURLConnection.setDoOutput(true);
        return httpURLConnection;
    }

    /**
     * Empty hook for subclasses, called after the response code has been read and before any body
     * is read.
     */
    protected void prepareConnection(HttpURLConnection con) {

    }

    /**
     * Converts params to url encoded form data String.
     *
     * @param params params to encode (or null)
     * @return String with url encoded form if any data has been passed
     * or null if no params have been passed.
     * @throws UnsupportedEncodingException thrown if cannot encode as utf-8
     */
    public String encodeParams(List<Pair<String, String>> params) throws UnsupportedEncodingException {
        // Null params give null, but an empty list, or one whose values are all null, gives "".
        // Example: [(a,1), (b,null), (c,"x y")] becomes "a=1&c=x+y". The first flag puts "&" only
        // between pairs actually written, so a skipped pair leaves no stray separator.
        if (params == null)
            return null;
        StringBuilder p = new StringBuilder();
        boolean first = true;
        for (Pair<String, String> param : params) {
            if (param.second == null) {
                continue;
            }
            if (first) {
                first = false;
            } else {
                p.append("&");
            }
            p.append(URLEncoder.encode(param.first, "UTF-8"));
            p.append("=");
            p.append(URLEncoder.encode(param.second, "UTF-8"));
        }
        return p.toString();
    }

    public Future postAsync(final String url, final List<Pair<String, String>> params, final RequestCallback callback) {
        Runnable job = () -> {
            int statusCode;
            // First cancellation point, before any connection is opened.
            if (isCancelled(callback)) {
                return;
            }
            try {
                HttpURLConnection httpURLConnection = openPostConnection(url);
                // With null params the POST is sent with an empty body. Closing the writer also
                // closes the request stream.
                if (params != null) {
                    try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(httpURLConnection.getOutputStream(), "UTF-8"))) {
                        writer.write(encodeParams(params));
                        writer.flush();
                    }
                }
                statusCode = httpURLConnection.getResponseCode();
                if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // Refresh the token and repeat the request once with the new token in the url
                    String oldToken =  IBCApplication.getInstance().getTenantConfig().getSessionId();
                    IBCApplication.getInstance().getTenantConfig().reconnect(IBCApplication.getInstance());
                    String token =  IBCApplication.getInstance().getTenantConfig().getSessionId();
                    String tokenUrl = "";

                    // With no previous token, a url ending in the literal text "null" has that
                    // suffix replaced by the new token. Otherwise each occurrence of the old token
                    // is swapped for the new one.
                    if(oldToken == null){
                        if(url.substring(url.length() - 4).equals("null"))
                            tokenUrl = url.substring(0,url.length() - 4) + token ;
                    }else{
                        tokenUrl = url.replaceAll(oldToken, token);

                    }

                    httpURLConnection.disconnect();
                    httpURLConnection = openPostConnection(tokenUrl);

                    // The params are encoded and written again because the retry runs on a fresh
                    // connection with its own request body.
                    if (params != null) {
                        BufferedWriter writer = null;
                        try {

                            writer = new BufferedWriter(new OutputStreamWriter(httpURLConnection.getOutputStream(), "UTF-8"));

                            writer.write(encodeParams(params));
                            writer.flush();

                        }finally {
                            if(writer != null){
                                writer.close();
                            }
                        }
                    }
                    // There is only one retry: a second 401 falls through to the 400–599 branch
                    // below and reaches onHttpError.
                    statusCode = httpURLConnection.getResponseCode();


                }

                prepareConnection(httpURLConnection);
                // A 404 is reported without reading its body, unlike other 4xx and 5xx codes.
                if (HttpURLConnection.HTTP_NOT_FOUND == statusCode) {
                    if (callback != null) {
                        callback.onFailure(new ErrorCodeException(statusCode));
                    }
                    return;
                }
                StringBuilder data = new StringBuilder();
                BufferedReader in = null;
                try {
                    if (isCancelled(callback))
                        return;
                    boolean isError = false;
                    // getInputStream throws for these codes, so the body of an error response is
                    // read from getErrorStream instead.
                    if (400 <= statusCode && statusCode < 600) {
                        isError = true;
                        in = new BufferedReader(new InputStreamReader(httpURLConnection.getErrorStream()));
                    } else {
                        in = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                    }
                    String line;
                    // readLine strips line endings, so a multi-line body is joined without
                    // newlines. Cancellation is checked before each line, and returning here still
                    // runs the finally that closes the reader.
                    while ((line = in.readLine()) != null) {
                        if (isCancelled(callback))
                            return;
                        data.append(line);
                    }
                    if (callback != null) {
                        if (isError) {
                            callback.onHttpError(new ErrorCodeException(data.toString(), statusCode));
                        } else {
                            // A body that is not a JSON object makes this throw a JSONException,
                            // which the outer catch passes to onFailure. onSuccess receives a
                            // one-element list holding a second parse of the same text.
                            JSONObject resultJSON = new JSONObject(data.toString());
                            if (resultJSON.has("status") && resultJSON.get("status").equals("error")) {
                                callback.onFailure(new Exception("status: error"));
                            } else {
                                callback.onSuccess(Arrays.asList(new JSONObject(data.toString())));
                            }
                        }
                    }

                } finally {
                    if (in != null) {
                        in.close();
                    }
                }
            } catch (Exception e) {
                // Errors from connecting, writing, reading, parsing or closing end up here. So
                // does an exception thrown by a callback method itself.
                if (callback != null)
                    callback.onFailure(e);
            }
        };
        // cancel(true) on this Future interrupts the worker thread, and isCancelled sees it at its
        // next check.
        return executor.submit(job);
    }

    public void postWithCancel(final String url, final List<Pair<String, String>> params, final OneShotFlag oneShotFlag, final RequestCallback callback) {
        // Unlike postAsync, the callback is called without null checks here, so it must be
        // non-null.
        executor.submit((Runnable) () -> {
            int statusCode;
            try {
                // CancelledException jumps to the outer catch, which calls onCancel.
                if (oneShotFlag.isDone())
                    throw new CancelledException();

                HttpURLConnection httpURLConnection = openPostConnection(url);
                if (params != null) {
                    try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(httpURLConnection.getOutputStream(), "UTF-8"))) {
                        writer.write(encodeParams(params));
                        writer.flush();
                    }
                }
                statusCode = httpURLConnection.getResponseCode();

                  // Unlike postAsync, a 401 is not retried.
                  if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    callback.onHttpError(new ErrorCodeException(statusCode));
                    return;
                }

                if (HttpURLConnection.HTTP_NOT_FOUND == statusCode) {
                    callback.onFailure(new ErrorCodeException(statusCode));
                    return;
                }

                prepareConnection(httpURLConnection);

                StringBuilder data = new StringBuilder();
                BufferedReader in = null;
                try {
                    if (oneShotFlag.isDone())
                        throw new CancelledException();

                    boolean isError = false;
                    if (400 <= statusCode && statusCode < 600) {
                        isError = true;
                        // When an error response has no error stream, onHttpError gets the
                        // still-empty body and no reader is opened.
                        if (httpURLConnection.getErrorStream() == null) {
                            callback.onHttpError(new ErrorCodeException(data.toString(), statusCode));
                            return;
                        }
                        in = new BufferedReader(new InputStreamReader(httpURLConnection.getErrorStream()));
                    } else {
                        in = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                    }

                    String line;
                    // A CancelledException thrown here skips the inner JSONException and
                    // IOException handlers. It passes through the finally, which closes the
                    // reader, and then reaches the outer catch.
                    while ((line = in.readLine()) != null) {
                        if (oneShotFlag.isDone())
                            throw new CancelledException();
                        data.append(line);
                    }
                    if (isError) {
                        callback.onHttpError(new ErrorCodeException(data.toString(), statusCode));
                    } else {
                        JSONObject resultJSON = new JSONObject(data.toString());
                        if (resultJSON.has("status") && resultJSON.get("status").equals("error")) {
                            callback.onFailure(new Exception("status: error"));
                        } else {
                            // tryStart is reached only on the success path. Errors, failures and
                            // cancels never call it.
                            oneShotFlag.tryStart();
                            callback.onSuccess(Arrays.asList(new JSONObject(data.toString())));
                        }
                    }
                } catch (JSONException e) {
                    // JSON and read errors are reported through onFailure.
                    callback.onFailure(e);
                } catch (IOException e) {
                    callback.onFailure(e);
                } finally {
                    if (in != null) {
                        in.close();
                    }
                }
            } catch (CancelledException e) {
                callback.onCancel();
            } catch (UnsupportedEncodingException e) {
                callback.onFailure(e);
            } catch (IOException e) {
                callback.onFailure(e);
            }
        });
    }
}
