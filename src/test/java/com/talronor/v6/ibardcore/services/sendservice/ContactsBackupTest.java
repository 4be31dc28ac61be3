package com.talronor.v6.ibardcore.services.sendservice;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.google.gson.JsonObject;
import com.talronor.ibard.activities.MainActivity;
import com.talronor.v6.ibardcore.IBCApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.storage.BackupDatabase;
import standin.ContactsProviderStandIn;
import stub.BackupHandlers;
import stub.StubServer;

/**
 * Backing up contacts: signed in from the launcher, contacts switched on in the backup tab, "back
 * up now"; the phone's contact ends up on the stand-in, and a later backup sends only its change.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsBackupTest {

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
    public void aPhoneContactReachesTheServerAndALaterChangeIsSentAsThatContactsNewVersion() throws Exception {
        Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY);
        Application app = BackupScreen.device(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_MEDIA_IMAGES);
        long id = addContact("Anna", "Nowak", "+48 600 100 200");

        MainActivity activity = BackupScreen.open(server, "anna", screen -> screen.secondSwitch);
        BackupScreen.backUpNow(activity);

        BackupHandlers.Store store = BackupHandlers.store(server, anna);
        BackupScreen.await(() -> !store.contacts.isEmpty() && !IBCSendService.getRunning());
        JsonObject params = store.contacts.values().iterator().next().params;
        assertEquals("Anna", params.get("FirstName").getAsString());
        assertEquals("Nowak", params.get("LastName").getAsString());
        assertEquals("+48 600 100 200", params.getAsJsonArray("PhoneNumbers").get(0).getAsJsonObject().get("PhoneNumber").getAsString());

        // a new number, then the next backup: only that change goes, as the contact's next version
        ContentValues changed = new ContentValues();
        changed.put(ContactsContract.CommonDataKinds.Phone.NUMBER, "+48 600 100 300");
        app.getContentResolver().update(ContactsContract.Data.CONTENT_URI, changed,
                ContactsContract.Data.RAW_CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
                new String[]{String.valueOf(id), ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE});
        // the watcher marks the contact to send as soon as its row changes
        BackupDatabase settings = IBCApplication.getController();
        int group = IBCApplication.getInstance().getGroupIdValue();
        BackupScreen.await(() -> settings.findContact((int) id, group).isToSend());
        BackupScreen.backUpNow(activity);
        BackupScreen.awaitRunEnd(activity);
        assertEquals(1, store.contacts.size());
        BackupHandlers.Contact contact = store.contacts.values().iterator().next();
        assertEquals(2, contact.version);
        assertEquals("+48 600 100 300", contact.params.getAsJsonArray("PhoneNumbers").get(0).getAsJsonObject().get("PhoneNumber").getAsString());
        try (Cursor phone = app.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, null, null, null, null)) {
            assertEquals(1, phone.getCount());
        }
    }
}
