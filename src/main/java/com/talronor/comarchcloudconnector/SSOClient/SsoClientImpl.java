/*
 * Runs the two-step SSO login: a pre-login request with the request id, the caller's alt and the
 * device id, then a login request with the alt returned by pre-login and a JSON device
 * description. Both requests go to a base URL picked from the custom value set through setToken
 * or, failing that, from the current environment. Each reply is parsed into an AuthResponse and
 * its error code is mapped to a typed exception. Failures are rewrapped as SsoApiException tagged
 * with the stage that failed, and the final response is given the pre-login alt and the request
 * id.
 */
package com.talronor.comarchcloudconnector.SSOClient;

import android.content.Context;
import android.provider.Settings;

import javax.net.ssl.SSLContext;

import api.errors.AccountBlockedException;
import api.errors.ApiException;
import api.errors.InvalidPasswordException;
import api.errors.SsoApiException;
import api.errors.UnauthorizedException;
import api.errors.UnauthorizedLocationException;
import api.errors.UnexpectedErrorException;
import api.errors.UserNotFoundException;
import app.cloud.CloudAccountController;
import app.cloud.DiskType;
import app.model2.DeviceInfo;
import app.model2.Request;
import auth.AuthResponse;

class SsoClientImpl implements SsoClient {

    /**
     * Handed to each HttpExecutor; while it is null, HTTPS uses the platform default socket
     * factory.
     */
    private SSLContext sslContext;
    private final Context context;
    private CloudAccountController storage;
    private SsoClient.Environment2 environment;
    private final SsoEnvironmentHolder environmentHolder;

    /**
     * Once setToken assigns it, the custom base URL wins for all later requests, since the holder
     * has no way to become unassigned.
     */
    private final ThreadSafeValueHolder tokenHolder = ThreadSafeValueHolder.create();
    private final ThreadSafeValueHolder resultHolder = ThreadSafeValueHolder.create();
    private final ThreadSafeValueHolder sessionHolder = ThreadSafeValueHolder.create();
    private final ThreadSafeValueHolder errorHolder = ThreadSafeValueHolder.create();

    /**
     * Starts in PROD; the same environment holder is given to the cloud account controller so both
     * share the selection.
     */
    public SsoClientImpl(Context context) {
        this.context = context;
        environment = SsoClient.Environment2.PROD;
        environmentHolder = new SsoEnvironmentHolder(environment, context);
        storage = new CloudAccountController(environmentHolder, DiskType.PRO_DYSK);
    }

