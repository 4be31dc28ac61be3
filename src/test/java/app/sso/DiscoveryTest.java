package app.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.config.Endpoint;
import app.config.ServiceType;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.StubServer;

/** Service discovery at start: the look-up and the descriptor post give the stored endpoint map. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DiscoveryTest {

    private StubServer server;
    private Context context;

    @Before
    public void setUp() {
        server = StubServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void withNoStoredMapTheServiceIsLookedUpAndItsMapStored() throws Exception {
        server.pointDiscoveryAt(context);
        AtomicReference<boolean[]> update = new AtomicReference<>();
        SsoConnectionManager manager = SsoConnectionManager.create(context, ServiceType.IBARD,
                () -> (local, remote, success) -> update.set(new boolean[] {local, remote, success}));
        for (int i = 0; i < 500 && update.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(update.get()[1] && update.get()[2]);
        assertTrue(server.log.contains("GET /ga/ibard"));
        assertEquals(server.baseUrl(), Endpoint.toUrl(manager.getConfiguration().getServers().getApiUrls()[0]));
        // stored: a later start finds it without a look-up
        SsoConnectionManager.create(context, ServiceType.IBARD, () -> (local, remote, success) -> update.set(new boolean[] {local, remote, success}));
        assertTrue(update.get()[0]);
    }
}
