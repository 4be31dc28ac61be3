package com.talronor.ibard.fragments_v6.admin_panel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import app.net.config.RequestConfig;
import app.throwing.Source;
import client.AppEnvironment;
import okhttp3.logging.HttpLoggingInterceptor;
import queue.RequestQueue;
import server.admin.PanelHandler;
import server.admin.UsersGroupsHandler;
import stub.StubServer;

/** The stand-in server with the admin and partner handlers, one signed-in user and the app's request queue on it. */
public final class PanelStandIn {
    public final StubServer server = StubServer.start(UsersGroupsHandler::register, PanelHandler::register);
    public final StubServer.User user;
    public final UsersGroupsHandler accounts = (UsersGroupsHandler) server.state.get("admin.users");
    public final PanelHandler admin = (PanelHandler) server.state.get("admin.panel");
    public final PanelHandler partner = (PanelHandler) server.state.get("partner.panel");
    public final RequestQueue queue;

    public PanelStandIn(String login) {
        user = server.accounts.addUser(login, "secret");
        String session = "sid-" + login;
        server.accounts.sessions.put(session, user);
        queue = new RequestQueue.Builder(RuntimeEnvironment.getApplication())
                .setUrl(server.baseUrl())
                .setCookieName("ib24session")
                .setEnvironment(AppEnvironment.PROD)
                .setRequestConfig(new RequestConfig(false, HttpLoggingInterceptor.Level.BODY, Duration.ofSeconds(5), Duration.ofSeconds(5), Duration.ofSeconds(5)))
                .setConverter(new Gson())
                .setTokenProvider(new Source() {
                    public Object load() { return session; }
                    public Object fetch() { return session; }
                })
                .build();
    }

    /** Runs the main looper until done holds (the queue delivers its callbacks there). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    public void stop() {
        server.stop();
    }
}
