/*
 * Marks which step of the two-step SSO login an error came from, so a caller can tell a failed
 * pre-login from a failed login.
 */
package com.talronor.comarchcloudconnector.SSOClient;

public enum AuthStage {
    UNKNOWN,
	PRE_AUTHENTICATION,
	AUTHENTICATION
}
