/*
 * A WebView whose every instance starts with no cache, form data, history, SSL choices, web
 * storage or cookies, and with password and form-data saving turned off. LoginWebViewClient
 * reports outcomes through the notify methods, which forward to the listener from setListener
 * without a null check.
 */
package com.talronor.comarchcloudconnector.SSOEmbedded;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;
import android.webkit.WebView;

import auth.AuthResponse;

public class SSOWebView extends WebView {
    private WebViewListener listener;

    public SSOWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.clearCache(true);
        this.clearFormData();
        this.clearHistory();
        this.clearSslPreferences();
        WebStorage.getInstance().deleteAllData();

        {
            // From API 22 all cookies are removed with no completion callback and then flushed;
            // older versions remove all and session cookies through CookieSyncManager and sync the
            // change.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
                CookieManager.getInstance().removeAllCookies(null);
                CookieManager.getInstance().flush();
            } else {
                CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
                cookieSyncMngr.startSync();
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookie();
                cookieManager.removeSessionCookie();
                cookieSyncMngr.stopSync();
                cookieSyncMngr.sync();
            }
        }

        // Keeps entered credentials out of the web view's saved data.
        this.getSettings().setSavePassword(false);
        this.getSettings().setSaveFormData(false);
    }

    public void notifySuccess(AuthResponse response) {
        listener.onSuccess(response);
    }

    public void notifyCancel() {
        listener.onCancel();
    }

    public void notifyError(WebViewListener.ErrorType errorType, String url, int responseCode, String body, String errorReason){
        listener.onError(errorType, url, responseCode, body, errorReason);
    }

    public void setListener(WebViewListener listener) {
        this.listener = listener;
    }
}
