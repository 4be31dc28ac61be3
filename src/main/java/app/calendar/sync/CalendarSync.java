/*
 * Mirrors calendars and events between the Android calendar provider and a local sync store whose
 * records are keyed by an external item id and the group id taken from the application. Reads go
 * through a content resolver and turn provider rows either into field maps with an MD5 hash of all
 * column values, or into typed Calendar and Event objects with their attendees and reminders.
 * Writes insert or update provider rows, then record the provider row id and the fresh hash in the
 * store so a later read can tell whether the row changed. The calendarsUri and projection fields
 * are shared between calls and rewritten by some methods, so a call's result can depend on which
 * methods ran before it.
 */
package app.calendar.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.ibardcore.calendar.entities.Attendees;
import com.talronor.v6.ibardcore.calendar.entities.CalendarEntity;
import com.talronor.v6.ibardcore.calendar.entities.CalendarReminders;
import com.talronor.v6.ibardcore.calendar.entities.Events;
import com.talronor.v6.ibardcore.calendar.newapi.ApiEvent;
import com.talronor.v6.ibardcore.calendar.newapi.ApiEventWrapper;
import com.talronor.v6.ibardcore.calendar.newapi.Attendee;
import com.talronor.v6.ibardcore.calendar.newapi.Calendar;
import com.talronor.v6.ibardcore.calendar.newapi.Event;
import com.talronor.v6.ibardcore.calendar.newapi.Reminder;

import app.resources.StringRes2;

import device.PermissionUtil;

import java.security.MessageDigest;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import app.storage.BackupDatabase;
import app.storage.FileItem;
import app.storage.MessageItem;
import app.storage.NewApiDbHelper;
import app.storage.SyncItem;

import logging.Logger;

public class CalendarSync {

    private Context context;

    /**
     * Sync store whose records keep the provider row id in getType(); every delete, update and
     * link below reads the row id back from there.
     */
    private BackupDatabase store;

    /**
     * Group id from the application; every store lookup and write in this class is scoped by it.
     */
    private int accountId;


    /**
     * Projection for the reminder query in loadEventWithDetails. It starts as all columns,
     * loadEvents and saveEvent set it to null, and a failed reminder query replaces it with three
     * named columns; the value persists between calls.
     */
    private String[] projection = new String[]{"*"};


    /**
     * Base calendars URI. When saveCalendar creates a calendar it replaces this with a
     * sync-adapter URI carrying account parameters, and every later call on this instance keeps
     * using that version.
     */
    private Uri calendarsUri;

    /**
     * deleteEvent derives the reminders and attendees URIs from this one by text replacement.
     */
    private Uri eventsUri;


    /**
     * Needs a context whose application object is an IBCApplication, or the casts below throw; the
     * store and group id are fetched once here and are not refreshed later.
     */
    public CalendarSync(Context context) {

        this.context = context;

        this.store = ((IBCApplication) this.context.getApplicationContext()).obtainController();

        this.accountId = ((IBCApplication) this.context.getApplicationContext()).getGroupIdValue();


        this.calendarsUri = Uri.parse("content://com.android.calendar/calendars");

        this.eventsUri = CalendarContract.Events.CONTENT_URI;

    }

    /**
     * The store record is removed first, then the provider calendar row whose _id is the record's
     * type value. An id with no store record does nothing, on either side.
     */
    public void deleteCalendar(int iBardId) {
        SyncItem item = this.store.findCalendarByIBardId(iBardId, this.accountId);

        if (item != null) {
            this.store.deleteCalendar(item.getType(), this.accountId);

            ContentResolver cr = this.context.getContentResolver();
            Uri uri = Uri.withAppendedPath(this.calendarsUri, String.valueOf(item.getType()));
            cr.delete(uri, null, null);
        }
    }

