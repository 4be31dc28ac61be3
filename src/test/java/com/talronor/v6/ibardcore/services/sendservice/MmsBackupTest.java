package com.talronor.v6.ibardcore.services.sendservice;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talronor.ibard.activities.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.storage.ObjectType;
import device.BackupType;
import device.PreferenceKeys;
import standin.MessagesProviderStandIn;
import stub.BackupHandlers;
import stub.StubServer;

/**
 * An MMS backed up from the backup tab, with its text part and address, is written back into the
 * MMS provider by a restore after the phone lost it.
 */
@RunWith(RobolectricTestRunner.class)
public class MmsBackupTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = BackupScreen.startServer("cleo");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        BackupScreen.stopServer(server);
    }

    @Test
    public void aBackedUpMmsComesBackOnRestore() throws Exception {
        Robolectric.setupContentProvider(MessagesProviderStandIn.class, "sms");
        Robolectric.setupContentProvider(MessagesProviderStandIn.class, "mms");
        Application app = BackupScreen.device(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.RECEIVE_MMS);
        // a received MMS with a text part, as the provider keeps it
        ContentValues mms = new ContentValues();
        mms.put("thread_id", 4);
        mms.put("date", 1767261600L);
        mms.put("msg_box", 1);
        mms.put("read", 1);
        mms.put("seen", 1);
        mms.put("m_type", 132);
        mms.put("pri", 129);
        long id = ContentUris.parseId(app.getContentResolver().insert(Uri.parse("content://mms/"), mms));
        ContentValues part = new ContentValues();
        part.put("mid", id);
        part.put("ct", "text/plain");
        part.put("text", "Photos from the trip");
        app.getContentResolver().insert(Uri.parse("content://mms/part"), part);
        ContentValues address = new ContentValues();
        address.put("address", "+48 600 100 200");
        address.put("type", 137);
        app.getContentResolver().insert(Uri.parse("content://mms/" + id + "/addr"), address);

        MainActivity activity = BackupScreen.open(server, "cleo", screen -> screen.fourthSwitch);
        BackupScreen.backUpNow(activity);
        BackupHandlers.Store store = BackupHandlers.store(server, server.accounts.users.get("cleo"));
        BackupScreen.await(() -> !store.messages.isEmpty() && !IBCSendService.getRunning());

        // the phone loses it; the restore writes it back
        app.getContentResolver().delete(Uri.parse("content://mms/"), null, null);
        app.startService(new Intent(app, IBCSendService.class)
                .putExtra(PreferenceKeys.OPERATION, BackupType.Download.getId())
                .putExtra(PreferenceKeys.SELECTED_ELEMENTS, new int[]{ObjectType.Message.getObjectId()})
                .putExtra(PreferenceKeys.CONFIRMED, true));
        BackupScreen.await(() -> app.getSharedPreferences("restorePrefs", Context.MODE_PRIVATE).getBoolean("restoreFinished", false));
        try (android.database.Cursor restored = app.getContentResolver().query(Uri.parse("content://mms/"), null, null, null, null)) {
            assertEquals(1, restored.getCount());
            restored.moveToFirst();
            assertEquals(1767261600L, restored.getLong(restored.getColumnIndexOrThrow("date")));
            String mid = restored.getString(restored.getColumnIndexOrThrow("_id"));
            android.database.Cursor text = app.getContentResolver().query(Uri.parse("content://mms/part"), null, "mid=? AND ct='text/plain'", new String[]{mid}, null);
            text.moveToFirst();
            assertEquals("Photos from the trip", text.getString(text.getColumnIndexOrThrow("text")));
            text.close();
            android.database.Cursor from = app.getContentResolver().query(Uri.parse("content://mms/" + mid + "/addr"), null, null, null, null);
            from.moveToFirst();
            assertEquals("+48 600 100 200", from.getString(from.getColumnIndexOrThrow("address")));
            from.close();
        }
    }
}
