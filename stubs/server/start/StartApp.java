package start;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.talronor.ibard.TestIBardApplication;
import com.talronor.ibard.activities.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import server.admin.PanelHandler;
import server.admin.UsersGroupsHandler;
import stub.StubServer;

/**
 * The start command: runs the stand-in server on loopback, points the app at it, launches the
 * launcher activity (MainActivity) under Robolectric and writes what it shows to
 * target/start-screen.png.
 * <pre>mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        // Before the application is created, so that it reads the stand-in's address.
        server = StubServer.start(UsersGroupsHandler::register, PanelHandler::register);
        TestIBardApplication.beforeCreate = server::pointAppAt;
    }

    @AfterClass
    public static void stopServer() {
        TestIBardApplication.beforeCreate = null;
        server.stop();
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start-screen.png");
        out.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }
}
