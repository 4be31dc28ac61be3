package com.talronor.comarchcloudconnector.SSOClient;

import android.content.Context;

import api.errors.SsoApiException;
import auth.AuthResponse;

/**
 * authenticate performs two blocking HTTP requests on the calling thread, so on Android it must
 * not run on the main thread.
 */
public interface SsoClient {
    enum Environment2 {
        PROD,
        TST,
        /**
         * This resolves to the same SSO address as TST.
         */
        ALIOR_CZK_TST
    }

    /**
     * Authenticates user with user hash and auth link token.
     *
     * @param requestIdProvider the RequestIdProvider which will generate user hash
     * @param alt               auth link token
     * @param context           context needed to get device id
     * @return requiredData needed to get tokens
     * @throws SsoApiException exception thrown while making request
     */
    AuthResponse authenticate(RequestIdProvider requestIdProvider, String alt, Context context) throws SsoApiException;

    /**
     * Sets environment
     *
     * @param environment selected environment
     */
    void setEnvironment(Environment2 environment);

    /**
     * Sets a custom base url of the SSO API.
     *
     * @param token base url to be used instead of the environment's default
     */
    void setToken(String token);
}
