package app.sso2;

import com.talronor.comarchcloudconnector.SSOEmbedded.LoginCallback;

/**
 * Handler for the result of a login.
 */
public interface SsoCallback {
    /**
     * @param result the login result
     */
    void handle(LoginCallback result);
}
