/*
 * Opens the SQLite file NewApi.db through OrmLite and hands out one DAO per contact and calendar
 * entity class, each cached in its own field. A getter builds its DAO on first request, or
 * onCreate builds them all at once after creating every missing table. close shuts the helper and
 * clears all cached DAOs, so the next getter builds a fresh one. saveContact writes a record and
 * its child entries in one transaction, while deleteContact removes the children and then the
 * record without one.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.talronor.v6.ibardcore.calendar.newapi.Attendee;
import com.talronor.v6.ibardcore.calendar.newapi.Calendar;
import com.talronor.v6.ibardcore.calendar.newapi.Event;
import com.talronor.v6.ibardcore.calendar.newapi.Reminder;
import com.talronor.v6.ibardcore.contacts.newapi.AddressEntry;
import com.talronor.v6.ibardcore.contacts.newapi.ContactName;
import com.talronor.v6.ibardcore.contacts.newapi.ContactRecord;
import com.talronor.v6.ibardcore.contacts.newapi.EmailEntry;
import com.talronor.v6.ibardcore.contacts.newapi.EventEntry;
import com.talronor.v6.ibardcore.contacts.newapi.ImEntry;
import com.talronor.v6.ibardcore.contacts.newapi.NickNameEntry;
import com.talronor.v6.ibardcore.contacts.newapi.NoteEntry;
import com.talronor.v6.ibardcore.contacts.newapi.OrganisationEntry;
import com.talronor.v6.ibardcore.contacts.newapi.PhoneEntry;
import com.talronor.v6.ibardcore.contacts.newapi.RelationEntry;
import com.talronor.v6.ibardcore.contacts.newapi.SipEntry;
import com.talronor.v6.ibardcore.contacts.newapi.WebsiteEntry;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.concurrent.Callable;

import logging.Logger;

/**
 * Each getter uses the same pattern: return the cached field, or fill it from getDao when it is
 * null.
 */