    /**
     * Removes the store record and the provider event row, then deletes every reminder and
     * attendee row whose event_id matches, one at a time by each row's own _id. Nothing happens
     * when the store has no record for the id.
     */
    public void deleteEvent(int iBardId) {
        SyncItem item = this.store.findEventByIBardId(iBardId, this.accountId);
        if (item != null) {
            this.store.deleteEvent(item.getType(), this.accountId);

            ContentResolver cr = this.context.getContentResolver();

            Uri uri = Uri.withAppendedPath(this.eventsUri, String.valueOf(item.getType()));
            cr.delete(uri, null, null);
            String filter, filterFieldName;
            // The provider events URI ends in "events", so the replacement gives the reminders
            // table of the same provider.
            Uri remindersUri = Uri.parse(eventsUri.toString().replace("events", "reminders"));
            String[] projection = new String[]{"_id", "event_id"};
            filterFieldName = "event_id";
            filter = filterFieldName + "=?";
            Cursor remindersCursor = cr.query(remindersUri, projection, filter, new String[]{String.valueOf(item.getType())}, null);
            if (remindersCursor != null) {
                while (remindersCursor.moveToNext()) {
                    int id = remindersCursor.getInt(remindersCursor.getColumnIndex("_id"));
                    Uri idUri = Uri.withAppendedPath(remindersUri, String.valueOf(id));
                    cr.delete(idUri, null, null);
                }
                remindersCursor.close();
            }

            // The same two-column projection and event_id filter built for reminders are reused
            // for the attendees table.
            Uri attendeesUri = Uri.parse(eventsUri.toString().replace("events", "attendees"));
            Cursor attendeesCursor = cr.query(attendeesUri, projection, filter, new String[]{String.valueOf(item.getType())}, null);
            if (attendeesCursor != null) {
                while (attendeesCursor.moveToNext()) {
                    int id = attendeesCursor.getInt(attendeesCursor.getColumnIndex("_id"));
                    Uri idUri = Uri.withAppendedPath(attendeesUri, String.valueOf(id));
                    cr.delete(idUri, null, null);
                }
                attendeesCursor.close();
            }
        }
    }

