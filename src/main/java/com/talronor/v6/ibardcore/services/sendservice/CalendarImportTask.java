package com.talronor.v6.ibardcore.services.sendservice;

import android.database.Cursor;
import android.provider.CalendarContract;

import app.calendar.sync.CalendarSync;
import app.resources.StringRes2;
import app.storage.BackupDatabase;
import app.storage.FileItem;
import app.storage.MessageItem;
import app.storage.NewApiDbHelper;
import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.ibardcore.calendar.entities.CalendarEntity;
import com.talronor.v6.ibardcore.calendar.newapi.Attendee;
import com.talronor.v6.ibardcore.calendar.newapi.Calendar;
import com.talronor.v6.ibardcore.calendar.newapi.Event;
import com.talronor.v6.ibardcore.calendar.newapi.Reminder;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import device.PreferenceKeys;
import logging.Logger;

import java.sql.SQLException;

/**
 * Imports calendar and events records from the device into the local calendar database.
 * When complete, sets {@code BUILD_CALENDARS_BASE} to 0.
 *
 * @see #saveCalendar(Calendar)
 * @see #onComplete()
 */
public class CalendarImportTask extends SendTask {
    private final BackupDatabase dataStore;
    private final int syncId;
    private final IBCSendService service;
    private final int mode;

    CalendarImportTask(IBCSendService service, int syncId, int mode) {
        super(service.getApplicationContext());
        this.service = service;
        dataStore = ((IBCApplication) service.getApplicationContext()).obtainController();
        this.syncId = syncId;
        this.mode = mode;
    }

    @Override
    protected void runInBackground() {
        CalendarSync contentSync = new CalendarSync(context);
        Cursor c = context.getContentResolver().query(service.getCalendarsUri(), null, null, null, null);
        try {
            if (c != null) {
                while (c.moveToNext()) {
                    if (Thread.currentThread().isInterrupted() || service.isStopRequested()) {
                        cancelTask();
                        return;
                    }
                    CalendarEntity calendar = contentSync.loadCalendarEntity(c.getInt(c.getColumnIndex("_id")));
                    MessageItem backupItem = new MessageItem(calendar.getId());
                    backupItem.setHash(calendar.getHash());
                    backupItem.setToSend(true);

                    // only calendars not stored yet are saved
                    if (dataStore.findCalendar(calendar.getId(), syncId) == null) {
                        dataStore.insertCalendar(backupItem, syncId);
                        Calendar item = contentSync.loadCalendar(calendar.getId());
                        saveCalendar(item);
                    }
                }
                c.close();
            }

            contentSync = new CalendarSync(context);

            c = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI, null, null, null, null);
            FileItem backupItem;
            CalendarEntity event;

            if (c != null) {
                while (c.moveToNext()) {
                    if (Thread.currentThread().isInterrupted() || service.isStopRequested()) {
                        cancelTask();
                        return;
                    }
                    if ((event = contentSync.loadEventEntity(c.getInt(c.getColumnIndex("_id")))) != null) {
                        backupItem = new FileItem(event.getId());
                        backupItem.setTimestamp(c.getInt(c.getColumnIndex(CalendarContract.Events.CALENDAR_ID)));
                        backupItem.setTitle(event.getHash());
                        backupItem.setToSend(true);

                        if (c.getInt(c.getColumnIndex(CalendarContract.Events.DELETED)) == 1) {
                            backupItem.setToSend(false);
                            backupItem.setToDelete(true);
                        }

                        dataStore.insertEvent(backupItem, syncId);
                    }
                }
                c.close();
            }
        } catch (Exception e) {
            Logger.error(e);
            cancelTask();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
    }

    @Override
    protected void onError() {
        if (!service.isWifiAllowed())
            ((IBCApplication) context).showNotificationText(context.getString(StringRes2.SEND_CANCELLED));

        service.setSyncInProgress(false);
    }

    @Override
    protected void onComplete() {
        dataStore.setPreferenceValue(PreferenceKeys.BUILD_CALENDARS_BASE, "0", syncId);
        dataStore.deleteSendTask(mode, true, syncId);
        service.startNextTask();
    }

    /**
     * Saves calendar and all related events to the local calendar entity database.
     * Each record is created in separate database operation.
     *
     * @param calendar Calendar to import.
     */
    public void saveCalendar(Calendar calendar) {
        try {
            OpenHelperManager.getHelper(context, NewApiDbHelper.class).getCalendarDao().create(calendar);
            for (Event e : calendar.getEvents()) {
                if (Thread.currentThread().isInterrupted() || service.isStopRequested()) {
                    cancelTask();
                    return;
                }
                OpenHelperManager.getHelper(context, NewApiDbHelper.class).getCalendarEventDao().create(e);
                for (Attendee att : e.getAttendees()) {
                    OpenHelperManager.getHelper(context, NewApiDbHelper.class).getAttendeeDao().create(att);
                }
                for (Reminder r : e.getReminders()) {
                    OpenHelperManager.getHelper(context, NewApiDbHelper.class).getReminderDao().create(r);
                }
            }
        } catch (SQLException e) {
            Logger.error(e);
        }
    }
}
