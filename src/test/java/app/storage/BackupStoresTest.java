package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talronor.apiclient2.models.model.mws.ApiContact;
import com.talronor.v6.ibardcore.contacts.newapi.ContactRecord;
import com.talronor.v6.ibardcore.contacts.newapi.PhoneEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import device.PreferenceKeys;

/** The ORMLite contact snapshot and BackupDatabase, opened as the engine opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackupStoresTest {

    @Test
    public void contactSnapshotKeepsItsEntriesAndTheirApiTypes() throws Exception {
        NewApiDbHelper helper = new NewApiDbHelper(RuntimeEnvironment.getApplication());
        ContactRecord record = new ContactRecord();
        record.setContactId(42);
        record.getName().setGiven_name("Anna");
        PhoneEntry phone = new PhoneEntry();
        phone.setNumber("+48 600 100 200");
        phone.setType(PhoneEntry.PhoneType.TYPE_MOBILE.getValue());
        phone.setContact(record);
        record.getPhones().add(phone);
        helper.saveContact(record);

        List<?> stored = helper.getContactDao().queryBuilder().where().eq("contactId", 42).query();
        assertEquals(1, stored.size());
        ApiContact api = ((ContactRecord) stored.get(0)).toApiContact();
        assertEquals("Anna", api.getFirstName());
        assertEquals(1, api.getPhoneNumbers().size());
        assertEquals("mobile", ((com.talronor.apiclient2.models.model.mws.ApiContactPhone) api.getPhoneNumbers().get(0)).getKind());

        helper.deleteContact((ContactRecord) stored.get(0));
        assertTrue(helper.getContactDao().queryBuilder().where().eq("contactId", 42).query().isEmpty());
    }

    @Test
    public void keysTheEngineWritesBesidesTheFixedListAreStored() {
        BackupDatabase database = new BackupDatabase(RuntimeEnvironment.getApplication()).open();
        assertTrue(database.getPreferenceBoolean(PreferenceKeys.FIRST_BACKUP_ATTEMPT_PHOTOS, true, 7));
        database.setPreferenceValue(PreferenceKeys.FIRST_BACKUP_ATTEMPT_PHOTOS, "0", 7);
        assertFalse(database.getPreferenceBoolean(PreferenceKeys.FIRST_BACKUP_ATTEMPT_PHOTOS, true, 7));
        // per group: another group keeps its default
        assertTrue(database.getPreferenceBoolean(PreferenceKeys.FIRST_BACKUP_ATTEMPT_PHOTOS, true, 8));

        CounterItem contact = new CounterItem(5);
        contact.setContactId(42);
        contact.setVersionId(3);
        contact.setDone(true);
        database.insertContact(contact, 7);
        CounterItem read = database.findContact(5, 7);
        assertEquals(42, read.getContactId());
        assertEquals(3, read.getVersionId());
        assertTrue(read.isToSend());
    }

    @Test
    public void theSendQueueHandsOutEachTaskOnceInOrder() {
        BackupDatabase database = new BackupDatabase(RuntimeEnvironment.getApplication()).open();
        database.insertSendTask(new SyncRequest(ObjectType.Contact, ActionType.Get, false), true, 7);
        database.insertSendTask(new SyncRequest(ObjectType.Contact, ActionType.Send, false), true, 7);
        SyncRequest first = database.findSendTask(true, 7);
        assertEquals(ActionType.Get, first.getAction());
        // the send service removes a finished task by the number it read as the task's id
        database.deleteSendTask(first.getPriority(), true, 7);
        SyncRequest second = database.findSendTask(true, 7);
        assertEquals(ActionType.Send, second.getAction());
        database.deleteSendTask(second.getPriority(), true, 7);
        assertEquals(null, database.findSendTask(true, 7));
    }

    @Test
    public void theSizeToSendCountsEachFileOnceByItsOwnGroupsSwitches() {
        BackupDatabase database = new BackupDatabase(RuntimeEnvironment.getApplication()).open();
        database.setPreferenceValue("BackupPhotos", "1", 7);
        database.setPreferenceValue("BackupPhotos", "1", 8);
        database.setPreferenceValue("BackupMusic", "0", 7);
        database.setPreferenceValue("BackupMusic", "1", 8);
        RecordItem photo = new RecordItem(1);
        photo.setPath("/sdcard/DCIM/a.jpg");
        photo.setDisplayName("a.jpg");
        photo.setSize(100);
        photo.setType(1);
        photo.setToSend(true);
        database.insertFile(photo, 7);
        RecordItem song = new RecordItem(2);
        song.setPath("/sdcard/Music/b.mp3");
        song.setDisplayName("b.mp3");
        song.setSize(50);
        song.setType(2);
        song.setToSend(true);
        database.insertFile(song, 7);
        // group 7 backs up its photo, not its song
        assertEquals(100, database.sumBackupFileSize(7));
    }
}
