/*
 * Performs a blocking login in two steps on the calling thread. First the SSO client authenticates
 * with the given session's alt value, then the resulting user hash and target are posted as JSON
 * to the auth/login endpoint. A successful response updates the application's service addresses
 * and last-check time before a new ContactEntry is passed to onSuccess. Non-successful HTTP codes,
 * an empty parsed body, I/O and JSON errors and SSO ApiExceptions are reported through onError
 * rather than thrown.
 */
package app.session;

import android.content.Context;
import android.os.Build;

import api.errors.ApiException;
import app.config.Endpoint;
import app.config.EndpointMap;
import auth.AuthResponse;
import com.talronor.apiclient2.login.GetIBARDBetaRid;
import com.talronor.apiclient2.login.model.LoginResponse;
import com.talronor.apiclient2.login.model.PostLoginDataBox;
import com.talronor.comarchcloudconnector.SSOClient.RequestIdProvider;
import com.talronor.comarchcloudconnector.SSOClient.SsoClient;
import com.talronor.v6.IBCApplicationV6;
import com.talronor.v6.ibardcore.IBCApplication;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import worker.ContactEntry;

// Blocking
public class LoginClient {

    private final String baseUrl;
    private final Gson gson;
    private final OkHttpClient httpClient;
    /**
     * Raw type; resolveCachedBaseUrl casts its value to String.
     */
    private AtomicReference cachedBaseUrl = new AtomicReference<>(null);


    public LoginClient(String baseUrl) {
        this.baseUrl = baseUrl;
        this.gson = new Gson();
        this.httpClient = new OkHttpClient.Builder().build();
    }

    /**
     * Returns the given URL unchanged when it is non-null; otherwise it builds one from the first
     * API address in the application's service configuration.
     */
    public static String resolveBaseUrl(String cachedBaseUrl) {
        return cachedBaseUrl != null ? cachedBaseUrl :
                Endpoint.toUrl(((IBCApplicationV6) IBCApplication
                        .getInstance())
                        .getConnectivityProvider()
                        .getServiceConfig()
                        .getServiceAddresses()
                        .getApiUrls()[0], true);
    }

    private Request buildLoginRequest(Context context, AuthResponse authResponse) {
        // The path is appended directly, so baseUrl must end with a slash: "base/" gives
        // "base/auth/login".
        return new Request.Builder()
                .url(baseUrl + "auth" + "/" + "login")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(buildLoginBody(context, authResponse))))
                .build();
    }

    private PostLoginDataBox buildLoginBody(Context context, AuthResponse authResponse) {
        // Combines the SSO user hash and target with device details: the Android id, a fixed
        // platform name, the app version name and the device model.
        return new PostLoginDataBox(
                authResponse.getUserHash(),
                authResponse.getTarget(),
                IBCApplication.getAndroidId(context),
                "Android",
                IBCApplication.getVersionName(context, "5.0.0.0"),
                Build.MODEL);
    }

    /**
     * Atomically replaces cachedBaseUrl using BackupDataType and returns the new value.
     */
    private String resolveCachedBaseUrl() {
        return (String) cachedBaseUrl.updateAndGet(new BackupDataType());
    }

    public void login(Context context, ContactEntry session, LoginCallback callback) {
        // Always passes the PROD build type, so the production SSO environment is chosen whatever
        // build this runs in.
        SsoClient ssoClient = SsoClientFactory.createSsoClient(IBCApplication.BuildType.PROD, context);
        String apiBaseUrl = resolveCachedBaseUrl();
        // apiBaseUrl is computed once per login call; the provider runs only when authenticate asks
        // for a request id.
        RequestIdProvider provider = () -> new GetIBARDBetaRid(apiBaseUrl, context).fetchRidSafely().getRid();
        try {
            // The previous session's alt value is the SSO credential; an ApiException here skips
            // the HTTP step and lands in the outer catch.
            AuthResponse authResponse = ssoClient.authenticate(provider, session.getAlt(), context);
            // try-with-resources closes the response, and with it the body, on every path
            // including the early returns.
            try (Response httpResponse = httpClient.newCall(buildLoginRequest(context, authResponse)).execute()) {
                if (!httpResponse.isSuccessful()) {
                    callback.onError(new IOException("Login failed with HTTP " + httpResponse.code()));
                    return;
                }
                ResponseBody body = httpResponse.body();
                if (body != null) {
                    // body.string() reads the whole body; Gson returns null for empty input, which
                    // is reported as an error below.
                    LoginResponse loginResponse = gson.fromJson(body.string(), LoginResponse.class);
                    if (loginResponse == null) {
                        callback.onError(new IOException("Empty login response"));
                        return;
                    }
                    String token = loginResponse.getSessionId();
                    String alt = authResponse.getAlt();
                    String tgt = authResponse.getTarget();
                    // Service addresses are replaced before onSuccess runs, so code reacting to
                    // the new session sees the updated endpoints.
                    if (loginResponse.getServiceAddressesJson() != null) {
                        IBCApplicationV6 app = (IBCApplicationV6) IBCApplication.getInstance();
                        app
                                .getConnectivityProvider()
                                .getServiceConfig()
                                .setServiceAddresses(EndpointMap.fromJson(loginResponse.getServiceAddressesJson()));
                    }
                    if (IBCApplication.getInstance() != null) {
                        IBCApplication.getInstance().setLastCheckTime(loginResponse.getMobileRootId());
                    }
                    // The new session takes its token from the login response and its alt and
                    // target from the SSO response.
                    callback.onSuccess(new ContactEntry(token, alt, tgt));
                }
            } catch (IOException e) {
                callback.onError(e);
            } catch (JsonParseException e) {
                callback.onError(e);
            }
        } catch (ApiException e) {
            callback.onError(e);
        }
    }

    interface LoginCallback {

        void onSuccess(ContactEntry session);

        void onError(Throwable e);
    }

}
