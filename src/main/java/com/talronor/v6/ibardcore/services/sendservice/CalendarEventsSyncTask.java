/*
 * Pulls server-side event changes for each calendar of one account. It runs as an AsyncTask:
 * onPreExecute shows a notification, and doInBackground sends the local calendar ids and versions.
 * It then deletes events the reply marks as removed, passes added or edited ones to the service
 * and saves each calendar's new version. onPostExecute removes the queued send task and starts the
 * next one. A JSON error stops processing and is kept in the error field that onPostExecute reads.
 */
package com.talronor.v6.ibardcore.services.sendservice;

import android.database.Cursor;
import android.os.AsyncTask;

import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.ibardcore.calendar.newapi.ApiSyncCalendarWrapper;
import com.talronor.v6.ibardcore.calendar.newapi.ApiSyncEventWrapper;

import actions.SaveListAction;
import app.resources.StringRes2;
import app.storage.BackupDatabase;
import app.storage.MessageItem;
import app.calendar.sync.CalendarSync;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarEventsSyncTask extends AsyncTask<Void, Void, Void>
{
	private final IBCSendService service;
	private final BackupDatabase database;
	private final IBCApplication app;
	private final int accountId;
	private final int syncType;
	/**
	 * Set only by a JSONException in doInBackground and read on the main thread in handleResult;
	 * null means the run finished without a parse error.
	 */
	private Exception error;

	CalendarEventsSyncTask(IBCSendService service, int accountId, int syncType)
	{
		this.service = service;
		this.database = ((IBCApplication) this.service.getApplicationContext()).obtainController();
		this.app = (IBCApplication) service.getApplicationContext();
		this.accountId = accountId;
		this.syncType = syncType;
	}

	@Override
	protected Void doInBackground(Void... params)
	{
		//fetch calendar details from current db
		Cursor cursor = database.queryCalendars(accountId);
		// One wrapper per local calendar row, carrying its remote id and last stored version; with
		// a null cursor the list stays empty and SaveListAction is still sent.
		ArrayList<ApiSyncCalendarWrapper> calendars = new ArrayList<>();
		if (cursor != null)
		{
			while (cursor.moveToNext())
			{
				ApiSyncCalendarWrapper calendar = new ApiSyncCalendarWrapper();
				calendar.setCalendar_id(cursor.getInt(cursor.getColumnIndex("IBardId")));
				calendar.setVersion(cursor.getInt(cursor.getColumnIndex("IBardVersion")));
				calendars.add(calendar);
			}
			cursor.close();
		}

		//send SaveList action
		SaveListAction saveListAction = new SaveListAction(app, calendars, service.getSessionKey());
		JSONObject result = saveListAction.fetch();

		//handle modified events data for calendars
		if(result != null && result.has("modified_events"))
		{
			try
			{
				JSONArray modifiedEvents = result.getJSONArray("modified_events");
				CalendarSync calendarSync = new CalendarSync(app);
				for(int i = 0; i < modifiedEvents.length(); i++)
				{
					// A fresh list per calendar, so applyModifiedEvents receives only the added or
					// edited events of the calendar being processed.
					ArrayList<ApiSyncEventWrapper> listEvents = new ArrayList<>();
					JSONObject calendar = modifiedEvents.getJSONObject(i);
					int calendarId = calendar.getInt("calendar_id");
					int version = calendar.getInt("version");
					JSONArray events = calendar.getJSONArray("events");
					for(int j = 0; j < events.length(); j++)
					{
						JSONObject event = events.getJSONObject(j);
						int eventId = event.getInt("event_id");
						String action = event.getString("action");
						if(action.equals("a") || action.equals("e"))
						{
							ApiSyncEventWrapper eventWrapper = new ApiSyncEventWrapper();
                            eventWrapper.setEvent_id(eventId);
							// An event with no local row is sent with version 0.
							eventWrapper.setVersion(database.findEventByIBardId(eventId, accountId) != null ?
									database.findEventByIBardId(eventId, accountId).getVersion() : 0);
							listEvents.add(eventWrapper);
						}
						else if(action.equals("d"))
						{
							//delete event with specified ID
							calendarSync.deleteEvent(eventId);
						}
					}

					// Apply modified events for the calendar.
					service.applyModifiedEvents(listEvents, calendarId);

					// The reply's version for this calendar goes into the calendar item's size
					// field once its events are handled; calendars after a JSON error are never
					// reached and keep their old value.
					if (error == null)
					{
					    //update events version for specified calendar
						MessageItem calendarItem = database.findCalendarByIBardId(calendarId, accountId);
						calendarItem.setSize(version);
						database.updateCalendar(calendarItem, accountId);
					}
				}
			}
			catch (JSONException e)
			{
				error = e;
				e.printStackTrace();
			}
		}

		return null;
	}

	protected void handleCancel(Void result)
	{
		if (!service.isWifiAllowed()) app.showNotificationText(app.getString(StringRes2.sync_interrupted));
		service.setSyncInProgress(false);
	}

	protected void handleResult(Void result)
	{
		// Both outcomes drop the queued task and move the queue on; an error is also handed to the
		// service as its last error.
		super.onPostExecute(result);
		if (error != null)
		{
			service.setLastError(error);
			database.deleteSendTask(syncType, true, accountId);
            service.startNextTask();
		}
		else
		{
			database.deleteSendTask(syncType, true, accountId);
            service.startNextTask();
		}
		cancel(true);
    }

	@Override
	final protected void onCancelled(Void result)
	{
		handleCancel(result);
	}

	@Override
	protected final void onPostExecute(Void result)
	{
		handleResult(result);
	}

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        app.showNotificationText(app.getString(StringRes2.syncing_calendar_events));
    }
}
