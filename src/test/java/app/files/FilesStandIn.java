package app.files;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.RuntimeEnvironment;

import api.ApiCallback;
import app.net.config.RequestConfig;
import app.throwing.Source;
import client.AppEnvironment;
import okhttp3.logging.HttpLoggingInterceptor;
import queue.RequestQueue;
import stub.FilesHandlers;
import stub.StubServer;

/** Test helper: the stand-in server with one signed-in user and her file tree. */
public final class FilesStandIn {
    public final StubServer server = StubServer.start(FilesHandlers::register);
    public final StubServer.User anna = server.accounts.addUser("anna", "secret");
    public final FilesHandlers files = FilesHandlers.of(server, anna);

    public FilesStandIn() {
        server.accounts.sessions.put("sid-anna", anna);
    }

    /** A request queue signed in as anna, built as the app builds its own. */
    public RequestQueue queue() {
        return new RequestQueue.Builder(RuntimeEnvironment.getApplication())
                .setUrl(server.baseUrl())
                .setCookieName("ib24session")
                .setEnvironment(AppEnvironment.PROD)
                .setRequestConfig(new RequestConfig(false, HttpLoggingInterceptor.Level.BODY, Duration.ofSeconds(5), Duration.ofSeconds(5), Duration.ofSeconds(5)))
                .setConverter(new Gson())
                .setTokenProvider(new Source() {
                    public Object load() { return "sid-anna"; }
                    public Object fetch() { return "sid-anna"; }
                })
                .build();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Runs action with a callback and returns what it got: the result, "ok" for none, or the error. */
    public static Object call(Consumer<ApiCallback> action) throws InterruptedException {
        AtomicReference<Object> outcome = new AtomicReference<>();
        action.accept(new ApiCallback<Object>() {
            public void onSuccess(Object result) { outcome.set(result == null ? "ok" : result); }
            public void onError(Throwable error) { outcome.set(error); }
            public void onCancel() { outcome.set("cancelled"); }
        });
        await(() -> outcome.get() != null);
        return outcome.get();
    }

    public void stop() {
        server.stop();
    }
}