    /**
     * Returns null when no calendar row has this _id. Otherwise it sets the entity's id, fills its
     * field map with every column read as a string, takes its setiBardId value from the stored
     * record's last-modified value when a record exists, and sets a hash over the whole row.
     */
    public CalendarEntity loadCalendarEntity(int id) {

        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(calendarsUri, null, "_id" + "=" + String.valueOf(id), null, null);
        CalendarEntity entity = null;
        if (cursor != null && cursor.moveToFirst()) {
            entity = new CalendarEntity();
            entity.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            // The store is asked twice, once to test for a record and once to read it.
            if (store.findCalendar(entity.getId(), this.accountId) != null) {
                entity.setiBardId(store.findCalendar(entity.getId(), this.accountId).getLastModified());
            }

            // the hash covers all column values of the row
            String[] columnNames = cursor.getColumnNames();
            // Values are joined in column order, and a null column adds the text "null" through
            // string concatenation; for example values "5", "Work" and null give "5Worknull", so
            // changing any column changes the hash.
            String hashString = "";
            for (String columnName : columnNames) {
                String columnValue = cursor.getString(cursor.getColumnIndex(columnName));
                entity.getFieldsMap().put(columnName, columnValue);
                hashString += columnValue;
            }

            // The MD5 digest bytes are turned into a String with the platform default charset;
            // that string is what gets stored and later compared. If hashing throws, the hash
            // stays unset and the entity is still returned.
            try {
                byte[] data = hashString.getBytes("UTF-8");
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                byte[] hash = messageDigest.digest(data);
                entity.setHash(new String(hash));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (cursor != null) {
            cursor.close();
        }
        return entity;
    }


    /**
     * Reads the stored Event rows with this eventId through the database helper and the device
     * copy through loadEventWithDetails, then asks the first stored copy, converted to ApiEvent,
     * for its difference from the device copy. Returns null when the device event cannot be
     * loaded, or when the query or conversion throws one of the caught exceptions.
     */
    public ApiEventWrapper eventDifference(int eventId, NewApiDbHelper newApiDbHelper) {

        try {
            List<Event> ibardEvents = newApiDbHelper.getCalendarEventDao().queryBuilder().where().eq("eventId", eventId).query();
            Event androidEventp = loadEventWithDetails(eventId);
            if (androidEventp == null) {
                return null;
            }
            ApiEvent androidEventEntity = androidEventp.toApiEvent();
            // With no stored copy, an empty ApiEvent is the base, so the difference covers every
            // field of the device event.
            if (ibardEvents.size() > 0) {
                ApiEvent ibardEvent = ibardEvents.get(0).toApiEvent();
                return ibardEvent.differenceEvent(androidEventEntity, eventId);
            } else {
                // event not yet sent, send all available data
                return new ApiEvent().differenceEvent(androidEventEntity, eventId);
            }

        } catch (SQLException | IllegalAccessException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Builds the field-map form of one event with all its attendee and reminder rows, or returns
     * null when no event row has this _id. A store record must exist for the id, since
     * getLastModified is read from findEvent without a check.
     */
    public Events loadEvents(int id) {

        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(eventsUri, null, "_id" + "=" + String.valueOf(id), null, null);
        Events events = null;
        if (cursor != null && cursor.moveToFirst()) {
            events = new Events();
            events.setiBardId(store.findEvent(id, this.accountId).getLastModified());
            events.setId(id);
            String[] columnNames = cursor.getColumnNames();
            for (String columnName : columnNames) {
                String columnValue = cursor.getString(cursor.getColumnIndex(columnName));
                events.getFieldsMap().put(columnName, columnValue);
            }

            Uri attendeesUri = CalendarContract.Attendees.CONTENT_URI;
            Uri remindersUri = CalendarContract.Reminders.CONTENT_URI;

            // A null projection asks the provider for all columns in both queries below; the
            // shared field stays null for later loadEventWithDetails calls.
            projection = null;

            Cursor attendeeCursor = context.getContentResolver().query(attendeesUri, projection, "event_id" + "=" + String.valueOf(id), null, null);
            if (attendeeCursor != null) {
                while (attendeeCursor.moveToNext()) {
                    Attendees attendee = new Attendees();

                    for (String columnName : attendeeCursor.getColumnNames()) {
                        String columnValue = attendeeCursor.getString(attendeeCursor.getColumnIndex(columnName));
                        attendee.getFieldsMap().put(columnName, columnValue);
                    }

                    events.getAttendees().add(attendee);

                }
                attendeeCursor.close();
            }

            Cursor reminderCursor;
            // On a NullPointerException the query is retried once with the event_id, method and
            // minutes columns, and that projection remains in the shared field afterwards.
            try {
                reminderCursor = context.getContentResolver().query(remindersUri, projection, "event_id" + "=" + String.valueOf(id), null, null);
            } catch (NullPointerException e) {

                // retry with an explicit projection
                projection = new String[]{
                        "event_id",
                        "method",
                        "minutes"
                };


                reminderCursor = context.getContentResolver().query(remindersUri, projection, "event_id" + "=" + String.valueOf(id), null, null);
            }

            if (reminderCursor != null) {
                while (reminderCursor.moveToNext()) {
                    CalendarReminders reminder = new CalendarReminders();

                    for (String columnName : reminderCursor.getColumnNames()) {
                        String columnValue = reminderCursor.getString(reminderCursor.getColumnIndex(columnName));
                        reminder.getFieldsMap().put(columnName, columnValue);
                    }

                    events.getReminders().add(reminder);
                }

                reminderCursor.close();
            }

        }

        if (cursor != null) {
            cursor.close();
        }


        return events;
    }

    /**
     * Same field-map and hash build as loadCalendarEntity, applied to an events row, with the
     * setiBardId value taken from the stored event record when one exists. saveEvent keeps this
     * hash in the record's title field.
     */
    public CalendarEntity loadEventEntity(int id) {
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(eventsUri, null, "_id" + "=" + String.valueOf(id), null, null);
        CalendarEntity entity = null;
        if (cursor != null && cursor.moveToFirst()) {
            entity = new CalendarEntity();
            entity.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            if (store.findEvent(entity.getId(), this.accountId) != null) {
                entity.setiBardId(store.findEvent(entity.getId(), this.accountId).getLastModified());
            }

            // the hash covers all column values of the row
            String[] columnNames = cursor.getColumnNames();
            // An edit to any column of the event row, such as its title or start time, gives a new
            // hash.
            String hashString = "";
            for (String columnName : columnNames) {
                String columnValue = cursor.getString(cursor.getColumnIndex(columnName));
                entity.getFieldsMap().put(columnName, columnValue);
                hashString += columnValue;
            }

            try {
                byte[] data = hashString.getBytes("UTF-8");
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                byte[] hash = messageDigest.digest(data);
                entity.setHash(new String(hash));
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        if (cursor != null) {
            cursor.close();
        }

        return entity;
    }

    /**
     * Reads the calendar row with this _id into a Calendar, or returns null when none matches.
     * When the permission check for request 802 passes, each event of that calendar is loaded
     * through loadEventWithDetails and pointed at this Calendar with setCalendar; the events are
     * not returned by this method.
     */
    public Calendar loadCalendar(int id) {
        Calendar calendar = null;
        ContentResolver contentResolver = this.context.getContentResolver();
        Cursor calendarCursor = contentResolver.query(this.calendarsUri, null, CalendarContract.Calendars._ID + "=?", new String[]{String.valueOf(id)}, null);
        if (calendarCursor != null) {
            while (calendarCursor.moveToNext()) {
                calendar = new Calendar();
                calendar.setCalendarId(calendarCursor.getInt(calendarCursor.getColumnIndex(CalendarContract.Calendars._ID)));
                calendar.setName(calendarCursor.getString(calendarCursor.getColumnIndex(CalendarContract.Calendars.NAME)));
                calendar.setCalendar_display_name(calendarCursor.getString(calendarCursor.getColumnIndex(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME)));
                calendar.setCalendar_color(calendarCursor.getInt(calendarCursor.getColumnIndex(CalendarContract.Calendars.CALENDAR_COLOR)));
                // The provider stores visibility as an integer; any nonzero value counts as
                // visible.
                calendar.setVisible(calendarCursor.getInt(calendarCursor.getColumnIndex(CalendarContract.Calendars.VISIBLE)) != 0);
                Cursor eventCursor = null;
                if (PermissionUtil.isGrantedForRequest(802)) {
                    eventCursor = this.context.getContentResolver().query(CalendarContract.Events.CONTENT_URI, null, CalendarContract.Events.CALENDAR_ID + "=?", new String[]{String.valueOf(id)}, null);
                }

                if (eventCursor != null) {
                    while (eventCursor.moveToNext()) {
                        Event apiEvent = this.loadEventWithDetails(eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Events._ID)));
                        apiEvent.setCalendar(calendar);
                    }

                    eventCursor.close();
                }
            }

            calendarCursor.close();
        }

        return calendar;
    }


    /**
     * Returns null when the calendar permissions are missing or the provider gives no cursor; an
     * empty cursor still yields a new Event with no fields set. Attendees are read only when the
     * permission check for request 802 passes, while reminders are queried whenever the event row
     * is found.
     */
    public Event loadEventWithDetails(int id) {
        Event eventEntity = null;

        Cursor eventCursor = null;
        if (PermissionUtil.hasAllPermissionsGranted(PermissionUtil.CALENDAR_PERMISSIONS)) {
            eventCursor = this.context.getContentResolver().query(CalendarContract.Events.CONTENT_URI, null, CalendarContract.Events._ID + "=?", new String[]{String.valueOf(id)}, null);
        }

        if (eventCursor != null) {
            eventEntity = new Event();

            // The _id filter matches at most one row, so the body runs once for an existing event.
            while (eventCursor.moveToNext()) {
                eventEntity.setEventId(eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Events._ID)));
                eventEntity.setTitle(eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.TITLE)));
                eventEntity.setDescription(eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.DESCRIPTION)));
                eventEntity.setEvent_location(eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.EVENT_LOCATION)));
                eventEntity.setDtstart(eventCursor.getLong(eventCursor.getColumnIndex(CalendarContract.Events.DTSTART)));
                eventEntity.setDtend(eventCursor.getLong(eventCursor.getColumnIndex(CalendarContract.Events.DTEND)));
                eventEntity.setAll_day(eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Events.ALL_DAY)) != 0);
                eventEntity.setRrule(eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.RRULE)));
                eventEntity.setRdate(eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.RDATE)));
                Cursor attendeeCursor;
                if (PermissionUtil.isGrantedForRequest(802)) {
                    attendeeCursor = this.context.getContentResolver().query(CalendarContract.Attendees.CONTENT_URI, null, CalendarContract.Attendees.EVENT_ID + "=?", new String[]{String.valueOf(eventEntity.getEventId())}, null);
                } else {
                    attendeeCursor = null;
                }

                if (attendeeCursor != null) {
                    while (attendeeCursor.moveToNext()) {
                        Attendee attendee = new Attendee();
                        attendee.setEvent(eventEntity);
                        attendee.setAttendee_name(attendeeCursor.getString(attendeeCursor.getColumnIndex(CalendarContract.Attendees.ATTENDEE_NAME)));
                        attendee.setAttendee_email(attendeeCursor.getString(attendeeCursor.getColumnIndex(CalendarContract.Attendees.ATTENDEE_EMAIL)));
                        attendee.setAttendee_relationship(attendeeCursor.getInt(attendeeCursor.getColumnIndex(CalendarContract.Attendees.ATTENDEE_RELATIONSHIP)));
                        attendee.setAttendee_type(attendeeCursor.getInt(attendeeCursor.getColumnIndex(CalendarContract.Attendees.ATTENDEE_TYPE)));
                        attendee.setAttendee_status(attendeeCursor.getInt(attendeeCursor.getColumnIndex(CalendarContract.Attendees.ATTENDEE_STATUS)));
                        eventEntity.getAttendees().add(attendee);
                    }

                    attendeeCursor.close();
                }

                Uri remindersUri = CalendarContract.Reminders.CONTENT_URI;
                Cursor reminderCursor;
                try {
                    // Uses the shared projection field, which may hold all columns, null or the
                    // three named columns depending on earlier calls; only minutes and method are
                    // read from the result.
                    reminderCursor = this.context.getContentResolver().query(remindersUri, this.projection, CalendarContract.Reminders.EVENT_ID + "=" + String.valueOf(id), null, null);
                } catch (NullPointerException e) {

                    // retry with an explicit projection
                    projection = new String[]{
                            "event_id",
                            "method",
                            "minutes"
                    };


                    reminderCursor = this.context.getContentResolver().query(remindersUri, this.projection, CalendarContract.Reminders.EVENT_ID + "=" + String.valueOf(id), null, null);
                }

                if (reminderCursor != null) {
                    while (reminderCursor.moveToNext()) {
                        Reminder reminder = new Reminder();
                        reminder.setEvent(eventEntity);
                        reminder.setMinutes(reminderCursor.getInt(reminderCursor.getColumnIndex(CalendarContract.Reminders.MINUTES)));
                        reminder.setMethod(reminderCursor.getInt(reminderCursor.getColumnIndex(CalendarContract.Reminders.METHOD)));
                        eventEntity.getReminders().add(reminder);
                    }

                    reminderCursor.close();
                }
            }

            eventCursor.close();
        }

        return eventEntity;
    }

    /**
     * Creates or updates the provider calendar for itemId under an account of the app's account
     * type, then writes or refreshes the store record. With no such account no provider row is
     * written and calendarId stays 0.
     */
    public void saveCalendar(Calendar calendar, int itemId) {
        AccountManager accountManager = AccountManager.get(this.context);
        Account[] accounts = accountManager.getAccountsByType(this.context.getString(StringRes2.account_type));
        ContentResolver cr;
        int calendarId = 0;
        if (accounts.length != 0) {
            int accountCount = accounts.length;

            // find the account of the logged-in user
            int index;
            // The empty loop only advances index. For example, accounts named a and b with
            // username b stop at index 1; with no match index ends equal to accountCount.
            for (index = 0; index < accountCount && !accounts[index].name.equals(((IBCApplication) this.context.getApplicationContext()).loadUsername()); ++index) {
                ;
            }
            // No account named after the user: the first account of the app's type is used.
            if (index == accountCount) {
                index = 0;
            }

            ContentValues values = new ContentValues();
            Uri result = null;
            values.put("name", calendar.getName());
            // Owner fields are set only when creating; inserting a calendar row requires
            // sync-adapter query parameters, so the shared URI is rebuilt here with
            // caller_is_syncadapter and the chosen account's name and type.
            if (this.store.findCalendarByIBardId(itemId, this.accountId) == null) {
                values.put("account_type", accounts[index].type);
                values.put("account_name", accounts[index].name);
                values.put("ownerAccount", accounts[index].name);
                this.calendarsUri = this.calendarsUri.buildUpon().appendQueryParameter("caller_is_syncadapter", "true").appendQueryParameter("account_name", accounts[index].name).appendQueryParameter("account_type", accounts[index].type).build();
            }

            values.put("calendar_displayName", calendar.getName());
            values.put("calendar_color", calendar.getCalendar_color());
            values.put("visible", "1");
            values.put("calendar_timezone", TimeZone.getDefault().getID());

            try {
                // The insert path takes the new row id from the returned URI; the update path
                // reuses the row id kept in the record's type and matches it by _id. Any exception
                // is printed and calendarId keeps whatever value it had.
                if (this.store.findCalendarByIBardId(itemId, this.accountId) == null) {
                    cr = this.context.getContentResolver();
                    result = cr.insert(this.calendarsUri, values);
                    calendarId = (int) ContentUris.parseId(result);
                } else {
                    calendarId = this.store.findCalendarByIBardId(itemId, this.accountId).getType();
                    values.put("_id", calendarId);
                    cr = this.context.getContentResolver();
                    Uri updateUri = this.calendarsUri;
                    cr.update(updateUri, values, "_id = ?", new String[]{String.valueOf(calendarId)});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A new record is stored only when loadCalendarEntity can read the row back, so its hash
        // comes from the provider row just written; if it returns null nothing is stored. An
        // existing record only has its modified and pending flags cleared, and its hash is not
        // recomputed.
        if (this.store.findCalendarByIBardId(itemId, this.accountId) == null) {
            MessageItem data = new MessageItem(calendarId);
            CalendarEntity entity = this.loadCalendarEntity(calendarId);
            if (entity != null) {
                data.setHash(entity.getHash());
                data.setIBardId(itemId);
                data.setPending(false);
                this.store.insertCalendar(data, this.accountId);
            }
        } else {
            MessageItem calendarItem = this.store.findCalendarByIBardId(itemId, this.accountId);
            calendarItem.setModified(false);
            calendarItem.setPending(false);
            this.store.updateCalendar(calendarItem, this.accountId);
        }

    }



    /**
     * Writes an event into the provider calendar whose row id is stored for linkedId, replaces its
     * attendees and reminders when the given lists are non-empty, then stores or refreshes the
     * store record with the row's new hash. The linked calendar must already have a store record,
     * since its type is read without a check.
     */
    public void saveEvent(Event event, FileItem item, int itemId, int status, ArrayList messagesIds, int linkedId) {

        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();

        values.put(CalendarContract.Events.TITLE, event.getTitle());
        if (event.getDescription() != null) {
            values.put(CalendarContract.Events.DESCRIPTION, event.getDescription());
        }

        if (event.getEvent_location() != null) {
            values.put(CalendarContract.Events.EVENT_LOCATION, event.getEvent_location());
        }

        values.put(CalendarContract.Events.DTSTART, event.getDtstart());

        // Recurring means a non-empty RRULE. A dtend within one day of the epoch, such as 0,
        // counts as no end time.
        boolean isRecurring = event.getRrule() != null && !event.getRrule().isEmpty();
        long dtEndValue = event.getDtend();
        boolean isEnd = Math.abs(dtEndValue) < 86400000L;

        // recurring events are stored with a duration instead of an end time
        if (isRecurring && isEnd) {
            // Without a usable end, a recurring all-day event lasts one day and a timed one lasts
            // one hour.
            if (event.isAll_day()) {
                values.put(CalendarContract.Events.DURATION, "P1D");
                Logger.d("Recurring all-day event with epoch dtend, setting DURATION=P1D");
            } else {
                values.put(CalendarContract.Events.DURATION, "PT1H");
                Logger.d("Recurring timed event with epoch dtend, setting DURATION=PT1H");
            }
        } else if (isRecurring && dtEndValue > event.getDtstart()) {
            long durationMs = dtEndValue - event.getDtstart();
            if (event.isAll_day()) {
                int days = (int) (durationMs / 86400000L);
                if (days > 0) {
                    values.put(CalendarContract.Events.DURATION, "P" + days + "D");
                } else {
                    values.put(CalendarContract.Events.DURATION, "P1D");
                }
            } else {
                long hours = durationMs / 3600000L;
                long minutes = durationMs % 3600000L / 60000L;
                long seconds = durationMs % 60000L / 1000L;
                // A span under one second truncates every part to zero, so the event falls back to
                // one hour.
                if (hours > 0L || minutes > 0L || seconds > 0L) {
                    values.put(CalendarContract.Events.DURATION, "PT" + hours + "H" + minutes + "M" + seconds + "S");
                } else {
                    values.put(CalendarContract.Events.DURATION, "PT1H");
                }
            }
        } else {
            // Non-recurring events, and recurring ones whose dtend is not after dtstart, store
            // DTEND directly, with 0 written as null.
            values.put(CalendarContract.Events.DTEND, dtEndValue != 0L ? dtEndValue : null);
        }

        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

        values.put(CalendarContract.Events.ALL_DAY, event.isAll_day() ? 1 : 0);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Events.RRULE, event.getRrule());
        values.put(CalendarContract.Events.RDATE, event.getRdate());
        // The target calendar's row id comes from the linked calendar's store record.
        values.put(CalendarContract.Events.CALENDAR_ID, store.findCalendarByIBardId(linkedId, accountId).getType());
        Uri newEvent;
        int iBardEntity;

        Logger.i("saveNewEvent - %s, %s", event.getTitle(), event.getDtend());

        // New events take their row id from the inserted URI; known ones reuse the row id kept in
        // the record's type and are updated at that row's URI.
        if (store.findEventByIBardId(itemId, accountId) == null) {
            newEvent = cr.insert(eventsUri, values);

            Cursor c = cr.query(newEvent, null, null, null, null);
            if (c != null && c.moveToFirst()) {
                String[] columnNames = c.getColumnNames();
                for (String columnName : columnNames) {
                    if (c.getString(c.getColumnIndex(columnName)) != null) {
                        String columnValue = c.getString(c.getColumnIndex(columnName));
                    }
                }

            }
            if (c != null) {
                c.close();
            }

            iBardEntity = (int) ContentUris.parseId(newEvent);
        } else {
            iBardEntity = store.findEventByIBardId(itemId, accountId).getType();
            cr.update(Uri.withAppendedPath(eventsUri, String.valueOf(iBardEntity)), values, null, null);
        }

        Uri attendees = CalendarContract.Attendees.CONTENT_URI;

        Uri cRemindersUri = CalendarContract.Reminders.CONTENT_URI;

        // Nothing below reads the shared projection, but later loadEventWithDetails calls then
        // query reminders with all columns.
        projection = null;

        // Existing attendees of the row are deleted and rewritten only when the event carries
        // attendees; an empty list leaves the provider rows untouched. Name, email, event id and
        // the relationship when present are written; type and status are not.
        if (event.getAttendees().size() > 0) {
            cr.delete(attendees, CalendarContract.Attendees.EVENT_ID + "=" + iBardEntity, null);
            for (Attendee attendee : event.getAttendees()) {
                ContentValues attendeeValues = new ContentValues();
                attendeeValues.put(CalendarContract.Attendees.ATTENDEE_NAME, attendee.getAttendee_name());
                attendeeValues.put(CalendarContract.Attendees.ATTENDEE_EMAIL, attendee.getAttendee_email());
                if (attendee.getAttendee_relationship() != null) {
                    attendeeValues.put(CalendarContract.Attendees.ATTENDEE_RELATIONSHIP, attendee.getAttendee_relationship().getValue());
                }
                attendeeValues.put(CalendarContract.Attendees.EVENT_ID, iBardEntity);
                cr.insert(attendees, attendeeValues);
            }
        }


        // Reminders follow the same replace rule; each reminder's method must be non-null, since
        // its value is read directly.
        if (event.getReminders().size() > 0) {
            cr.delete(cRemindersUri, CalendarContract.Reminders.EVENT_ID + "=" + iBardEntity, null);
            for (Reminder reminder : event.getReminders()) {
                ContentValues reminderValues = new ContentValues();
                reminderValues.put(CalendarContract.Reminders.MINUTES, reminder.getMinutes());
                reminderValues.put(CalendarContract.Reminders.METHOD, reminder.getMethod().getValue());
                reminderValues.put(CalendarContract.Reminders.EVENT_ID, iBardEntity);
                cr.insert(cRemindersUri, reminderValues);
            }
        }

        // A new record keeps the row hash in its title field and the linked calendar's row id in
        // its timestamp field.
        if (store.findEventByIBardId(itemId, accountId) == null) {
            FileItem data = new FileItem(iBardEntity);

            data.setTitle(loadEventEntity(iBardEntity).getHash());
            data.setIBardId(itemId);
            data.setStatus(status);
            data.setTimestamp(store.findCalendarByIBardId(linkedId, accountId).getType());

            store.insertEvent(data, accountId);

        } else {
            // For a known record the hash is refreshed, and the modified and pending flags
            // cleared, only when the event row can be read back; the log line reports whether the
            // hash changed.
            FileItem data = store.findEventByIBardId(itemId, accountId);
            String oldHash = data.getTitle(); // Przechowuj stary hash
            CalendarEntity entity = loadEventEntity(iBardEntity);
            if (entity != null) {
                String newHash = entity.getHash();
                Logger.d("Event sync - ID: %d, Title: %s, OldHash: %s, NewHash: %s, Changed: %b", itemId, event.getTitle(), oldHash,
                        newHash, !oldHash.equals(newHash));
                data.setTitle(newHash); // Aktualizuj hash
                data.setModified(false);
                data.setPending(false);
                store.updateEvent(data, accountId);
            }
        }
    }

}
