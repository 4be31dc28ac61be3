/*
 * Foreground service that registers content observers for each data kind enabled in the group's
 * backup preferences and covered by granted permissions, then announces readiness with a local
 * broadcast. onCreate prepares the shared state, onStartCommand runs StartObserversTask off the
 * main thread to do the registrations, and onDestroy unregisters every observer recorded in
 * observers. Image, video and audio observers also report back through onObserverReady. The ready
 * broadcast waits until each of them has reported and the task has finished registering.
 */
package com.talronor.v6.ibardcore.services;

import android.app.Notification;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talronor.v6.ibardcore.IBCApplication;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteBaseService;

import app.observers.AudioObserver;
import app.observers.CalendarObserver;
import app.observers.CalendarsObserver;
import app.observers.CarrierObserver;
import app.observers.ChangeListenable;
import app.observers.ChangeListener;
import app.observers.ContactsObserver;
import app.observers.ImageObserver;
import app.observers.MmsObserver;
import app.observers.SettingsObserver;
import app.observers.SmsObserver;
import app.observers.VideoObserver;

import app.storage.BackupDatabase;
import app.storage.NewApiDbHelper;

import device.FileLogger;
import device.PermissionUtil;
import device.PreferenceKeys;

import logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class IBCWatchService extends OrmLiteBaseService<NewApiDbHelper> implements ChangeListener
{
	/**
	 * Public, and assigned only when message backup is enabled, so it stays null otherwise.
	 */
	public MmsObserver mmsObserver;

	private ContentResolver contentResolver;
	private Handler handler;

	private Uri calendarsUri;
	private Uri eventsUri;
	private Context serviceContext;
	/**
	 * Every observer registered by StartObserversTask, kept so that onDestroy can unregister them;
	 * each start command appends to it again.
	 */
	private List observers;
	/**
	 * Media observers that have not yet called onObserverReady. It is synchronized because the
	 * background task fills it and observer callbacks drain it.
	 */
	private List pendingObservers;
	private int groupId;
	/**
	 * True while StartObserversTask is registering, so the ready broadcast cannot fire in the gap
	 * after one media observer reports and before the next one is added.
	 */
	private boolean starting;
	private BackupDatabase featureFlags;


	/**
	 * A local broadcast, seen only by receivers in this process; the code here only ever sends
	 * success as true.
	 */
	private void sendStatusBroadcast(boolean success)
	{
		Intent intent = new Intent("IBC_WATCH_SERVICE_BROADCAST");
		intent.putExtra("success", success);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}


	@Override
	public void onObserverReady(ChangeListenable object)
	{
		// Null until onCreate has run, and callbacks that arrive before then are ignored.
		if(pendingObservers != null)
		{
			if(object != null)
			{
				pendingObservers.remove(object);
				// Detaching the listener stops any further ready callbacks from this observer from
				// reaching the service.
				object.setListener(null);
				if(IBCApplication.isDebugBuild())
				{
					Logger.withTag("IBCWatchService").log("Remove "+ object.getClass().getSimpleName() +" observer (or null), not ready observers: "+pendingObservers.size());
				}
			}

			// Example: with images and video enabled, images may report ready while starting is
			// still true, which briefly leaves the list empty without sending a broadcast. The
			// broadcast goes out once video has also reported and starting is false.
			if(pendingObservers.isEmpty() && !starting)
			{
				if(IBCApplication.isDebugBuild())
				{
					Logger.withTag("IBCWatchService").log("All observers initialized");
				}
				sendStatusBroadcast(true);
			}
		}
	}

	/**
	 * Must run after onCreate, which creates pendingObservers; a null argument is ignored.
	 */
	public void addObserver(ChangeListenable object)
	{
		if(object != null)
		{
			pendingObservers.add(object);
			if(IBCApplication.isDebugBuild())
			{
				Logger.withTag("IBCWatchService").log("Add "+ object.getClass().getSimpleName() +" observer, not ready observers: "+pendingObservers.size());
			}
			// The listener is set only after the observer is in the list, so a readiness callback
			// that arrives at once finds and removes it instead of leaving a stale entry.
			object.setListener(this);
		}
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		if (IBCApplication.isDebugBuild())
			FileLogger.getInstance().writeLog("IBCWatchService onCreate");
		IBCApplication ibcApplication = (IBCApplication)getApplicationContext();
		Notification notification = ibcApplication.getNotificationBuilder().build();
		// FLAG_NO_CLEAR stops the user from clearing the foreground notification while the service
		// runs.
		notification.flags |= Notification.FLAG_NO_CLEAR;
		startForeground(1, notification);
		
		calendarsUri = Uri.parse("content://com.android.calendar/calendars");
		eventsUri = Uri.parse("content://com.android.calendar/events");

		// Read only here, so every preference lookup in StartObserversTask uses this value until
		// the service is recreated.
		groupId = ibcApplication.getGroupIdValue();
		if (IBCApplication.isDebugBuild())
			FileLogger.getInstance().writeLog("IBCWatchService onCreate, groupId: "+ groupId);

		observers = new ArrayList();
		pendingObservers = Collections.synchronizedList(new ArrayList());
		serviceContext = this;
		handler = new Handler();
		featureFlags = ibcApplication.obtainController();
		ibcApplication.showFilesSizeNotification( "IBCWatchService");
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (IBCApplication.isDebugBuild())
			FileLogger.getInstance().writeLog("IBCWatchService onDestroy");
		try
		{
			// StartObserversTask assigns contentResolver before it adds anything to observers, so
			// a non-empty list means the resolver is set. If unregistering fails, the error is
			// logged and the remaining entries are skipped.
			for(Iterator it = observers.iterator(); it.hasNext();)
			{
				ContentObserver observer = (ContentObserver) it.next();
				contentResolver.unregisterContentObserver(observer);
			}
		}
		catch (Exception e)
		{
			Logger.error(e);
		}
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		new StartObserversTask().execute();
		// START_STICKY asks the system to recreate the service after it is killed, and each start
		// command launches a fresh registration task.
		return START_STICKY;
	}

	private class StartObserversTask extends AsyncTask<Void, Void, Void>
	{

		@Override
		protected Void doInBackground(Void... params)
		{

			// Set before any addObserver call, so readiness callbacks that arrive early do not
			// trigger the broadcast.
			starting = true;
			contentResolver = getContentResolver();
			if (IBCApplication.isDebugBuild())
			{
				FileLogger.getInstance().writeLog("WatchService StartObserversTask doInBackground, groupId "+ groupId);
			}

			try
			{
				// Each kind needs its backup flag on (default off), its send flag still on
				// (default on) and the matching permission request code granted. Calendars
				// register for both the calendar list and the events table.
				if(featureFlags.getPreferenceBoolean(PreferenceKeys.BACKUP_CALENDARS, false, groupId) && featureFlags.getPreferenceBoolean(PreferenceKeys.SEND_CALENDARS, true, groupId) && PermissionUtil.isGrantedForRequest(802))
				{
					CalendarsObserver calendarsObserver = CalendarsObserver.getInstance(handler, serviceContext, OpenHelperManager.getHelper(serviceContext, NewApiDbHelper.class));
					// Unregistering first stops a repeated start from registering the same
					// instance twice, in case getInstance returns one that is already registered.
					contentResolver.unregisterContentObserver(calendarsObserver);
					contentResolver.registerContentObserver(calendarsUri, false, calendarsObserver);
					observers.add(calendarsObserver);
					
					CalendarObserver calendarObserver = CalendarObserver.getInstance(handler, serviceContext, OpenHelperManager.getHelper(serviceContext, NewApiDbHelper.class));
					contentResolver.unregisterContentObserver(calendarObserver);
					contentResolver.registerContentObserver(eventsUri, false, calendarObserver);
					observers.add(calendarObserver);
				}
			}
			catch (IllegalStateException e)
			{
				Logger.error(e);
			}
			try
			{
				if(featureFlags.getPreferenceBoolean(PreferenceKeys.BACKUP_CONTACTS, false, groupId) && featureFlags.getPreferenceBoolean(PreferenceKeys.SEND_CONTACTS, true, groupId) && PermissionUtil.isGrantedForRequest(801))
				{
					ContactsObserver contactsObserver = ContactsObserver.getInstance(handler, serviceContext, OpenHelperManager.getHelper(serviceContext, NewApiDbHelper.class));
					contentResolver.unregisterContentObserver(contactsObserver);
					contentResolver.registerContentObserver(ContactsContract.RawContacts.CONTENT_URI, false, contactsObserver);
					observers.add(contactsObserver);
				}
			}
			catch (IllegalStateException e)
			{
				Logger.error(e);
			}
			if(featureFlags.getPreferenceBoolean(PreferenceKeys.BACKUP_MESSAGES, false, groupId) && featureFlags.getPreferenceBoolean(PreferenceKeys.SEND_MESSAGES, true, groupId) && PermissionUtil.isGrantedForRequest(803))
			{
				Uri smsUri = Uri.parse("content://sms/");
				SmsObserver smsObserver = SmsObserver.getInstance(handler, serviceContext);
				contentResolver.unregisterContentObserver(smsObserver);
				// SMS and MMS also watch descendant URIs, unlike the calendar and contact
				// observers.
				contentResolver.registerContentObserver(smsUri, true, smsObserver);

				Uri mmsUri = Uri.parse("content://mms/");
				mmsObserver = MmsObserver.getInstance(handler, serviceContext);
				contentResolver.unregisterContentObserver(mmsObserver);
				contentResolver.registerContentObserver(mmsUri, true, mmsObserver);
				observers.add(smsObserver);
				observers.add(mmsObserver);
			}

			if(featureFlags.getPreferenceBoolean(PreferenceKeys.BACKUP_SETTINGS, false, groupId) && featureFlags.getPreferenceBoolean(PreferenceKeys.SEND_SETTINGS, true, groupId))
			{
				SettingsObserver settingsObserver = SettingsObserver.getInstance(handler, serviceContext);
				contentResolver.unregisterContentObserver(settingsObserver);
				// One observer serves both the System and Secure tables, and the single unregister
				// in onDestroy drops both registrations.
				contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver);
				contentResolver.registerContentObserver(Settings.Secure.CONTENT_URI, true, settingsObserver);
				observers.add(settingsObserver);
			}

			if(featureFlags.getPreferenceBoolean(PreferenceKeys.BACKUP_APN, false, groupId) && featureFlags.getPreferenceBoolean(PreferenceKeys.SEND_APN, true, groupId))
			{
				CarrierObserver carrierObserver = CarrierObserver.getInstance(handler, serviceContext);
				contentResolver.unregisterContentObserver(carrierObserver);
				contentResolver.registerContentObserver(Uri.parse("content://telephony/carriers"), true, carrierObserver);
				observers.add(carrierObserver);
			}
			
			// The media kinds have no send flag. Only these observers go into pendingObservers, so
			// they alone can hold back the ready broadcast.
			if(featureFlags.getPreferenceBoolean(PreferenceKeys.BACKUP_PHOTOS, false, groupId) && PermissionUtil.isGrantedForRequest(824))
			{
				ImageObserver imagesObserver = ImageObserver.getInstance(handler, serviceContext);
				addObserver(imagesObserver);
				contentResolver.unregisterContentObserver(imagesObserver);
				contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, imagesObserver);
				observers.add(imagesObserver);
			}
			if(featureFlags.getPreferenceBoolean(PreferenceKeys.BACKUP_FILMS, false, groupId) && PermissionUtil.isGrantedForRequest(823))
			{
				VideoObserver videoObserver = VideoObserver.getInstance(handler, serviceContext);
				addObserver(videoObserver);
				contentResolver.unregisterContentObserver(videoObserver);
				contentResolver.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, videoObserver);
				observers.add(videoObserver);
			}
			if(featureFlags.getPreferenceBoolean(PreferenceKeys.BACKUP_MUSIC, false, groupId) && PermissionUtil.isGrantedForRequest(822))
			{
				AudioObserver audioObserver = AudioObserver.getInstance(handler, serviceContext);
				addObserver(audioObserver);
				contentResolver.unregisterContentObserver(audioObserver);
				contentResolver.registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, audioObserver);
				observers.add(audioObserver);
			}
			// Cleared before the final check, so that check or a later media callback can send the
			// ready broadcast.
			starting = false;
			// Sends the ready broadcast if no observer is still initializing
			onObserverReady(null);
			return null;
		}

		@Override
		protected void onPostExecute(Void apiResponse)
		{
			// Runs on the main thread after registration finishes, refreshing the files-size
			// notification and marking BackupTasksAdapter as not running.
			super.onPostExecute(apiResponse);
			((IBCApplication)getApplicationContext()).showFilesSizeNotification("IBCWatchService/onPostExecute");
			BackupTasksAdapter.INSTANCE.setRunning(false);
		}
	}
}
