package com.talronor.ibard.receivers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;

import com.talronor.ibard.R;
import com.talronor.ibard.TestIBardApplication;
import com.talronor.ibard.activities.MainActivity;
import com.talronor.ibard.fragments_v6.disc.DiscScreenTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import device.PermissionUtil;
import start.SignIn;
import stub.FilesHandlers;
import stub.StubServer;

/**
 * An export from a file's menu on the disc shows its progress notification; the notification's cancel action,
 * sent as the system sends it, reaches the cancel-download receiver, which stops the download.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelDownloadTest {

    private static StubServer server;
    private static final CountDownLatch release = new CountDownLatch(1);
    private static long fileId;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(FilesHandlers::register);
        fileId = FilesHandlers.of(server, server.accounts.addUser("anna", "secret")).add(FilesHandlers.ROOT, "big.bin", false, new byte[4096]).fileId;
        // the file's bytes are held back until the test ends, so the download stays in progress
        server.handle("/download/files/", call -> release.await(30, TimeUnit.SECONDS));
        TestIBardApplication.beforeCreate = server::pointAppAt;
    }

    @AfterClass
    public static void stopServer() {
        release.countDown();
        TestIBardApplication.beforeCreate = null;
        server.stop();
    }

    @Test
    public void cancelActionStopsTheDownload() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(PermissionUtil.STORAGE_WRITE_PERMISSIONS);
        // the device's public download folder
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS).mkdirs();
        SignIn.signIn(activity, server, "anna", "secret");
        activity.findViewById(R.id.navigationDisc).performClick();
        SignIn.await(() -> DiscScreenTest.find(activity.getWindow().getDecorView(), "big.bin") != null);
        DiscScreenTest.find(activity.getWindow().getDecorView(), "big.bin").findViewById(R.id.actionButton).performClick();
        SignIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.actionExport) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.actionExport).performClick();

        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        SignIn.await(() -> shadowOf(notifications).getAllNotifications().stream().anyMatch(shown -> shown.actions != null));
        Notification progress = shadowOf(notifications).getAllNotifications().stream().filter(shown -> shown.actions != null).findFirst().get();
        progress.actions[0].actionIntent.send();
        // the download is held back, so only its cancellation ends the progress notification
        SignIn.await(() -> shadowOf(notifications).getAllNotifications().stream().noneMatch(shown -> shown.actions != null));
    }
}
