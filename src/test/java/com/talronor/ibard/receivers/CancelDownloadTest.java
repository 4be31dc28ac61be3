package com.talronor.ibard.receivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import com.talronor.ibard.R;
import com.talronor.ibard.TestIBardApplication;
import com.talronor.ibard.activities.MainActivity;
import app.files.FileScreen;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import device.DownloadPaths;
import device.PermissionUtil;
import start.SignIn;
import stub.FilesHandlers;
import stub.StubServer;

/**
 * Export from a file's menu on the disc: the file lands in Downloads, and a failed download shows
 * its error; a download held back shows its progress notification, whose cancel action, sent as
 * the system sends it, reaches the cancel-download receiver, which stops the download.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelDownloadTest {

    private static StubServer server;
    private static final CountDownLatch release = new CountDownLatch(1);
    private static long fileId;
    private static long goneId;
    private static FilesHandlers files;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(FilesHandlers::register);
        files = FilesHandlers.of(server, server.accounts.addUser("anna", "secret"));
        fileId = files.add(FilesHandlers.ROOT, "big.bin", false, new byte[4096]).fileId;
        files.add(FilesHandlers.ROOT, "report.txt", false, "quarterly numbers".getBytes());
        goneId = files.add(FilesHandlers.ROOT, "vanished.bin", false, new byte[16]).fileId;
        // big.bin's bytes are held back until the test ends, so its download stays in progress
        server.handle("/download/files/", call -> {
            if (call.path().endsWith("/" + fileId)) release.await(30, TimeUnit.SECONDS);
            // vanished.bin was removed from the disc after it was listed
            else if (call.path().endsWith("/" + goneId)) call.send(404, "application/json", "{\"type\":\"itemNotFound\"}".getBytes());
            else ((StubServer.Handler) server.state.get("files:handler")).handle(call);
        });
        TestIBardApplication.beforeCreate = server::pointAppAt;
    }

    @AfterClass
    public static void stopServer() {
        release.countDown();
        TestIBardApplication.beforeCreate = null;
        server.stop();
    }

    /** Signed in on the disc, exports the file from its menu. */
    private static MainActivity export(String name) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(PermissionUtil.STORAGE_WRITE_PERMISSIONS);
        // the device's public download folder, as the app resolved it when it first exported
        new File(DownloadPaths.getDownloadPath()).mkdirs();
        SignIn.signIn(activity, server, "anna", "secret");
        SignIn.tap(activity.findViewById(R.id.navigationDisc));
        View window = activity.getWindow().getDecorView();
        SignIn.await(() -> FileScreen.find(window, name) != null);
        FileScreen.reveal(FileScreen.find(window, name)); // a row below the list's fold is scrolled to
        SignIn.await(() -> FileScreen.find(window, name) != null
                && FileScreen.find(window, name).findViewById(R.id.actionButton).isShown()); // the list may bind anew meanwhile
        SignIn.tap(FileScreen.find(window, name).findViewById(R.id.actionButton));
        SignIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.actionExport) != null);
        SignIn.tap(FileScreen.reveal(ShadowDialog.getLatestDialog().findViewById(R.id.actionExport)));
        return activity;
    }

    @Test
    public void anExportedFileIsSavedInDownloads() throws Exception {
        export("report.txt");
        File exported = new File(DownloadPaths.getDownloadPath(), "report.txt");
        SignIn.await(() -> exported.length() == "quarterly numbers".length());
        assertEquals("quarterly numbers", new String(Files.readAllBytes(exported.toPath())));
    }

    @Test
    public void aLargeFileExportedOnMobileDataIsSavedOnceTheWarningIsConfirmed() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(),
                shadowOf(ShadowNetworkCapabilities.newInstance()).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR));
        FilesHandlers.Node film = files.add(FilesHandlers.ROOT, "film.mp4", false, new byte[100 * 1024 * 1024]);
        export("film.mp4");
        SignIn.tap(FileScreen.dialogWith(R.id.positiveButton).findViewById(R.id.positiveButton)); // the size warning's OK
        File exported = new File(DownloadPaths.getDownloadPath(), "film.mp4");
        SignIn.await(() -> exported.length() == film.content.length);
        film.inBin = true; // out of the other tests' listing
    }

    @Test
    public void aFailedDownloadShowsItsErrorNotification() throws Exception {
        MainActivity activity = export("vanished.bin");
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        String error = activity.getString(R.string.download_error);
        SignIn.await(() -> shadowOf(notifications).getAllNotifications().stream().anyMatch(shown -> error.equals(String.valueOf(shadowOf(shown).getContentText()))));
    }

    @Test
    public void cancelActionStopsTheDownload() throws Exception {
        MainActivity activity = export("big.bin");

        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        SignIn.await(() -> shadowOf(notifications).getAllNotifications().stream().anyMatch(shown -> shown.actions != null));
        Notification progress = shadowOf(notifications).getAllNotifications().stream().filter(shown -> shown.actions != null).findFirst().get();
        progress.actions[0].actionIntent.send();
        // the download is held back, so only its cancellation ends the progress notification
        SignIn.await(() -> shadowOf(notifications).getAllNotifications().stream().noneMatch(shown -> shown.actions != null));
    }
}
