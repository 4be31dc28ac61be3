/*
 * Watches the login web view's resource loads and errors and turns them into SSOWebView
 * notifications. Each loaded URL is remembered and tested. A redirect matching the pattern is
 * stopped and its query values are sliced into an AuthResponse for notifySuccess. A load of one
 * fixed home-page URL is stopped and signals cancel, and anything else loads normally. Main-frame
 * HTTP errors and all SSL errors go through notifyError and then fire the page-finished callback
 * so the host can leave its loading state. The view passed in must be an SSOWebView, since every
 * notify call casts to it.
 */
package com.talronor.comarchcloudconnector.SSOEmbedded;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import auth.AuthResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

public class LoginWebViewClient extends WebViewClient {
    /**
     * Lets the owner react once a page finishes or an error has been reported.
     */
    public interface PageFinishedCallback {
        void onPageDone();
    }

    /**
     * Matches the sso scheme or either of two embedded-login page prefixes, then
     * redirect_for_mobile_desktop, an optional slash and any query; matches() requires the whole
     * URL to fit.
     */
    private static final Pattern REDIRECT_PATTERN = Pattern.compile(
            "(sso://|https://sso\\.vendor\\.example/app/embedded-login/|https://tst.sso\\.vendor\\.example/app/embedded-login/)redirect_for_mobile_desktop/?.*$");

    /**
     * Most recent URL seen by onLoadResource, reported as the error URL for SSL errors and for
     * HTTP errors without a request.
     */
    private String lastUrl;
    private final boolean loggingEnabled;
    private PageFinishedCallback callback;


    public LoginWebViewClient(boolean loggingEnabled, PageFinishedCallback callback){
        this.loggingEnabled = loggingEnabled;
        this.callback = callback;
    }

    private String extractAlt(String input){
        int firstIdx = input.indexOf("&alt=");
        int secondIdx = input.indexOf("&ssoHash=");
        char[] chars = input.toCharArray();
        return String.copyValueOf(chars, firstIdx + 5, secondIdx - (firstIdx + 5));
    }

    /**
     * Takes everything after "&ssoHash=" (9 characters) to the end of the URL, so ssoHash must be
     * the last parameter; the example URL gives "D".
     */
    private String extractSsoHash(String input){
        int firstIdx = input.indexOf("&ssoHash=");
        int secondIdx = input.length();
        char[] chars = input.toCharArray();
        return String.copyValueOf(chars, firstIdx + 9, secondIdx - (firstIdx + 9));
    }

    /**
     * Slices between "?rid=" and "&tgt=", so rid must be the first query parameter; the example
     * gives "A".
     */
    private String extractRid(String input){
        int firstIdx = input.indexOf("?rid=");
        int secondIdx = input.indexOf("&tgt=");
        char[] chars = input.toCharArray();
        return String.copyValueOf(chars, firstIdx + 5, secondIdx - (firstIdx + 5));
    }

    /**
     * Slices between "&tgt=" and "&alt="; the example gives "B".
     */
    private String extractTgt(String input){
        int firstIdx = input.indexOf("&tgt=");
        int secondIdx = input.indexOf("&alt=");
        char[] chars = input.toCharArray();
        return String.copyValueOf(chars, firstIdx + 5, secondIdx - (firstIdx + 5));
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        lastUrl = url;

        // The login redirect carries the session parameters in its query string
        if (url != null && REDIRECT_PATTERN.matcher(url).matches()) {
            // Stops the redirect itself from loading, since it only carries the session values.
            view.stopLoading();
            AuthResponse response = new AuthResponse("");
            response.setAlt(extractAlt(url));
            response.setTarget(extractTgt(url));
            // The rid value is stored as the user hash.
            response.setUserHash(extractRid(url));
            response.setSsoHash(extractSsoHash(url));
            ((SSOWebView) view).notifySuccess(response);
        } else if (url != null && url.equals("https://www.vendor.example/")) {
            // Reaching this exact URL, trailing slash included, is treated as the user leaving the
            // login flow.
            view.stopLoading();
            ((SSOWebView) view).notifyCancel();
        } else {
            super.onLoadResource(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (callback != null) {
            callback.onPageDone();
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // Sub-resource failures such as images or scripts get default handling and no report; only
        // main-frame failures, or ones with no request, reach the listener.
        if (request != null && !request.isForMainFrame()) {
            super.onReceivedHttpError(view, request, errorResponse);
            return;
        }
        // Defaults reported when no response object is available.
        int statusCode = -1;
        String reasonPhrase = "";
        String body = "";

        if (errorResponse != null) {
            if (errorResponse.getData() != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(errorResponse.getData()));
                String line;
                try {
                    while ((line = reader.readLine()) != null) {
                        // Each line is appended with a trailing newline, so body lines "a" and "b"
                        // become "a\nb\n".
                        body += line + "\n";
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            statusCode = errorResponse.getStatusCode();
            reasonPhrase = errorResponse.getReasonPhrase();
        }
        ((SSOWebView) view).notifyError(WebViewListener.ErrorType.RESPONSE, request != null ? request.getUrl().toString() : lastUrl, statusCode, body, reasonPhrase);

        // Lets the host drop its loading indicator even though the page failed.
        if (callback != null) {
            callback.onPageDone();
        }
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        ((SSOWebView) view).notifyError(WebViewListener.ErrorType.SSL, lastUrl, -1, "","");
        if (callback != null) {
            callback.onPageDone();
        }
        // The default WebViewClient handling cancels the request rather than proceeding.
        super.onReceivedSslError(view, handler, error);
    }
}
