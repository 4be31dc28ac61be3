package com.talronor.v6.ibardcore.services.sendservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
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
import java.util.Random;

import app.storage.BackupDatabase;
import app.storage.ObjectType;
import standin.MediaProviderStandIn;
import standin.RsyncPeer;
import stub.BackupHandlers;
import stub.StubServer;

/**
 * Backing up photos over the upload channel, switched on and started from the backup tab: the
 * watch service mirrors the media store into the
 * backup database, the send service's file task finds the backup folder and uploads each photo
 * to the rsync peer; an upload the peer refuses with an error code is sent again in the task's
 * second pass; a photo added later is recorded by the watch service and the next backup sends only
 * that one.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoBackupTest {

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

    private static int filesToSend(BackupDatabase settings, ObjectType type, int group) {
        try (android.database.Cursor rows = settings.queryFilesToSendByType(type, group)) {
            return rows.getCount();
        }
    }

    @Test
    public void aPhotoIsUploadedAndARefusedOneSentAgain() throws Exception {
        Robolectric.setupContentProvider(MediaProviderStandIn.class, MediaStore.AUTHORITY);
        Application app = BackupScreen.device(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);

        // a photo on the device
        File dcim = new File(app.getFilesDir(), "DCIM");
        dcim.mkdirs();
        File photo = new File(dcim, "holiday.jpg");
        byte[] content = new byte[50000];
        new Random(3).nextBytes(content);
        Files.write(photo.toPath(), content);
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, photo.getPath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, photo.getName());
        row.put(MediaStore.MediaColumns.SIZE, content.length);
        row.put(MediaStore.MediaColumns.DATE_ADDED, photo.lastModified() / 1000);
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, photo.lastModified() / 1000);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);

        // photos switched on: the watch service records the photo to send
        MainActivity activity = BackupScreen.open(server, "anna", screen -> screen.sixthSwitch);
        BackupDatabase settings = IBCApplication.getController();
        int group = IBCApplication.getInstance().getGroupIdValue();
        BackupScreen.await(() -> filesToSend(settings, ObjectType.Photo, group) == 1);

        // the peer refuses the first upload with an error code (quota exceeded)
        RsyncPeer peer = BackupHandlers.peer(server);
        peer.failNextWith(1008);
        int connectionsBefore = peer.connections.get();
        int filesBefore = peer.files.size();
        BackupScreen.backUpNow(activity);
        BackupScreen.await(() -> settings.findSendTask(true, group) == null && filesToSend(settings, ObjectType.Photo, group) == 0 && !IBCSendService.getRunning());

        long folder = BackupHandlers.store(server, anna).folders.get(dcim.getPath());
        RsyncPeer.StoredFile stored = peer.find(folder, "holiday.jpg");
        assertArrayEquals(content, stored.content);
        // refused, then sent again on a new connection
        assertEquals(connectionsBefore + 2, peer.connections.get());
        assertEquals(0, filesToSend(settings, ObjectType.Photo, group));

        // a new photo: the watch service records it, and the next backup uploads only that one
        File second = new File(dcim, "beach.jpg");
        Files.write(second.toPath(), new byte[]{1, 2, 3, 4});
        ContentValues secondRow = new ContentValues(row);
        secondRow.put(MediaStore.MediaColumns.DATA, second.getPath());
        secondRow.put(MediaStore.MediaColumns.DISPLAY_NAME, second.getName());
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, secondRow);
        BackupScreen.await(() -> filesToSend(settings, ObjectType.Photo, group) == 1);
        int connectionsAfterFirst = peer.connections.get();
        BackupScreen.backUpNow(activity);
        BackupScreen.await(() -> peer.find(folder, "beach.jpg") != null && filesToSend(settings, ObjectType.Photo, group) == 0 && !IBCSendService.getRunning());
        assertArrayEquals(new byte[]{1, 2, 3, 4}, peer.find(folder, "beach.jpg").content);
        assertEquals(connectionsAfterFirst + 1, peer.connections.get());
        assertEquals(2, peer.files.size() - filesBefore);
    }

    /** The same second pass for films (the watch service's photo observer is one per process, kept from the case above). */
    @Test
    public void aRefusedFilmIsSentAgainWhenTheNextQueuedOneWasDeleted() throws Exception {
        Robolectric.setupContentProvider(MediaProviderStandIn.class, MediaStore.AUTHORITY);
        Application app = BackupScreen.device(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        File movies = new File(app.getFilesDir(), "Movies");
        movies.mkdirs();
        File[] films = {new File(movies, "kept.mp4"), new File(movies, "deleted.mp4")};
        for (File film : films) {
            Files.write(film.toPath(), new byte[]{5, 6, 7});
            ContentValues row = new ContentValues();
            row.put(MediaStore.MediaColumns.DATA, film.getPath());
            row.put(MediaStore.MediaColumns.DISPLAY_NAME, film.getName());
            row.put(MediaStore.MediaColumns.SIZE, 3);
            row.put(MediaStore.MediaColumns.DATE_ADDED, film.lastModified() / 1000);
            row.put(MediaStore.MediaColumns.DATE_MODIFIED, film.lastModified() / 1000);
            app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        }
        MainActivity activity = BackupScreen.open(server, "anna", screen -> screen.thirdSwitch);
        BackupDatabase settings = IBCApplication.getController();
        int group = IBCApplication.getInstance().getGroupIdValue();
        BackupScreen.await(() -> filesToSend(settings, ObjectType.Film, group) == 2);

        // the second film is deleted from the phone, and the peer refuses the first upload
        films[1].delete();
        RsyncPeer peer = BackupHandlers.peer(server);
        peer.failNextWith(1008);
        BackupScreen.backUpNow(activity);
        BackupHandlers.Store store = BackupHandlers.store(server, anna);
        BackupScreen.await(() -> store.folders.containsKey(movies.getPath())
                && peer.find(store.folders.get(movies.getPath()), "kept.mp4") != null && !IBCSendService.getRunning());
        assertArrayEquals(new byte[]{5, 6, 7}, peer.find(store.folders.get(movies.getPath()), "kept.mp4").content);
    }
}
