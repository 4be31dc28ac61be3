package queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import api.ApiCallback;
import app.account.tasks.AboutTask;
import app.net.config.RequestConfig;
import app.throwing.Source;
import app.throwing.SourceException;
import client.AppEnvironment;
import client.RequestListener;

import com.google.gson.Gson;
import com.talronor.apiclient2.models.response.AboutInfo;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.logging.HttpLoggingInterceptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestQueueTest {

    private StubServer server;
    private StubServer.User anna;
    private final AtomicInteger renewals = new AtomicInteger();
    private final AtomicInteger expired = new AtomicInteger();
    private final AtomicReference<Object> result = new AtomicReference<>();
    private final AtomicReference<Throwable> error = new AtomicReference<>();

    @Before
    public void setUp() {
        server = StubServer.start();
        anna = server.accounts.addUser("anna", "secret");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RequestQueue queue(Source tokens) {
        return new RequestQueue.Builder(RuntimeEnvironment.getApplication())
                .setUrl(server.baseUrl())
                .setCookieName("ib24session")
                .setEnvironment(AppEnvironment.PROD)
                .setRequestConfig(new RequestConfig(false, HttpLoggingInterceptor.Level.BODY, Duration.ofSeconds(5), Duration.ofSeconds(5), Duration.ofSeconds(5)))
                .setConverter(new Gson())
                .setTokenProvider(tokens)
                .setListener(new RequestListener() {
                    @Override
                    public void onSessionExpired() {
                        expired.incrementAndGet();
                    }
                })
                .build();
    }

    private void run(RequestQueue queue) throws InterruptedException {
        AboutTask about = new AboutTask();
        about.setCallback(new ApiCallback<Object>() {
            public void onSuccess(Object value) { result.set(value); }
            public void onError(Throwable t) { error.set(t); }
            public void onCancel() { }
        });
        queue.enqueue(about);
        for (int i = 0; i < 500 && result.get() == null && error.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void a401RenewsTheSessionAndRetries() throws Exception {
        server.accounts.sessions.put("fresh", anna);
        run(queue(new Source() {
            public Object load() { return "stale"; }
            public Object fetch() { renewals.incrementAndGet(); return "fresh"; }
        }));
        assertNull(error.get());
        assertEquals(anna.userHash, ((AboutInfo) result.get()).getUserHash());
        assertEquals(1, renewals.get());
        assertTrue(server.log.contains("GET /rest/about"));
    }

    @Test
    public void aSessionThatCantBeRenewedIsReported() throws Exception {
        run(queue(new Source() {
            public Object load() { return "stale"; }
            public Object fetch() throws SourceException { renewals.incrementAndGet(); throw new SourceException(); }
        }));
        assertNull(result.get());
        assertTrue(error.get() instanceof SourceException);
        assertEquals(1, expired.get());
    }

    @Test
    public void aRequestWithoutRetryGivesItsErrorAtOnce() throws Exception {
        RequestQueue queue = queue(null);
        result.set(null);
        com.talronor.apiclient2.login.LoginRequest login = new com.talronor.apiclient2.login.LoginRequest(
                new com.talronor.apiclient2.login.model.PostLoginDataBox("no-rid", "no-tgt", "dev", "Android", "1", "model"));
        login.setCallback(new ApiCallback<Object>() {
            public void onSuccess(Object value) { result.set(value); }
            public void onError(Throwable t) { error.set(t); }
            public void onCancel() { }
        });
        queue.enqueue(login);
        for (int i = 0; i < 500 && result.get() == null && error.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(401, ((HttpException) error.get()).code());
        assertEquals(1, server.log.stream().filter(l -> l.equals("POST /auth/login")).count());
    }
}
