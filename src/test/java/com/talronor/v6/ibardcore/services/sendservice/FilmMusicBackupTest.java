package com.talronor.v6.ibardcore.services.sendservice;

import static org.junit.Assert.assertArrayEquals;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.talronor.ibard.activities.MainActivity;
import com.talronor.v6.ibardcore.IBCApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import app.storage.BackupDatabase;
import app.storage.ObjectType;
import standin.MediaProviderStandIn;
import standin.RsyncPeer;
import stub.BackupHandlers;
import stub.StubServer;

/**
 * Films and music switched on in the backup tab: the watch service records a film and a song, and
 * "back up now" uploads each into the backup folder of its directory.
 */
@RunWith(RobolectricTestRunner.class)
public class FilmMusicBackupTest {

    private static StubServer server;
    private static StubServer.User anna;

    @BeforeClass
    public static void startServer() {
        server = BackupScreen.startServer("anna");
        anna = server.accounts.users.get("anna");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        BackupScreen.stopServer(server);
    }

    private static File onDevice(Application app, Uri collection, String folder, String name, byte[] content) throws Exception {
        File file = new File(app.getFilesDir(), folder + "/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, file.getPath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        row.put(MediaStore.MediaColumns.SIZE, content.length);
        row.put(MediaStore.MediaColumns.DATE_ADDED, file.lastModified() / 1000);
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
        app.getContentResolver().insert(collection, row);
        return file;
    }

    private static int toSend(BackupDatabase settings, ObjectType type, int group) {
        try (Cursor rows = settings.queryFilesToSendByType(type, group)) {
            return rows.getCount();
        }
    }

    @Test
    public void aFilmAndASongAreUploaded() throws Exception {
        Robolectric.setupContentProvider(MediaProviderStandIn.class, MediaStore.AUTHORITY);
        Application app = BackupScreen.device(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        File film = onDevice(app, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies", "clip.mp4", new byte[]{5, 6, 7});
        File song = onDevice(app, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music", "song.mp3", new byte[]{8, 9});

        MainActivity activity = BackupScreen.open(server, "anna", screen -> screen.thirdSwitch, screen -> screen.fifthSwitch);
        BackupDatabase settings = IBCApplication.getController();
        int group = IBCApplication.getInstance().getGroupIdValue();
        BackupScreen.await(() -> toSend(settings, ObjectType.Film, group) == 1 && toSend(settings, ObjectType.Music, group) == 1);

        BackupScreen.backUpNow(activity);
        BackupScreen.await(() -> toSend(settings, ObjectType.Film, group) + toSend(settings, ObjectType.Music, group) == 0
                && settings.findSendTask(true, group) == null && !IBCSendService.getRunning());
        RsyncPeer peer = BackupHandlers.peer(server);
        BackupHandlers.Store store = BackupHandlers.store(server, anna);
        assertArrayEquals(new byte[]{5, 6, 7}, peer.find(store.folders.get(film.getParent()), "clip.mp4").content);
        assertArrayEquals(new byte[]{8, 9}, peer.find(store.folders.get(song.getParent()), "song.mp3").content);
    }
}
