/*
 * Pushes locally changed calendar events for one account to the server on an AsyncTask background
 * thread, walking the cursor of pending events that BackupDatabase returns. A row flagged for
 * deletion is either sent as a delete request or dropped locally. Any other row is sent as a save
 * request, and the event id and version that come back are written into the local record. For save
 * errors with code 709 or 703, the task refreshes the version through an update-list request and
 * retries once. Stop requests from the service are checked before each row and before each network
 * step, and the completion and cancel callbacks report back to the service.
 */
package com.talronor.v6.ibardcore.services.sendservice;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.BaseColumns;

import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.ibardcore.calendar.entities.CalendarEntity;
import com.talronor.v6.ibardcore.calendar.newapi.ApiDeleteEventWrapper;
import com.talronor.v6.ibardcore.calendar.newapi.ApiEventWrapper;
import com.talronor.v6.ibardcore.calendar.newapi.ApiSyncEventWrapper;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.util.ArrayList;

import actions.SaveEventAction;
import actions.UpdateListAction;
import actions.DeleteEventAction;
import app.api.request.NetworkCheck;
import app.calendar.sync.CalendarSync;
import app.resources.StringRes2;
import app.storage.BackupDatabase;
import app.storage.FileItem;
import app.storage.NewApiDbHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Progress is published as a pair: the cursor's row count first, then the 1-based row position.
 */
public class CalendarSendTask extends AsyncTask<Void, Integer, Void> {
	private final IBCSendService service;
	private final BackupDatabase dao;
	private final IBCApplication app;
	/**
	 * Every BackupDatabase call in this task is scoped by this account id.
	 */
	private final int accountId;
	/**
	 * Identifies the send-task record that onPostExecute deletes once the pass finishes.
	 */
	private final int syncId;

	public CalendarSendTask(IBCSendService parent, int accountId, int syncId) {
		this.service = parent;

		// Both dao and app come from casting the service's application context, so the service
		// must run inside an IBCApplication.
		dao = ((IBCApplication)service.getApplicationContext()).obtainController();
		app = ((IBCApplication)service.getApplicationContext());

		this.accountId = accountId;
		this.syncId = syncId;
	}

	@Override
	protected Void doInBackground(Void... params) {
		syncEvents();
		return null;
	}

	@Override
	protected void onCancelled(Void aVoid) {
		// The interruption notice appears only when the service reports Wi-Fi is not allowed, but
		// the in-progress flag is cleared on every cancellation.
		if(!service.isWifiAllowed()) {
			app.showNotificationText(app.getString(StringRes2.sync_interrupted));
		}
		service.setSyncInProgress(false);
	}

