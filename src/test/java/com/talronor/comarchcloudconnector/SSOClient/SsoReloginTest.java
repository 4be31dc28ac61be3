package com.talronor.comarchcloudconnector.SSOClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import api.errors.SsoApiException;
import auth.AuthResponse;

import com.talronor.apiclient2.login.GetIBARDBetaRid;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.StubServer;

/** The sign-in client's silent re-login (pre-login-alt, login-alt) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SsoReloginTest {

    private StubServer server;
    private Context context;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.accounts.addUser("anna", "secret");
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Signs in on the stand-in's login page; returns the alt of the redirect. */
    private String signIn() throws Exception {
        HttpURLConnection page = (HttpURLConnection) new URL(server.baseUrl() + "sso/login").openConnection();
        page.setInstanceFollowRedirects(false);
        page.setRequestMethod("POST");
        page.setDoOutput(true);
        page.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = page.getOutputStream()) {
            out.write("rid=r1&login=anna&password=secret".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, page.getResponseCode());
        String location = page.getHeaderField("Location");
        return location.substring(location.indexOf("&alt=") + 5, location.indexOf("&ssoHash="));
    }

    private SsoClient client() {
        SsoClient client = SsoClientFactory.createClient(context);
        client.setToken(server.baseUrl() + "sso-public-api/");
        return client;
    }

    @Test
    public void theStoredAltGivesANewTicketOnce() throws Exception {
        String alt = signIn();
        RequestIdProvider rid = () -> new GetIBARDBetaRid(server.baseUrl(), context).fetchRidSafely().getRid();

        AuthResponse renewed = client().authenticate(rid, alt, context);

        assertTrue(server.accounts.tickets.containsKey(renewed.getTarget()));
        assertNotEquals(alt, renewed.getAlt());
        assertFalse(server.accounts.alts.containsKey(alt));
        try {
            client().authenticate(rid, alt, context);
            fail("a used alt signed in again");
        } catch (SsoApiException e) {
            assertEquals(17, e.getCode());
        }
    }
}
