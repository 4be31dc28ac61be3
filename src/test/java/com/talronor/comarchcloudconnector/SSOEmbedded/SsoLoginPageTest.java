package com.talronor.comarchcloudconnector.SSOEmbedded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import auth.AuthResponse;

import com.talronor.apiclient2.login.GetIBARDBetaRid;
import com.talronor.comarchcloudconnector.SSOClient.SsoClientFactory;
import com.talronor.ibard.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import api.ApiCallback;
import app.config.Endpoint;
import app.config.EndpointMap;
import app.net.config.RequestConfig;
import app.sso2.SsoCallback;
import client.AppEnvironment;
import com.google.gson.Gson;
import com.talronor.apiclient2.login.LoginRequest;
import com.talronor.apiclient2.login.model.LoginResponse;
import com.talronor.apiclient2.login.model.PostLoginDataBox;
import java.time.Duration;
import okhttp3.logging.HttpLoggingInterceptor;
import queue.RequestQueue;
import stub.StubServer;

/**
 * The sign-in page in the login screen's WebView, against the stand-in's sign-in page: an accepted
 * sign-in hands the redirect's data on, whose ticket the login request turns into a session and
 * the server's endpoint map. (A refused one: SessionJobsTest, from the launcher.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SsoLoginPageTest {

    private StubServer server;
    private final AtomicReference<Object> outcome = new AtomicReference<>();

    @Before
    public void setUp() {
        server = StubServer.start();
        server.accounts.addUser("anna", "secret");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private SSOWebView openPage(FragmentActivity activity) throws Exception {
        server.pointAppAt(activity);
        String loginUrl = new GetIBARDBetaRid(server.baseUrl(), activity).fetchRid().getLoginUrl();
        SsoCallback page = SsoClientFactory.createLoginFragment(false, loginUrl);
        page.handle(new LoginCallback() {
            public void onSuccess(AuthResponse response) { outcome.set(response); }
            public void onError(WebViewListener.ErrorType type, String url, int status, String body, String reason) { outcome.set(status); }
            public void onCancel() { }
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, (Fragment) page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        SSOWebView web = activity.findViewById(R.id.webView);
        assertEquals(loginUrl, shadowOf((WebView) web).getLastLoadedUrl());
        return web;
    }

    /** What the page's form post answers; 302 gives the redirect, anything else the page. */
    private HttpURLConnection submit(SSOWebView web, String login, String password) throws Exception {
        String url = shadowOf((WebView) web).getLastLoadedUrl();
        String rid = url.substring(url.indexOf("rid=") + 4);
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "sso/login").openConnection();
        post.setInstanceFollowRedirects(false);
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write(("rid=" + rid + "&login=" + login + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        post.getResponseCode();
        return post;
    }

    @Test
    public void anAcceptedSignInHandsOnTheTicket() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SSOWebView web = openPage(activity);

        HttpURLConnection answer = submit(web, "anna", "secret");
        shadowOf((WebView) web).getWebViewClient().onLoadResource(web, answer.getHeaderField("Location"));
        shadowOf(Looper.getMainLooper()).idle();

        AuthResponse response = (AuthResponse) outcome.get();
        assertTrue(server.accounts.tickets.containsKey(response.getTarget()));

        // as the login screen goes on: the ticket for a session, and the server's endpoint map
        RequestQueue queue = new RequestQueue.Builder(activity).setUrl(server.baseUrl()).setCookieName("ib24session")
                .setEnvironment(AppEnvironment.PROD).setConverter(new Gson()).setTokenProvider(null)
                .setRequestConfig(new RequestConfig(false, HttpLoggingInterceptor.Level.BODY, Duration.ofSeconds(5), Duration.ofSeconds(5), Duration.ofSeconds(5)))
                .build();
        LoginRequest login = new LoginRequest(new PostLoginDataBox(response.getUserHash(), response.getTarget(), "device", "Android", "1", "model"));
        AtomicReference<Object> reply = new AtomicReference<>();
        login.setCallback(new ApiCallback<Object>() {
            public void onSuccess(Object value) { reply.set(value); }
            public void onError(Throwable error) { reply.set(error); }
            public void onCancel() { }
        });
        queue.enqueue(login);
        for (int i = 0; i < 500 && reply.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        LoginResponse session = (LoginResponse) reply.get();
        assertTrue(server.accounts.sessions.containsKey(session.getSessionId()));
        assertEquals(server.baseUrl(), Endpoint.toUrl(EndpointMap.fromJson(session.getServiceAddressesJson()).getApiUrls()[0]));
    }
}
