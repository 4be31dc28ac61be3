/*
 * Outcome callbacks passed to the login host: an auth response, classified error details, or a
 * cancellation.
 */
package com.talronor.comarchcloudconnector.SSOEmbedded;

import auth.AuthResponse;

public interface LoginCallback {
    void onSuccess(AuthResponse response);
    void onError(WebViewListener.ErrorType errorType, String url, int statusCode, String body, String reason);
    void onCancel();
}
