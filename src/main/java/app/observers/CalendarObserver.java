/*
 * Keeps a per-user event table in BackupDatabase in step with the device calendar provider. For
 * newly seen events, it also writes the full Event with its attendees and reminders through
 * NewApiDbHelper. Each onChange call runs a CalendarSyncTask in the background. Its first pass
 * walks every provider event to insert new ones, mark or drop vanished ones and refresh changed
 * hashes. Its second pass walks the stored rows to catch any whose event can no longer be loaded.
 * getInstance builds the single observer and assigns newApiDbHelper before it triggers the first
 * sync, which the inserts depend on.
 */
package app.observers;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.CalendarContract;

import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.ibardcore.calendar.entities.CalendarEntity;
import com.talronor.v6.ibardcore.calendar.newapi.Attendee;
import com.talronor.v6.ibardcore.calendar.newapi.Calendar;
import com.talronor.v6.ibardcore.calendar.newapi.Event;
import com.talronor.v6.ibardcore.calendar.newapi.Reminder;

import app.calendar.sync.CalendarSync;
import app.storage.BackupDatabase;
import app.storage.FileItem;
import app.storage.NewApiDbHelper;

import java.sql.SQLException;
import java.util.List;

public class CalendarObserver extends ContentObserver {

    /**
     * Single shared observer, created lazily under the class lock in getInstance.
     */
    private static CalendarObserver instance;
    public String eventType = "event";
    /**
     * Target for Event, Attendee and Reminder rows. It is replaced on each getInstance call and
     * read at use time, so a sync already running can pick up the newer helper.
     */
    private NewApiDbHelper newApiDbHelper;
    private Context context;
    /**
     * Group id from the application, used to scope every BackupDatabase lookup and write.
     */
    private int userId;
    private Uri eventsUri;
    private BackupDatabase database;
    private CalendarSync calendarSource;

    /**
     * Runs on AsyncTask's background thread. Tasks started through execute() run one at a time on
     * the default serial executor, so rapid notifications queue up full syncs rather than
     * overlapping.
     */
    private class CalendarSyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // Step 1: Iterate through events in the calendar provider
            Cursor cursor = context.getContentResolver().query(eventsUri, null, null, null, null);
            // The query has no projection and no filter, so every provider event is visited,
            // including rows flagged DELETED.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int eventId = cursor.getInt(cursor.getColumnIndex(CalendarContract.Events._ID));

                    // Step 2: Check if the event is already in the database
                    FileItem event = database.findEvent(eventId, userId);

