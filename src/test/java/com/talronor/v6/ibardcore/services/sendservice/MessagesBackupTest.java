package com.talronor.v6.ibardcore.services.sendservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.content.ContentValues;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.talronor.ibard.activities.MainActivity;
import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.ibardcore.IBCDefaultSMSAppChangerActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephony;

import app.storage.BackupDatabase;
import standin.MessagesProviderStandIn;
import stub.BackupHandlers;
import stub.StubServer;

/**
 * Backing up messages: signed in, messages switched on in the backup tab, "back up now" records
 * the phone's SMS and sends it once; it ends up on the stand-in, and the backup database keeps the
 * server's id for it.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesBackupTest {

    private static StubServer server;
    private static StubServer.User anna;

    @BeforeClass
    public static void startServer() {
        server = BackupScreen.startServer("anna", "ben");
        anna = server.accounts.users.get("anna");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        BackupScreen.stopServer(server);
    }

    /** The phone's SMS and MMS providers, readable by the app. */
    private static Application phone() {
        Robolectric.setupContentProvider(MessagesProviderStandIn.class, "sms");
        Robolectric.setupContentProvider(MessagesProviderStandIn.class, "mms");
        return BackupScreen.device(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.RECEIVE_MMS);
    }

    @Test
    public void anSmsReachesTheServerOnce() throws Exception {
        Application app = phone();
        ContentValues sms = new ContentValues();
        sms.put("address", "+48 600 100 200");
        sms.put("body", "See you at 6");
        sms.put("date", 1767261600000L);
        sms.put("type", 1);
        sms.put("thread_id", 4);
        app.getContentResolver().insert(Uri.parse("content://sms/"), sms);

        MainActivity activity = BackupScreen.open(server, "anna", screen -> screen.fourthSwitch);
        BackupScreen.backUpNow(activity);

        BackupDatabase settings = IBCApplication.getController();
        int group = IBCApplication.getInstance().getGroupIdValue();
        BackupHandlers.Store store = BackupHandlers.store(server, anna);
        BackupScreen.await(() -> !store.messages.isEmpty() && !IBCSendService.getRunning());
        assertEquals(1, store.messages.size());
        JsonObject sent = store.messages.get(0);
        assertEquals("See you at 6", sent.get("Text").getAsString());
        assertEquals("+48 600 100 200", sent.get("Address").getAsString());
        assertEquals(false, sent.get("MMS").getAsBoolean());
        assertEquals(4, sent.get("ConversationId").getAsInt());
        // the server's id is kept for the message, which is no longer to send
        int kept = settings.findMessage(1, false, group).getIBardId();
        org.junit.Assert.assertTrue(store.messages.stream().anyMatch(message -> message.get("msgId").getAsInt() == kept));
        assertEquals(false, settings.findMessage(1, false, group).isToSend());
    }

    @Test
    public void backedUpSmsAreWrittenBackOnRestore() throws Exception {
        Application app = phone();
        // three messages backed up earlier from an old phone (more than one restore page), one from a tablet
        BackupHandlers.Store store = BackupHandlers.store(server, server.accounts.users.get("ben"));
        for (int i = 1; i <= 4; i++) {
            JsonObject message = new JsonObject();
            message.addProperty("UID", i < 4 ? "old-phone" : "tablet");
            message.addProperty("DeviceName", i < 4 ? "Pixel 4" : "Tab S6");
            message.addProperty("MMS", false);
            message.addProperty("Text", "message " + i);
            message.addProperty("Address", "+48 600 100 20" + i);
            message.addProperty("Type", 2);
            message.addProperty("Date", 1767261600000L + i);
            message.addProperty("msgId", i);
            store.messages.add(message);
        }

        smsApp(app);
        // the restore chooser: messages, then the old phone from the device list
        MainActivity activity = BackupScreen.open(server, "ben");
        shadowOf(activity.getSystemService(RoleManager.class)).addAvailableRole(RoleManager.ROLE_SMS);
        BackupScreen.tap(BackupScreen.binding(activity).primaryButton);
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        BackupScreen.tapRow(types.getListView(), 0);
        BackupScreen.tap(types.getButton(DialogInterface.BUTTON_POSITIVE));
        BackupScreen.await(() -> ShadowDialog.getLatestDialog() != types && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog devices = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Pixel 4", devices.getListView().getAdapter().getItem(0).toString());
        BackupScreen.tapRow(devices.getListView(), 0);
        // asked to become the default SMS app first; the system grants the role
        BackupScreen.await(() -> ShadowDialog.getLatestDialog() != devices && ShadowDialog.getLatestDialog().isShowing());
        BackupScreen.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        BackupScreen.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult role = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, role.intent.getAction());
        shadowOf(activity).receiveResult(role.intent, Activity.RESULT_OK, null);

        BackupScreen.await(() -> app.getSharedPreferences("restorePrefs", Context.MODE_PRIVATE).getBoolean("restoreFinished", false));
        android.database.Cursor written = app.getContentResolver().query(Uri.parse("content://sms/"), null, null, null, "date");
        assertEquals(3, written.getCount());
        written.moveToLast();
        assertEquals("message 3", written.getString(written.getColumnIndexOrThrow("body")));
        assertEquals("+48 600 100 203", written.getString(written.getColumnIndexOrThrow("address")));
        assertEquals(2, written.getInt(written.getColumnIndexOrThrow("type")));
        written.close();
        // then the app hands the SMS role back: the SMS app used before opens, once
        Intent handOver = shadowOf((android.content.ContextWrapper) app).getNextStartedActivity();
        assertEquals(IBCDefaultSMSAppChangerActivity.class.getName(), handOver.getComponent().getClassName());
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        IBCDefaultSMSAppChangerActivity changer = Robolectric.buildActivity(IBCDefaultSMSAppChangerActivity.class, handOver).setup().get();
        int launched = 0;
        for (ShadowActivity.IntentForResult next; (next = shadowOf(changer).getNextStartedActivityForResult()) != null; ) {
            launched += next.intent.getComponent() != null && SMS_APP.equals(next.intent.getComponent().getPackageName()) ? 1 : 0;
        }
        assertEquals(1, launched);
    }

    private static final String SMS_APP = "com.example.sms";

    /** The phone's own SMS app, the default one until the app asks for the role. */
    private static void smsApp(Application app) {
        ComponentName main = new ComponentName(SMS_APP, SMS_APP + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(SMS_APP);
    }
}
