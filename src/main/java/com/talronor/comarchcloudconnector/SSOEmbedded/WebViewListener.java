/*
 * Receives login outcomes from the web view: a success response, a cancellation, or an SSL or
 * HTTP-response error.
 */
package com.talronor.comarchcloudconnector.SSOEmbedded;

import auth.AuthResponse;

public interface WebViewListener {
   void onSuccess(AuthResponse response);
   void onError(ErrorType errorType, String url, int statusCode, String body, String reason);
   void onCancel();
   enum ErrorType {
       SSL,
       RESPONSE
   }
}