    /**
     * The ANDROID_ID value is sent as "uuid" in the pre-login request.
     */
    private String getDeviceId(Context context) {
        return Settings.Secure.getString(
                context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }


    /**
     * A new request factory and executor are built per call, so a base URL or environment change
     * takes effect on the next request.
     */
    private AuthResponse preAuthenticate(String userHash, String alt, Context context) throws ApiException {
        String authBaseUrl = resolveBaseUrl(environment);
        AuthRequestFactory requestFactory = new AuthRequestFactory(authBaseUrl);
        String deviceUid = getDeviceId(context);

        Request request = requestFactory.buildPreLoginRequest(userHash, alt, deviceUid);
        HttpExecutor executor = new HttpExecutor(sslContext);
        // The executor returns a body for any HTTP status, so a failed login is detected only
        // through the error code parsed from it.
        AuthResponse authResponse = new AuthResponse(executor.post( request));

        checkErrorCode(authResponse.getErrorCode());

        return authResponse;
    }

    /**
     * The alt argument is posted as "oldAlt" and the oldAlt argument as "alt", following the order
     * AuthRequestFactory expects.
     */
    private AuthResponse authenticateAlt(String userHash, String alt, String oldAlt, Context context) throws ApiException {
        String baseUrl = resolveBaseUrl(environment);
        AuthRequestFactory requestFactory = new AuthRequestFactory(baseUrl);
        DeviceInfo deviceInfo = new DeviceInfo(context);

        Request request = requestFactory.buildLoginRequest(userHash, alt, oldAlt, deviceInfo.toJson());
        HttpExecutor executor = new HttpExecutor(sslContext);
        AuthResponse authResponse = new AuthResponse(executor.post(request));

        checkErrorCode(authResponse.getErrorCode());

        return authResponse;
    }

    // A custom base url set through setToken takes precedence over the environment's default
    private String resolveBaseUrl(SsoClient.Environment2 environment) {
        // ALIOR_CZK_TST resolves to the same address as TST; e.g. environment TST with no custom
        // value gives the test host URL.
        if (tokenHolder.isAssigned()) {
            return (String) tokenHolder.getValue();
        } else if (environment.equals(SsoClient.Environment2.PROD)) {
            return "https://sso.example/sso-public-api/";
        } else if (environment.equals(SsoClient.Environment2.TST)) {
            return "https://tst.sso.example/sso-public-api/";
        } else if (environment.equals(SsoClient.Environment2.ALIOR_CZK_TST)) {
                return "https://tst.sso.example/sso-public-api/";
        } else {
                return "https://sso.example/sso-public-api/";
        }
    }

    @Override
    public void setToken(String token) {
        this.tokenHolder.setValue(token);
    }

    @Override
    public AuthResponse authenticate(RequestIdProvider requestIdProvider, String alt, Context context) throws SsoApiException {

        // Tells which stage failed when an error is reported
        boolean preAuthorize = false;

        String oldAlt;
        try {
            // Read once and reused for both stages, so both requests carry the same rid.
            String rid = requestIdProvider.getRequestId();
            oldAlt = alt;

            // Any ApiException thrown here, including a network failure with code -1, is reported
            // as PRE_AUTHENTICATION because the flag is still false.
            AuthResponse authResponse = preAuthenticate(rid, oldAlt, context);
            preAuthorize = true;

            String token = authResponse.getAlt();
            // The caller's alt goes to the "oldAlt" field and the pre-login token to the "alt"
            // field of the login request.
            AuthResponse authResponseAfterAuthenticate = authenticateAlt(rid, oldAlt, token, context);
            // The returned response carries the pre-login alt and the rid, replacing whatever the
            // login reply held in those fields.
            authResponseAfterAuthenticate.setAlt(token);
            authResponseAfterAuthenticate.setUserHash(rid);

            return authResponseAfterAuthenticate;

        } catch (ApiException errorAuth) {
            if (!preAuthorize) {
                throw new SsoApiException(errorAuth.getMessage(), errorAuth.getCode(), AuthStage.PRE_AUTHENTICATION);
            } else {
                throw new SsoApiException(errorAuth.getMessage(), errorAuth.getCode(), AuthStage.AUTHENTICATION);
            }
        }


    }

    @Override
    public void setEnvironment(Environment2 environment) {
        // Updates the client, the cloud account controller and the shared environment holder, but
        // a base URL set through setToken still overrides the environment.
        this.environment = environment;
        storage.setListener(environment);
        environmentHolder.setEnvironment(environment);
    }

    // Maps a non-zero error code of the SSO API to its exception
    void checkErrorCode(int errorCode) throws AccountBlockedException, InvalidPasswordException, UnauthorizedException, UnauthorizedLocationException, UnexpectedErrorException, UserNotFoundException {
        // Zero returns normally; 12 throws InvalidPasswordException; a code with no case, such as
        // 5, falls through to UnexpectedErrorException.
        if (errorCode != 0) {
            switch (errorCode) {
                case 1: {
                    throw new UserNotFoundException(errorCode);
                }
                case 2: {
                    throw new AccountBlockedException(errorCode);
                }
                case 12: {
                    throw new InvalidPasswordException(errorCode);
                }
                case 13: {
                    throw new UnauthorizedLocationException(errorCode);
                }
                case 17: {
                    throw new UnauthorizedException(errorCode);
                }
            }
            throw new UnexpectedErrorException(errorCode);
        }
    }

}