                    // A null result means the event has never been stored for this user.
                    if (event == null) {
                        // Step 3: The event is not in the database yet
                        CalendarEntity entity = calendarSource.loadEventEntity(eventId);
                        // A null entity means the provider row could not be loaded, so the event
                        // is skipped here and looked at again on a later run.
                        if (entity != null) {
                            // Insert the event entity into the database
                            FileItem item = new FileItem(entity.getId());
                            // The stored title holds the entity hash, which later runs compare
                            // against to detect edits.
                            item.setTitle(entity.getHash());
                            item.setSynced(true);
                            item.setTimestamp(cursor.getInt(cursor.getColumnIndex(CalendarContract.Reminders.CALENDAR_ID)));
                            Integer deleted = cursor.getInt(cursor.getColumnIndex(CalendarContract.Events.DELETED));
                            // An event already flagged deleted in the provider is still stored,
                            // but as deleted and unsynced.
                            if (deleted == 1) {
                                item.setSynced(false);
                                item.setDeleted(true);
                            }
                            Event eventEntity = calendarSource.loadEventWithDetails(eventId);
                            try {
                                // Finds the local Calendar whose calendarId equals this row's
                                // calendar id column and attaches the first match. With no match
                                // or on a query error, the event is saved without a calendar.
                                List<Calendar> matchingCalendars = newApiDbHelper.getCalendarDao().queryBuilder().where().eq("calendarId", cursor.getInt(cursor.getColumnIndex(CalendarContract.Reminders.CALENDAR_ID))).query();
                                if (matchingCalendars.size() > 0) {
                                    eventEntity.setCalendar(matchingCalendars.get(0));
                                }
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            // The Event, its attendees and its reminders are written before the
                            // FileItem row. On a DAO failure the row is not inserted, so a later
                            // run tries again.
                            if (createEventRecords(eventEntity)) {
                                database.insertEvent(item, userId);
                            }
                        }
                    } else {
                        // Check if the existing event is still in the calendar provider
                        CalendarEntity entity = calendarSource.loadEventEntity(eventId);
                        if (entity == null) {
                            // The event is no longer in the provider; rows with a remote id stay
                            // as deleted markers, others are dropped
                            if (event.getRemoteId() != 0) {
                                event.setDeleted(true);
                                event.setSynced(true);
                                database.updateEvent(event, userId);
                            } else {
                                database.deleteEvent(eventId, userId);
                            }
                        } else {
                            // The hash differs from the stored title, so the provider row is read
                            // again on its own to see whether the change is a deletion.
                            if (!entity.getHash().equals(event.getTitle())) {
                                // handle updates
                                Cursor eventCursor = context.getContentResolver().query(eventsUri, null,
                                        CalendarContract.Events._ID + "=?", new String[]{String.valueOf(eventId)}, null);
                                if (eventCursor != null) {
                                    if (eventCursor.moveToFirst()) {
                                        int deleted = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Events.DELETED));
                                        // A deleted provider row with a remote id is marked
                                        // deleted and synced, and one without is marked deleted
                                        // and unsynced. Rows without a remote id are kept here,
                                        // unlike the vanished-event case above where they are
                                        // removed.
                                        if (deleted == 1) {
                                            if (event.getRemoteId() != 0) {
                                                event.setDeleted(true);
                                                event.setSynced(true);
                                                database.updateEvent(event, userId);
                                            } else {
                                                event.setDeleted(true);
                                                event.setSynced(false);
                                                database.updateEvent(event, userId);
                                            }
                                        } else {
                                            // The row is refetched by the entity's id, and only
                                            // its hash and synced flag change.
                                            FileItem newItem = database.findEvent(entity.getId(), userId);
                                            newItem.setTitle(entity.getHash());
                                            newItem.setSynced(true);
                                            database.updateEvent(newItem, userId);
                                        }
                                    }
                                    // Closed inside the null check; the outer cursor is closed
                                    // only after the whole first pass.
                                    eventCursor.close();
                                }
                            }
                        }
                    }
                }
                cursor.close();
            }

            // Step 4: Iterate through events in the database
            Cursor eventCursor = database.queryEvents(userId);
            // Second pass over the stored rows, catching rows whose provider events have vanished
            // and so never appeared in the first cursor.
            if (eventCursor != null) {
                while (eventCursor.moveToNext()) {
                    // Each row id is reloaded as a FileItem, and that item's own id is what the
                    // provider lookup uses.
                    int prefEventId = eventCursor.getInt(eventCursor.getColumnIndex("_id"));
                    FileItem prefEvent = database.findEvent(prefEventId, userId);
                    int eventId = prefEvent.getId();

                    // Step 5: Check if the event is still in the calendar provider
                    CalendarEntity entity = calendarSource.loadEventEntity(eventId);
                    if (entity == null) {
                        // The event is no longer in the provider
                        if (prefEvent.getRemoteId() != 0) {
                            prefEvent.setDeleted(true);
                            prefEvent.setSynced(true);
                            database.updateEvent(prefEvent, userId);
                        } else {
                            database.deleteEvent(prefEvent.getId(), userId);
                        }
                    }
                }
                eventCursor.close();
            }

            return null;
        }
    }

    // Private constructor
    private CalendarObserver(Handler handler, Context context) {
        super(handler);
        this.context = context;
        // Both database and userId come from the application object, so every observer built on it
        // works on the same tables and group.
        database = ((IBCApplication) context.getApplicationContext()).obtainController();
        calendarSource = new CalendarSync(context);
        userId = ((IBCApplication) this.context.getApplicationContext()).getGroupIdValue();
        eventsUri = CalendarContract.Events.CONTENT_URI;
    }

    // Public method to get the singleton instance
    public static synchronized CalendarObserver getInstance(Handler handler, Context context, NewApiDbHelper newApiDbHelper) {
        if (instance == null) {
            instance = new CalendarObserver(handler, context);
        }
        // Unlike ContactsObserver, the newApiDbHelper is replaced on every call, and each call starts a
        // full sync.
        instance.newApiDbHelper = newApiDbHelper;
        // Runs a sync right away, even when the instance already existed.
        instance.onChange(false);
        return instance;
    }

    @Override
    public boolean deliverSelfNotifications() {
        // Returning true lets self-change notifications reach onChange as well, each starting
        // another sync.
        return true;
    }

    /**
     * Public entry for writing an Event outside the sync; the success flag from createEventRecords
     * is dropped.
     */
    public void saveEvent(Event eventObject) {
        createEventRecords(eventObject);
    }

    /**
     * Writes the event row, then each attendee, then each reminder. The first SQLException stops
     * the sequence, is logged and returns false. Rows already created in this call are not rolled
     * back here.
     */
    private boolean createEventRecords(Event eventObject) {
        try {
            newApiDbHelper.getCalendarEventDao().create(eventObject);
            for (Attendee attendeeObject : eventObject.getAttendees()) {
                newApiDbHelper.getAttendeeDao().create(attendeeObject);
            }
            for (Reminder reminderObject : eventObject.getReminders()) {
                newApiDbHelper.getReminderDao().create(reminderObject);
            }
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        // Each call starts a fresh task, with no check for one already queued or running.
        new CalendarSyncTask().execute();
    }
}