public class NewApiDbHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Dao used for accessing domain objects.
     */
    private Dao contactDao = null;
    /**
     * Contact-side DAO caches. Each stays null until its getter or onCreate fills it, and close
     * resets it to null.
     */
    private Dao phoneDao = null;
    private Dao emailDao = null;
    private Dao eventDao = null;
    private Dao imDao = null;

    private Dao nickNameDao = null;
    private Dao noteDao = null;
    private Dao organisationDao = null;
    private Dao relationDao = null;
    private Dao nameDao = null;

    private Dao addressDao = null;
    private Dao sipDao = null;
    private Dao websiteDao = null;

    /**
     * Calendar-side DAO caches for calendars, their events, attendees and reminders, kept apart
     * from the contact EventEntry DAO.
     */
    private Dao calendarDao = null;
    private Dao calendarEventDao = null;
    private Dao attendeeDao = null;
    private Dao reminderDao = null;

    /**
     * Create the database helper used for accessing domain objects.
     *
     * @param context Any context valid for the helper lifetime.
     */
    public NewApiDbHelper(Context context) {
        // Version 1 with the default cursor factory; raising this number makes the open helper
        // call onUpgrade on existing files.
        super(context, "NewApi.db", null, 1);
    }

    /**
     * @return Dao used for accessing calendar events.
     * @throws SQLException if unable to get or create the dao.
     */
    public Dao getCalendarEventDao() throws SQLException {
        if (calendarEventDao == null) {
            // getDao declares SQLException, which the getter passes on to its caller.
            calendarEventDao = getDao(Event.class);
        }
        return calendarEventDao;
    }

    public Dao getReminderDao() throws SQLException {
        if (reminderDao == null) {
            reminderDao = getDao(Reminder.class);
        }
        return reminderDao;
    }

    /**
     * Writes the record row first, then its name and every child list, all inside one
     * transaction. An SQLException midway rolls back the rows already written; it is printed and
     * rethrown as a RuntimeException. A null child list makes the loop throw
     * NullPointerException, which also rolls back the transaction and fails the call.
     */
    public void saveContact(final ContactRecord contactRecord) {
        try {
            TransactionManager.callInTransaction(getConnectionSource(), new Callable<Void>() {
                @Override
                public Void call() throws SQLException {
            // The record row goes first and its name second; the child lists follow in a fixed
            // order from addresses to relations.
            getContactDao().create(contactRecord);
            getNameDao().create(contactRecord.getName());
            for (AddressEntry addressEntry : contactRecord.getAddresses() ) {
                getAddressDao().create(addressEntry);
            }
            for (PhoneEntry phoneEntry : contactRecord.getPhones() ) {
                getPhoneDao().create(phoneEntry);
            }
            for (EventEntry eventEntry : contactRecord.getEvents() ) {
                getEventDao().create(eventEntry);
            }
            for (EmailEntry emailEntry : contactRecord.getEmails() ) {
                getEmailDao().create(emailEntry);
            }
            for (ImEntry imEntry : contactRecord.getIms() ) {
                getImDao().create(imEntry);
            }
            for (NickNameEntry nickNameEntry : contactRecord.getNickNames() ) {
                getNickNameDao().create(nickNameEntry);
            }
            for (NoteEntry noteEntry : contactRecord.getNotes() ) {
                getNoteDao().create(noteEntry);
            }
            for (OrganisationEntry organisationEntry : contactRecord.getOrganisations() ) {
                getOrganisationDao().create(organisationEntry);
            }
            for (SipEntry sipEntry : contactRecord.getSips() ) {
                getSipDao().create(sipEntry);
            }
            for (WebsiteEntry websiteEntry : contactRecord.getWebsites() ) {
                getWebsiteDao().create(websiteEntry);
            }
            for (RelationEntry relationEntry : contactRecord.getRelations() ) {
                getRelationDao().create(relationEntry);
            }
                    // Callable<Void> must return something, and null is the only value of Void.
                    return null;
                }
            });
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Deletes each non-null child list through its DAO and then the record row. It returns the
     * count the contact DAO reports for that last delete, for example 1 when one row matched. No
     * transaction wraps these calls, so an SQLException partway leaves earlier child deletes done
     * and the record still present.
     */
    public int deleteContact(ContactRecord contactRecord) throws SQLException {
        // Null lists are skipped here, whereas saveContact iterates every list unchecked.
        if (contactRecord.getNotes() != null)
            getNoteDao().delete(contactRecord.getNotes());
        if (contactRecord.getEmails() != null)
            getEmailDao().delete(contactRecord.getEmails());
        if (contactRecord.getPhones() != null)
            getPhoneDao().delete(contactRecord.getPhones());
        if (contactRecord.getAddresses() != null)
            getAddressDao().delete(contactRecord.getAddresses());
        if (contactRecord.getEvents() != null)
            getEventDao().delete(contactRecord.getEvents());
        if (contactRecord.getIms() != null)
            getImDao().delete(contactRecord.getIms());
        if (contactRecord.getNickNames() != null)
            getNickNameDao().delete(contactRecord.getNickNames());
        if (contactRecord.getOrganisations() != null)
            getOrganisationDao().delete(contactRecord.getOrganisations());
        if (contactRecord.getRelations() != null)
            getRelationDao().delete(contactRecord.getRelations());
        if (contactRecord.getSips() != null)
            getSipDao().delete(contactRecord.getSips());
        if (contactRecord.getWebsites() != null)
            getWebsiteDao().delete(contactRecord.getWebsites());
        // Only this count is returned; the child delete counts are discarded.
        return getContactDao().delete(contactRecord);
    }

    public Dao getAttendeeDao() throws SQLException {
        // Attendee rows of calendar events, built on first use and reused until close.
        if (attendeeDao == null) {
            attendeeDao = getDao(Attendee.class);
        }
        return attendeeDao;
    }

    public Dao getCalendarDao() throws SQLException {
        // Calendar rows; onCreate may already have filled this field, in which case getDao is not
        // called.
        if (calendarDao == null) {
            calendarDao = getDao(Calendar.class);
        }
        return calendarDao;
    }

    @Override
    public void close() {
        // super.close runs first, then every cached DAO is dropped so that none is reused after
        // the helper closes.
        super.close();
        contactDao = null;
        emailDao = null;
        eventDao = null;
        imDao = null;
        nickNameDao = null;
        noteDao = null;
        organisationDao = null;
        phoneDao = null;
        relationDao = null;
        nameDao = null;
        addressDao = null;
        sipDao = null;
        websiteDao = null;

        calendarDao = null;
        calendarEventDao = null;
        attendeeDao = null;
        reminderDao = null;
    }

    /**
     * @return Dao used for accessing contact records.
     * @throws java.sql.SQLException if unable to get or create the dao.
     */
    public Dao getContactDao() throws SQLException {
        // Also used by saveContact and deleteContact for the record row itself.
        if (contactDao == null) {
            contactDao = getDao(ContactRecord.class);
        }
        return contactDao;
    }

    public Dao getEmailDao() throws SQLException {
        // Used by saveContact for each email entry and by deleteContact for the whole list.
        if (emailDao == null) {
            emailDao = getDao(EmailEntry.class);
        }
        return emailDao;
    }

    public Dao getEventDao() throws SQLException {
        // Contact event entries, distinct from the calendar Event DAO held in calendarEventDao.
        if (eventDao == null) {
            eventDao = getDao(EventEntry.class);
        }
        return eventDao;
    }

    public Dao getImDao() throws SQLException {
        // Instant-messaging entries of a contact, created and deleted alongside the record.
        if (imDao == null) {
            imDao = getDao(ImEntry.class);
        }
        return imDao;
    }

    public Dao getNickNameDao() throws SQLException {
        // Nickname entries, filled lazily like the other contact DAOs.
        if (nickNameDao == null) {
            nickNameDao = getDao(NickNameEntry.class);
        }
        return nickNameDao;
    }

    /**
     * @see com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase,
     * com.j256.ormlite.support.ConnectionSource)
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource source) {
        try {
            /**
             * creates the Database table
             */
            Logger.tag(NewApiDbHelper.class.getName()).info("Database Helper - onCreate");
            // Each table is created only if absent, so a new entity class needs a line here and,
            // to be cached here too, a createDao line below.
            TableUtils.createTableIfNotExists(source, ContactRecord.class);
            TableUtils.createTableIfNotExists(source, ContactName.class);
            TableUtils.createTableIfNotExists(source, PhoneEntry.class);
            TableUtils.createTableIfNotExists(source, SipEntry.class);
            TableUtils.createTableIfNotExists(source, EventEntry.class);
            TableUtils.createTableIfNotExists(source, EmailEntry.class);
            TableUtils.createTableIfNotExists(source, ImEntry.class);
            TableUtils.createTableIfNotExists(source, NickNameEntry.class);
            TableUtils.createTableIfNotExists(source, NoteEntry.class);
            TableUtils.createTableIfNotExists(source, OrganisationEntry.class);
            TableUtils.createTableIfNotExists(source, RelationEntry.class);
            TableUtils.createTableIfNotExists(source, AddressEntry.class);
            TableUtils.createTableIfNotExists(source, WebsiteEntry.class);

            TableUtils.createTableIfNotExists(source, Calendar.class);
            TableUtils.createTableIfNotExists(source, Event.class);
            TableUtils.createTableIfNotExists(source, Attendee.class);
            TableUtils.createTableIfNotExists(source, Reminder.class);

            // These assignments fill the cache fields directly, so later getter calls reuse these
            // instances instead of calling getDao.
            contactDao = DaoManager.createDao(source, ContactRecord.class);
            emailDao = DaoManager.createDao(source, EmailEntry.class);
            eventDao = DaoManager.createDao(source, EventEntry.class);
            imDao = DaoManager.createDao(source, ImEntry.class);
            nickNameDao = DaoManager.createDao(source, NickNameEntry.class);
            noteDao = DaoManager.createDao(source, NoteEntry.class);
            organisationDao = DaoManager.createDao(source, OrganisationEntry.class);
            phoneDao = DaoManager.createDao(source, PhoneEntry.class);
            relationDao = DaoManager.createDao(source, RelationEntry.class);
            nameDao = DaoManager.createDao(source, ContactName.class);
            addressDao = DaoManager.createDao(source, AddressEntry.class);
            sipDao = DaoManager.createDao(source, SipEntry.class);
            websiteDao = DaoManager.createDao(source, WebsiteEntry.class);

            calendarDao = DaoManager.createDao(source, Calendar.class);
            calendarEventDao = DaoManager.createDao(source, Event.class);
            attendeeDao = DaoManager.createDao(source, Attendee.class);
            reminderDao = DaoManager.createDao(source, Reminder.class);
        } catch (SQLException e) {
            // An SQLException stops the remaining table and DAO steps and reaches whatever opened
            // the database as a RuntimeException.
            throw new RuntimeException(e);
        }
    }

    /**
     * @see com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper#onUpgrade(android.database.sqlite.SQLiteDatabase, com.j256.ormlite.support.ConnectionSource,
     * int, int)
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource source,
                          int oldVer, int newVer) {
        // Reruns onCreate on the existing schema, which adds only the tables still missing. No
        // table is dropped or migrated first, and the old and new version numbers are ignored.
        onCreate(sqLiteDatabase, source);
    }

    public Dao getNoteDao() throws SQLException {
        // Note entries, also cleared by close.
        if (noteDao == null) {
            noteDao = getDao(NoteEntry.class);
        }
        return noteDao;
    }

    public Dao getOrganisationDao() throws SQLException {
        // Organisation entries of a contact.
        if (organisationDao == null) {
            organisationDao = getDao(OrganisationEntry.class);
        }
        return organisationDao;
    }

    public Dao getPhoneDao() throws SQLException {
        // Phone entries, written by saveContact after the address list.
        if (phoneDao == null) {
            phoneDao = getDao(PhoneEntry.class);
        }
        return phoneDao;
    }

    public Dao getRelationDao() throws SQLException {
        // Relation entries, the last list saveContact writes.
        if (relationDao == null) {
            relationDao = getDao(RelationEntry.class);
        }
        return relationDao;
    }

    public Dao getSipDao() throws SQLException {
        // SIP entries; onCreate creates their table right after phones.
        if (sipDao == null) {
            sipDao = getDao(SipEntry.class);
        }
        return sipDao;
    }

    public Dao getNameDao() throws SQLException {
        // The contact's single name row; saveContact creates it, but deleteContact does not call
        // this DAO.
        if (nameDao == null) {
            nameDao = getDao(ContactName.class);
        }
        return nameDao;
    }

    public Dao getAddressDao() throws SQLException {
        // Address entries, the first child list saveContact writes.
        if (addressDao == null) {
            addressDao = getDao(AddressEntry.class);
        }
        return addressDao;
    }

    public Dao getWebsiteDao() throws SQLException {
        // Website entries of a contact.
        if (websiteDao == null) {
            websiteDao = getDao(WebsiteEntry.class);
        }
        return websiteDao;
    }
}
