package com.talronor.v6.ibardcore.services.sendservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.talronor.ibard.R;
import com.talronor.ibard.activities.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stub.BackupHandlers;
import stub.StubServer;

/**
 * Restoring photos from the backup tab's restore chooser: the backed-up photos come back into the
 * folders they were backed up from; the music, not chosen, stays on the server. A photo whose folder
 * can't be made is reported as failed, and the rest still come back.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaRestoreTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = BackupScreen.startServer("anna", "ben");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        BackupScreen.stopServer(server);
    }

    /** A file the user backed up earlier from the device folder {@code folder}. */
    private static void backedUp(String login, String folder, String name, byte[] content) {
        BackupHandlers.Store store = BackupHandlers.store(server, server.accounts.users.get(login));
        long id = store.folders.computeIfAbsent(folder, key -> 600000L + store.folders.size());
        BackupHandlers.peer(server).put(id, name, content);
    }

    /** Signed in, the backup tab's restore chooser: photos only. */
    private static void restorePhotos(Application app, String login) throws Exception {
        BackupScreen.device(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.CAMERA);
        MainActivity activity = BackupScreen.open(server, login);
        BackupScreen.await(() -> BackupScreen.binding(activity).primaryButton.isEnabled());
        BackupScreen.tap(BackupScreen.binding(activity).primaryButton);
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        BackupScreen.tapRow(types.getListView(), 4);
        BackupScreen.tap(types.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void backedUpPhotosComeBackToTheirFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File camera = new File(app.getFilesDir(), "DCIM/Camera");
        File music = new File(app.getFilesDir(), "Music");
        backedUp("anna", camera.getPath(), "beach.jpg", new byte[]{1, 2, 3});
        backedUp("anna", camera.getPath(), "dunes.png", new byte[]{4, 5});
        backedUp("anna", music.getPath(), "song.mp3", new byte[]{6});

        restorePhotos(app, "anna");

        BackupScreen.await(() -> new File(camera, "dunes.png").exists() && !IBCSendService.getRunning());
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(camera, "beach.jpg").toPath()));
        assertArrayEquals(new byte[]{4, 5}, Files.readAllBytes(new File(camera, "dunes.png").toPath()));
        assertFalse(new File(music, "song.mp3").exists());
    }

    @Test
    public void aPhotoWhoseFolderCannotBeMadeIsReportedAndTheOthersComeBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File pictures = new File(app.getFilesDir(), "Pictures");
        Files.write(pictures.toPath(), new byte[0]); // a file where the folder would be
        File camera = new File(app.getFilesDir(), "DCIM/Camera");
        backedUp("ben", new File(pictures, "Screenshots").getPath(), "screen.png", new byte[]{7});
        backedUp("ben", camera.getPath(), "beach.jpg", new byte[]{1, 2, 3});

        restorePhotos(app, "ben");

        BackupScreen.await(() -> new File(camera, "beach.jpg").exists() && !IBCSendService.getRunning());
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(camera, "beach.jpg").toPath()));
        assertTrue(ShadowToast.showedToast(app.getString(R.string.DOWNLOAD_FAILED)));
    }
}
