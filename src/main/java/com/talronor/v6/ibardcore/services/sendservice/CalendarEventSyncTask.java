package com.talronor.v6.ibardcore.services.sendservice;

import android.database.Cursor;
import android.provider.CalendarContract;

import actions.CalendarEventAction;
import app.api.request.NetworkCheck;
import app.calendar.sync.CalendarSync;
import app.resources.StringRes2;
import app.storage.BackupDatabase;
import app.storage.MessageItem;
import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.ibardcore.calendar.newapi.Calendar;
import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends changed calendars to mobile server and stores the {@code calendar_id} returned
 * by the server.
 *
 * @see CalendarEventAction
 */
public class CalendarEventSyncTask extends SendTask {
    private final BackupDatabase dataStore;
    private final int syncId;
    private final IBCSendService service;
    private final int mode;
    private long lastId = 0;

    CalendarEventSyncTask(IBCSendService service, int syncId, int mode) {
        super(service.getApplicationContext());
        this.service = service;
        dataStore = ((IBCApplication) service.getApplicationContext()).obtainController();
        this.syncId = syncId;
        this.mode = mode;
        setProgressListener((current, to) -> getApp().showProgressNotification(context.getString(StringRes2.CALENDAR_PROGRESS), current, to));
    }

    /**
     * Sends changed calendars one by one.
     * Saves error, returned by mobile server (if any) and calendar ID set in placeholder record.
     */
	private void syncCalendarEvents() {
        CalendarSync contentSync = new CalendarSync(context);
        MessageItem localItem;
        Cursor c = dataStore.queryCalendarsToSend(syncId);
        String serverError = null;
        try {
            if (c != null && c.moveToFirst()) {
                setTotal(c.getCount());
                do {
                    if (Thread.currentThread().isInterrupted() || service.isStopRequested()) {
                        cancelTask();
                        break;
                    }
                    service.setSyncInProgress(true);
                    if (!NetworkCheck.isConnected(context))
                        continue;

                    int id = c.getInt(c.getColumnIndex(CalendarContract.Events._ID));
                    localItem = dataStore.findCalendar(id, syncId);
                    reportProgress(c.getPosition() + 1);
                    if (localItem != null && localItem.isDirty() && localItem.getLastModified() != 0L) {
                        continue;
                    }

                    if (contentSync.loadCalendar(id) != null) {
                        Calendar item = contentSync.loadCalendar(id);
                        CalendarEventAction syncCmd = new CalendarEventAction(context, item, localItem);
                        JSONObject result = syncCmd.fetch();
                        if (result != null) {
                            Logger.info("CAL/Result check - %s, %s", !result.has("calendar"), !result.has("calendar_id"));
                            if (result.has("calendar") || result.has("calendar_id")) { //NON-NLS
                                localItem.setCalendarId(
                                        (result.has("calendar")) ? //NON-NLS
                                                result.getJSONObject("calendar").optInt("calendar_id") : //NON-NLS
                                                result.optInt("calendar_id")); //NON-NLS
                                localItem.setDeleted(false);
                                dataStore.updateCalendar(localItem, syncId);
                            } else if (result.has("error") //NON-NLS
                                    && result.getJSONObject("error").getInt("code") != 602) { //NON-NLS
                                serverError = result.getString("error");
                            }
                        }
                    } else {
                        dataStore.deleteCalendar(localItem.getType(), syncId);
                    }
                } while (c.moveToNext());
                if (Thread.currentThread().isInterrupted() || service.isStopRequested()) {
                    cancelTask();
                }
            }
        } catch (JSONException e) {
            Logger.error(e);
        } finally {
            if (c != null)
                c.close();
            if (serverError != null) {
            	service.setLastError(new Exception(serverError));
        	}
        }
    }

    @Override
    protected void runInBackground() {
        syncCalendarEvents();
    }

    @Override
    protected void onError() {
        if(!service.isWifiAllowed())
            getApp().showNotificationText(context.getString(StringRes2.SEND_CANCELLED));
        service.setSyncInProgress(false);
    }

    @Override
    protected void onComplete() {
        getApp().showNotificationText(context.getString(StringRes2.CALENDARS_SENT));
        CalendarSendTask task = new CalendarSendTask(service, syncId, mode);
        task.execute();
        cancelTask();
    }
}
