package com.talronor.v6.ibardcore.services.sendservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import com.google.gson.JsonObject;
import com.talronor.ibard.TestIBardApplication;
import com.talronor.ibard.activities.MainActivity;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ContactsProviderStandIn;
import stub.BackupHandlers;
import stub.StubServer;

/**
 * Backing up contacts: signed in from the launcher, contacts switched on in the backup tab, "back
 * up now"; the phone's contact ends up on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsBackupTest {

    private static StubServer server;
    private static StubServer.User anna;

    @BeforeClass
    public static void startServer() {
        // the process-wide ORMLite helper may still be bound to an earlier test's app
        com.j256.ormlite.android.apptools.OpenHelperManager.setHelper(null);
        server = StubServer.start(BackupHandlers::register);
        anna = server.accounts.addUser("anna", "secret");
        TestIBardApplication.beforeCreate = server::pointAppAt;
    }

    @AfterClass
    public static void stopServer() throws Exception {
        TestIBardApplication.beforeCreate = null;
        BackupHandlers.peer(server).stop();
        server.stop();
    }

    private static long addContact(String given, String family, String phone) {
        Application app = RuntimeEnvironment.getApplication();
        ContentValues values = new ContentValues();
        values.put(ContactsContract.RawContacts.ACCOUNT_TYPE, "local");
        Uri raw = app.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
        long id = ContentUris.parseId(raw);
        values = new ContentValues();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, id);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, given);
        values.put(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, family);
        app.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
        values = new ContentValues();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, id);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);
        values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        app.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
        return id;
    }

    @Test
    public void aPhoneContactReachesTheServer() throws Exception {
        Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_MEDIA_IMAGES);
        // the device's battery state, as the system keeps it
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(android.os.BatteryManager.EXTRA_STATUS, android.os.BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(android.os.BatteryManager.EXTRA_PLUGGED, android.os.BatteryManager.BATTERY_PLUGGED_AC));
        addContact("Anna", "Nowak", "+48 600 100 200");

        MainActivity activity = BackupScreen.open(server, "anna");
        BackupScreen.switchOn(activity, screen -> screen.secondSwitch);
        BackupScreen.backUpNow(activity);

        BackupHandlers.Store store = BackupHandlers.store(server, anna);
        BackupScreen.await(() -> !store.contacts.isEmpty() && !IBCSendService.getRunning());
        JsonObject params = store.contacts.values().iterator().next().params;
        assertEquals("Anna", params.get("FirstName").getAsString());
        assertEquals("Nowak", params.get("LastName").getAsString());
        assertEquals("+48 600 100 200", params.getAsJsonArray("PhoneNumbers").get(0).getAsJsonObject().get("PhoneNumber").getAsString());
    }
}