	@Override
	protected void onPostExecute(Void aVoid) {
		super.onPostExecute(aVoid);
		// Runs after syncEvents returns, including after an early break on a stop request, so the
		// task record is removed even if some rows were left unsent.
		dao.deleteSendTask(syncId, true, accountId);
		app.showNotificationText(app.getString(StringRes2.calendar_sent));
		service.startNextTask();
		cancel(true);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		// values[0] is the row count and values[1] the position, so the third of ten rows calls
		// showProgressNotification(text, 3, 10).
		app.showProgressNotification(app.getString(StringRes2.sending_events),values[1], values[0]);
	}
	private void syncEvents(){
		// With a null cursor nothing is sent, yet onPostExecute still deletes the task and reports
		// the calendar as sent.
		Cursor cursor = dao.queryEventsToSend(accountId);
		CalendarSync syncStorage = new CalendarSync(app);
		if (cursor != null) {
			while (cursor.moveToNext()) {

				// Breaking here skips the remaining rows, and the cursor is still closed after the
				// loop.
				if (service.isStopRequested()) {
					break;
				}

                service.setSyncInProgress(true);

				// Without a network connection the row is skipped silently, with no progress
				// update, and the loop moves on to the next row.
				if(NetworkCheck.isAvailable(app)) {
		            	publishProgress(cursor.getCount(), cursor.getPosition()+1);

		            	// The event's getTimestamp value, narrowed to int, is the key that
		            	// findCalendar uses to find the event's calendar throughout this method.
		            	FileItem eventItem = dao.findEvent(cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)),accountId);
						CalendarEntity event = new CalendarEntity();
		            	if (dao.findCalendar((int) eventItem.getTimestamp(),accountId) != null) {
		            		event.setiBardId(dao.findCalendar((int) eventItem.getTimestamp(),accountId).getIBardId());
		            	}

			            if(eventItem.isToDelete()){

			            	if(!service.isStopRequested()) {
					            // A nonzero IBardId means the server holds the event, so a remote
					            // delete is needed. Zero means the event only ever existed
					            // locally.
					            if (eventItem.getIBardId() != 0) {
					            	// If the calendar is gone, the row is skipped and its record
					            	// kept.
					            	if (dao.findCalendar((int) eventItem.getTimestamp(), accountId) == null) {
					            		continue;
					            	}
					            	ApiDeleteEventWrapper wrapper = new ApiDeleteEventWrapper();
					            	// The calendar id is resolved again by reloading the event
					            	// through its local id.
					            	wrapper.setCalendar_id(dao.findCalendar((int) dao.findEvent(eventItem.getLocalId(),accountId).getTimestamp(),accountId).getIBardId());
					            	ArrayList<Integer> listOfEvents = new ArrayList<>();
					            	listOfEvents.add(eventItem.getIBardId());
					            	wrapper.setDeleted_events(listOfEvents);
					            	DeleteEventAction action = new DeleteEventAction(app, wrapper);
						            JSONObject jsonList = action.fetch();
					            	// The local record is removed only when the response has no
					            	// "error" key. Otherwise it stays queued for a later pass.
					            	if(!jsonList.has("error")) {
						            	dao.deleteEvent(dao.findEventByIBardId(eventItem.getIBardId(), accountId).getLocalId(),accountId);
							            continue;
					            	}
					            } else {
						            // A local-only record is deleted only when its event can no
						            // longer be loaded. If the event still loads, the row is left
						            // as it is.
						            if(syncStorage.loadEvents(eventItem.getLocalId()) == null) {
				            			dao.deleteEvent(eventItem.getLocalId(),accountId);
										continue;
						            }
					            }
				            }
				            else{
				            	break;
				            }
			            }else {

				            // A create or update cannot be sent without a calendar, so the row is
				            // skipped.
				            if(dao.findCalendar((int) eventItem.getTimestamp(), accountId) == null) {
                            	continue;
                            }
				            event.setiBardId(dao.findCalendar((int) eventItem.getTimestamp(),accountId).getIBardId());

                            if(!service.isStopRequested()) {
                                // When the event can no longer be loaded locally, its record is
                                // deleted (the else branch) instead of being sent.
                                if (syncStorage.loadEvents(eventItem.getLocalId()) != null) {
					            ApiEventWrapper eventWrapper = new ApiEventWrapper();

				            	// New events (IBardId 0) send the full event. Known events send
				            	// only the difference against the copy kept through
				            	// NewApiDbHelper.
				            	if(eventItem.getIBardId() == 0) {
					                eventWrapper.setParams(syncStorage.loadEventWithDetails(eventItem.getLocalId()).toApiEvent());
					          	}else{
					                    eventWrapper = syncStorage.eventDifference(eventItem.getLocalId(), OpenHelperManager.getHelper(app, NewApiDbHelper.class));
					            }
					            try {
					            	// These three values overwrite whatever the wrapper held, so a
					            	// new event goes out with event id 0 and its stored version.
					            	eventWrapper.setCalendar_id(dao.findCalendar((int) eventItem.getTimestamp(),accountId).getIBardId());
					            	eventWrapper.setEvent_id(eventItem.getIBardId());
					            	eventWrapper.setVersion(eventItem.getVersion());
					            	SaveEventAction saveEventAction = new SaveEventAction(app, eventWrapper);
					            	JSONObject jsonOut = saveEventAction.fetch();

					                // A response with an "event" object counts as success. The
					                // server's id and version are stored and the modified flag is
					                // cleared, so the row is not queued again.
					                if(jsonOut.has("event")) {
					                	eventItem.setIBardId(jsonOut.getJSONObject("event").getInt("event_id"));
				                    	eventItem.setVersion(jsonOut.getJSONObject("event").getInt("version"));
				                    	eventItem.setModified(false);
					                	dao.updateEvent(eventItem,accountId);
					                } else if(jsonOut.has("error")){
					                	// Only codes 709 and 703 trigger the refresh-and-retry
					                	// path. Any other error leaves the record modified for a
					                	// later pass.
					                	if(jsonOut.optJSONObject("error").optInt("code") == 709 || jsonOut.optJSONObject("error").optInt("code") == 703){
						                	if(jsonOut.getJSONObject("error").has("params")) {
							                	// The server can name the existing event in
							                	// error.params. Adopting that id makes the retry and
							                	// the version lookup target it.
							                	eventItem.setIBardId(jsonOut.getJSONObject("error").getJSONObject("params").getInt("event_id"));
							                }

						                	ApiSyncEventWrapper syncEvent = new ApiSyncEventWrapper();
						                	syncEvent.setEvent_id(eventItem.getIBardId());
						                	syncEvent.setVersion(eventItem.getVersion());
						                	ArrayList<ApiSyncEventWrapper> syncEventsList = new ArrayList<>();
						                	syncEventsList.add(syncEvent);
						                	UpdateListAction updatedAction = new UpdateListAction(app, syncEventsList, this.service.getSessionKey());
						                	JSONObject jsonUpdate = updatedAction.fetch();

						                    if(jsonUpdate != null && jsonUpdate.has("modified_fields")) {
                                                try {
                                                    JSONArray jsonArray = jsonUpdate.getJSONArray("modified_fields");
                                                    // Each entry overwrites the wrapper's version, so
                                                    // with several entries the last one wins.
                                                    for(int i = 0; i < jsonArray.length(); i++) {
                                                        eventWrapper.setVersion(jsonArray.getJSONObject(i).getInt("version"));
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }

						                	// Only one retry is made. If the retry response lacks
						                	// "event", the record stays modified.
						                	eventWrapper.setEvent_id(eventItem.getIBardId());
						                	SaveEventAction retrySaveEventAction = new SaveEventAction(app, eventWrapper);
						                	JSONObject retryJsonOut = retrySaveEventAction.fetch();

							                if(retryJsonOut.has("event")) {
							                	eventItem.setIBardId(retryJsonOut.getJSONObject("event").getInt("event_id"));
					                        	eventItem.setVersion(retryJsonOut.getJSONObject("event").getInt("version"));
					                        	eventItem.setModified(false);
							                	dao.updateEvent(eventItem,accountId);
							                }
						                }
					                }
					            } catch (JSONException e) {
									e.printStackTrace();
								} catch (Exception e) {
									e.printStackTrace();
								}
                               }else {
								   dao.deleteEvent(eventItem.getLocalId(), accountId);
							   }
                            }else{
				            	break;
				            }
                        }
		            }
			}
			// The cursor is closed whether the loop ended normally or through a break.
			cursor.close();
		}
	}
}
