/*
 * Fetches calendar-level changes for one account, applies them to local calendars and then hands
 * off to CalendarEventsSyncTask for the events. runInBackground sends the stored calendar version
 * (CALENDAR_GCV, 0 when unset) through SetStatusAction. It deletes calendars marked d, saves those
 * marked a or e, and stores the new version only once all of them are applied. Interruption checks
 * before, during and after the loop go through cancelTask, which keeps onComplete from running;
 * otherwise onComplete starts the events task.
 */
package com.talronor.v6.ibardcore.services.sendservice;

import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.ibardcore.calendar.newapi.Calendar;

import actions.SetStatusAction;
import device.PreferenceKeys;
import logging.Logger;
import app.resources.StringRes2;
import app.storage.BackupDatabase;
import app.storage.ObjectType;
import app.calendar.sync.CalendarSync;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarSyncTask extends SendTask
{
    private final IBCSendService service;
    private final BackupDatabase database;
    private final int syncType;
    private final int accountId;

    CalendarSyncTask(IBCSendService service, int accountId, int syncType)
    {
        super(service.getApplicationContext());
        this.service = service;
        this.database = ((IBCApplication) this.service.getApplicationContext()).obtainController();
        this.accountId = accountId;
        this.syncType = syncType;
    }

    @Override
    protected void runInBackground()
    {
        if(Thread.currentThread().isInterrupted())
        {
            cancelTask();
            return;
        }

        SetStatusAction setStatusAction = new SetStatusAction(context, database.getPreferenceInt(PreferenceKeys.CALENDAR_GCV, 0, accountId));
        JSONObject supportedModules = setStatusAction.fetch();
        // A reply without gcv leaves calendars and the stored version unchanged and goes straight
        // to markLastBackup.
        if(supportedModules != null && supportedModules.has("gcv"))
        {
            try
            {
                JSONArray modifiedCalendars = supportedModules.getJSONArray("modified_calendars");
                CalendarSync calendarSync = new CalendarSync(context);

                for(int i = 0; i < modifiedCalendars.length(); i++)
                {
                    if(Thread.currentThread().isInterrupted())
                    {
                        cancelTask();
                        return;
                    }
                    JSONObject params = modifiedCalendars.getJSONObject(i);

                    // Actions other than d, a and e are ignored.
                    if(params.getString("action").equals("d"))
                    {
                        calendarSync.deleteCalendar(params.getInt("calendar_id"));
                    }
                    else if(params.getString("action").equals("a") || params.getString("action").equals("e"))
                    {
                        Calendar calendar = new Calendar();
                        calendar.setCalendar_color(params.getInt("color"));
                        calendar.setCalendar_display_name(params.getString("title"));
                        // The title fills both the display name and the name.
                        calendar.setName(params.getString("title"));
                        calendarSync.saveCalendar(calendar, params.getInt("calendar_id"));
                    }
                }

                // Checked once more before storing gcv, so an interrupted run keeps the old
                // version and the next run asks again from that version.
                if(Thread.currentThread().isInterrupted())
                {
                    cancelTask();
                    return;
                }
                database.setPreferenceValue(PreferenceKeys.CALENDAR_GCV, supportedModules.getString("gcv"), accountId);
            }
            catch (JSONException e)
            {
                // A parse error returns before markLastBackup; the thread is not interrupted, so
                // onComplete still starts the events task.
                service.setLastError(e);
                Logger.error(e);
                return;
            }
        }

        service.markLastBackup(ObjectType.Calendar);
    }

    @Override
    protected void onError()
    {
        if (!service.isWifiAllowed()) getApp().showNotificationText(context.getString(StringRes2.sync_interrupted));
        service.setSyncInProgress(false);
    }

    @Override
    protected void onComplete()
    {
        // The events task runs as its own AsyncTask; cancelTask then shuts down this task's
        // executor and posts onError, which resets the service's sync flags.
        new CalendarEventsSyncTask(service, accountId, syncType).execute();
        cancelTask();
    }
}
