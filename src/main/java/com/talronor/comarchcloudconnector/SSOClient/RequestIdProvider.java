/*
 * Supplies the request id that the SSO client sends as the "rid" user hash in both login requests;
 * it is asked once per authentication.
 */
package com.talronor.comarchcloudconnector.SSOClient;

public interface RequestIdProvider {
    String getRequestId();
}
