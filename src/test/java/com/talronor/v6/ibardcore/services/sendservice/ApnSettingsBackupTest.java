package com.talronor.v6.ibardcore.services.sendservice;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.talronor.ibard.activities.MainActivity;
import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.ibardcore.services.IBCWatchService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import app.storage.BackupDatabase;
import device.PreferenceKeys;
import standin.CarriersProviderStandIn;
import standin.RsyncPeer;
import stub.BackupHandlers;
import stub.StubServer;

/**
 * Backing up the access points and the system settings: with both on, the watch service marks
 * them to send, and "back up now" copies each into its database file and uploads it into the
 * backup folder "/APN" or "/Settings".
 */
@RunWith(RobolectricTestRunner.class)
public class ApnSettingsBackupTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = BackupScreen.startServer("anna");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        BackupScreen.stopServer(server);
    }

    /** The value in {@code column} of the first row of {@code sql}, run on an uploaded database file. */
    private static String read(Application app, byte[] database, String sql, String column) throws Exception {
        File copy = File.createTempFile("uploaded", ".db", app.getCacheDir());
        Files.write(copy.toPath(), database);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor rows = db.rawQuery(sql, null)) {
            rows.moveToFirst();
            return rows.getString(rows.getColumnIndexOrThrow(column));
        } finally {
            db.close();
        }
    }

    @Test
    public void theAccessPointsAndSettingsAreUploaded() throws Exception {
        Robolectric.setupContentProvider(CarriersProviderStandIn.class, "telephony");
        Application app = BackupScreen.device();
        ContentValues apn = new ContentValues();
        apn.put("name", "Internet");
        apn.put("apn", "internet.example");
        apn.put("numeric", "26001");
        apn.put("type", "default,supl");
        app.getContentResolver().insert(Uri.parse("content://telephony/carriers"), apn);

        MainActivity activity = BackupScreen.open(server, "anna");
        BackupDatabase settings = IBCApplication.getController();
        int group = IBCApplication.getInstance().getGroupIdValue();
        // switched on where the engine reads them (no screen of the app stores these two)
        settings.setPreferenceValue(PreferenceKeys.BACKUP_APN, "1", group);
        settings.setPreferenceValue(PreferenceKeys.BACKUP_SETTINGS, "1", group);
        // the watch service, kept running by the system, marks both to send on its first watch
        app.startService(new Intent(app, IBCWatchService.class));
        BackupScreen.await(() -> settings.getPreferenceBoolean(PreferenceKeys.SEND_APN, false, group)
                && settings.getPreferenceBoolean(PreferenceKeys.SEND_SETTINGS, false, group));

        BackupScreen.backUpNow(activity);
        BackupHandlers.Store store = BackupHandlers.store(server, server.accounts.users.get("anna"));
        RsyncPeer peer = BackupHandlers.peer(server);
        BackupScreen.await(() -> store.folders.containsKey("/APN") && store.folders.containsKey("/Settings")
                && peer.find(store.folders.get("/APN"), "APNs.db") != null
                && peer.find(store.folders.get("/Settings"), "Settings.db") != null
                && settings.findSendTask(true, group) == null && !IBCSendService.getRunning());
        byte[] apns = peer.find(store.folders.get("/APN"), "APNs.db").content;
        assertEquals("internet.example", read(app, apns, "SELECT apn FROM APN WHERE name = 'Internet'", "apn"));
        // the settings snapshot: its tables (the host's instrumented Settings classes have no final constants for the
        // snapshot to read, so they hold no rows here)
        byte[] system = peer.find(store.folders.get("/Settings"), "Settings.db").content;
        assertEquals("2", read(app, system, "SELECT count(*) AS tables FROM sqlite_master WHERE type = 'table' AND name IN ('System', 'Secure')", "tables"));
        assertEquals(false, settings.getPreferenceBoolean(PreferenceKeys.SEND_APN, false, group));
    }
}
