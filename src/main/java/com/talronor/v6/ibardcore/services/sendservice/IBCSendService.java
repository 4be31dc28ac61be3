package com.talronor.v6.ibardcore.services.sendservice;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.talronor.v6.IBCApplicationV6;
import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.ibardcore.calendar.newapi.ApiEvent;
import com.talronor.v6.ibardcore.calendar.newapi.Event;
import com.talronor.v6.ibardcore.services.IBCWatchService;
import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OrmLiteBaseService;

import app.api.request.BaseApiRequests;
import app.api.request.NetworkCheck;
import app.api.request.RetryingRequest;
import app.calendar.sync.CalendarSync;
import app.resources.ColorIds;
import app.resources.StringRes2;
import app.storage.ActionType;
import app.storage.BackupDatabase;
import app.storage.FileItem;
import app.storage.NewApiDbHelper;
import app.storage.ObjectType;
import app.storage.SyncRequest;
import app.observers.MmsObserver;
import app.observers.SmsObserver;
import device.BackupType;
import device.FileLogger;
import device.PermissionUtil;
import device.PreferenceKeys;
import logging.Logger;
import worker.Operation;
import actions.BatchSyncAction;
import actions.GetAllMessagesAction;
import actions.GetSettingAction;
import actions.UpdateListAction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ORMLite base service supplies a NewApiDbHelper. The queue itself and the per-account
 * preferences are reached through syncSettings, not through that helper.
 */
public class IBCSendService extends OrmLiteBaseService<NewApiDbHelper>
{
    /**
     * Process-wide flag read through getRunning. It is set true in handleStart and whenever
     * startNextTask finds a request. It is cleared when the queue empties, when the token is
     * empty, when a start is refused by the Wi-Fi or charging gate, and in stopService and
     * onDestroy.
     */
    private static boolean running = false;
    /**
     * Account scope passed to every preference read and queue call. It is loaded from
     * getGroupIdValue in onCreate and loaded again in handleStart, so the account current at the
     * moment of the start is used.
     */
    private int accountId;
    /**
     * Controller that holds both the per-account preferences and the queue of send tasks that
     * insertSendTask, findSendTask and deleteSendTask work on.
     */
    private BackupDatabase syncSettings;
    private RetryingRequest serviceHandle;
    /**
     * Priority of the request now running. It is used both as the task's id and as the key that
     * deleteSendTask removes.
     */
    private int taskId;
    /**
     * Set to the application context in onCreate, then replaced by the service itself in
     * handleStart.
     */
    private Context context;
    private PowerManager.WakeLock wakeLock;
    private WifiManager.WifiLock wifiLock;

    /**
     * True while a queued task runs. handleStart refuses a new start while it is set, so two
     * passes never share the queue through this instance.
     */
    private boolean syncInProgress = false;

    private Operation session;

    /**
     * Typed as Object so that it can hold both SendTask subclasses and GetMessagesTask. onDestroy
     * and startNextTask test whether it is a GetFilesByTypeTask to choose between download and
     * backup wording.
     */
    private Object currentTask;
    private BroadcastReceiver connectivityReceiver;
    /**
     * Raised by the connectivity receiver. The next startNextTask call then ends the run instead
     * of taking another request.
     */
    private boolean connectionLost = false;
    private Uri calendarsUri;
    private Uri eventsUri;
    /**
     * Holds, under the key of each ObjectType id, the time of the last backup of that type. It is
     * written by markLastBackup.
     */
    private SharedPreferences lastBackupPrefs;
    /**
     * Taken from the CONFIRMED extra. When true, the Wi-Fi and charging gates in handleStart and
     * isWifiAllowed are skipped. It is reset when the queue empties and in onDestroy.
     */
    private boolean manualRun = false;
    /**
     * Kept across tasks through setLastError and cleared only at the start of handleStart. It
     * selects the failure notifications in startNextTask and onDestroy.
     */
    private Exception lastError;

    //ta zmienna jest ustawiana za pomoca broadcast receiver
    private boolean stopRequested;

    /**
     * Built once, when the class loads, from a localized prefix followed by "mobileFile".
     */
    private static final String mobileFilePath = BaseApiRequests.getLocalizedString(StringRes2.mobileFilePrefix) + "mobileFile";

    /**
     * Entry point for a queued Message Send request. It always allows one repeat pass.
     */
    private void startTask()
    {
        startBackup(true);
    }

    /**
     * Runs the SMS observer sync, then, in its callback, the MMS observer sync, and only in the
     * MMS callback starts SendMessagesTask. The message send therefore begins after both observers
     * report back. The Handler binds to the looper of the calling thread. currentTask is assigned
     * only inside that callback, so until then it still refers to the previous task.
     */
    void startBackup(final boolean canRepeat)
    {
        final Handler handler = new Handler();
        final IBCSendService $this = this;
        SmsObserver.getInstance(handler, context).syncSms(() -> MmsObserver.getInstance(handler, context).syncMms(() ->
        {
            SendMessagesTask t = new SendMessagesTask($this, accountId, taskId);
            // The repeat runs at most once, because the nested call passes canRepeat=false. The
            // task decides on it when its pass is done (see SendMessagesTask.onComplete).
            t.canRepeat = canRepeat;
            t.start();
            currentTask = t;
        }));
    }

    static String getMobileFilePath()
    {
        return mobileFilePath;
    }

    /**
     * Counts the rows a content provider returns for the URI and closes the cursor. A null cursor
     * counts as 0. Example: a provider with 12 rows gives 12.
     */
    private int countRows(final Uri uri)
    {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor != null)
        {
            final int cnt = cursor.getCount();
            cursor.close();
            return cnt;
        }
        return 0;
    }

    /**
     * Counts the rows and closes the cursor. Unlike countRows, the cursor passed in must not be
     * null.
     */
    private static int countAndClose(final Cursor cursor)
    {
        final int cnt = cursor.getCount();
        cursor.close();
        return cnt;
    }

    /**
     * Releasing a WakeLock that is not held throws a RuntimeException. Errors here are swallowed
     * so that the stopSelf after it is still reached.
     */
    private void releaseLocks()
    {
        try
        {
            wakeLock.release();
        } catch (Throwable ignored)
        {
        }
        try
        {
            wifiLock.release();
        } catch (Throwable ignored)
        {
        }
    }

    /**
     * Turns one start intent into queued requests and begins draining the queue. The locks are
     * acquired before any check. Every early return releases them again, and on the normal path
     * startNextTask owns their release.
     */
    private void handleStart(Intent intent)
    {
        if (IBCApplication.isDebugBuild())
        {
            FileLogger.getInstance().writeLog("IBCSendService onStart");
        }
        Logger.info("IBCSendService - start, %s", Logger.treeCount());
        running = true;
        session = ((IBCApplicationV6) getApplication()).getSessionManager();
        // The intent must carry extras. OPERATION selects the BackupType, and CONFIRMED marks a
        // run the user asked for.
        final Bundle bundle = intent.getExtras();

        final BackupType operation = BackupType.valueOf(bundle.getInt(PreferenceKeys.OPERATION));
        manualRun = bundle.getBoolean(PreferenceKeys.CONFIRMED);
        connectionLost = false;

        // Wake and Wi-Fi locks are reference-counted by default, so each release on an early
        // return undoes only the acquire made by this start.
        wakeLock.acquire();
        wifiLock.acquire();

        final boolean backupWhenWifi = syncSettings.isBackupWhenWifi();
        final boolean isWiFiConnected = ((IBCApplication) getApplicationContext())
                .isWifiConnected();
        final boolean backupWhenCharging = syncSettings
                .isBackupWhenCharging();
        final boolean isCharging = ((IBCApplication) getApplicationContext())
                .isCharging();
        // A second start during a pass only shows a toast and gives back its own locks. The
        // running pass, its flags and the service are left untouched.
        if (syncInProgress)
        {
            if (IBCApplication.isDebugBuild())
            {
                Logger.tag("IBCSendService").debug("Synchronizacja trwa");
            }
            Toast.makeText(this, getResources().getString(StringRes2.syncInProgress), Toast.LENGTH_LONG)
                    .show();
            wakeLock.release();
            wifiLock.release();
            return;
        }
        // Applies only to automatic runs. Example: backupWhenWifi true with no Wi-Fi gives the
        // waiting notification. backupWhenCharging true with the device unplugged and
        // backupWhenWifi false stops the run without any notification, because neither branch
        // below matches.
        if (!manualRun
                && ((backupWhenWifi && !isWiFiConnected) || (backupWhenCharging && !isCharging)))
        {
            if (backupWhenWifi && backupWhenCharging && !isWiFiConnected && !isCharging)
            {
                ((IBCApplication) getApplicationContext()).showNotificationText(getString(StringRes2.waitingForConditions));
            } else if (backupWhenWifi)
            {
                ((IBCApplication) getApplicationContext()).showNotificationText(getString(StringRes2.waitingForConditions));
            }
            // ends the run as an emptied queue does: flag back, locks released, service stopped
            running = false;
            wakeLock.release();
            wifiLock.release();
            stopSelf();
            return;
        }

        // Loads the controller, tenant config and account again, so that a start after an account
        // change uses the new values instead of those captured in onCreate.
        syncSettings = ((IBCApplication) getApplicationContext())
                .obtainController();
        serviceHandle = ((IBCApplication) getApplicationContext())
                .getTenantConfig();
        accountId = ((IBCApplication) getApplicationContext())
                .getGroupIdValue();
        if (operation == BackupType.Download)
        {
            ((IBCApplication) getApplicationContext()).showNotificationText(getString(StringRes2.downloadStarted));
        } else
        {
            ((IBCApplication) getApplicationContext()).showNotificationText(getString(StringRes2.backupStarted));
        }

        calendarsUri = Uri.parse("content://com.android.calendar/calendars");
        eventsUri = Uri.parse("content://com.android.calendar/events");

        List<ObjectType> downloadTypes = null;
        // downloadTypes stays null for every operation except Download. For Download, a missing
        // SELECTED_ELEMENTS array leaves the list empty, and then no Get request is queued.
        if (operation == BackupType.Download)
        {
            downloadTypes = new ArrayList<>();
            int items[] = (int[]) bundle.get(PreferenceKeys.SELECTED_ELEMENTS);
            if (items != null)
            {
                for (int i : items)
                {
                    downloadTypes.add(ObjectType.valueOf(i));
                }
            }

        }
        // From here on, context is the service, replacing the application context set in onCreate.
        context = this;
        // A new pass begins without an error, so the final notification reflects only this pass.
        lastError = null;

        // Each category defaults to off when its preference is missing.
        final boolean includeContact = syncSettings
                .getPreferenceBoolean(PreferenceKeys.BACKUP_CONTACTS, false, accountId);
        final boolean includeCalendar = syncSettings
                .getPreferenceBoolean(PreferenceKeys.BACKUP_CALENDARS, false, accountId);
        final boolean includeMessages = syncSettings
                .getPreferenceBoolean(PreferenceKeys.BACKUP_MESSAGES, false, accountId);
        final boolean includeMedia = syncSettings.getPreferenceBoolean(PreferenceKeys.BACKUP_PHOTOS, false,
                accountId);
        final boolean includeFilm = syncSettings.getPreferenceBoolean(PreferenceKeys.BACKUP_FILMS, false,
                accountId);
        final boolean includeMusic = syncSettings.getPreferenceBoolean(PreferenceKeys.BACKUP_MUSIC, false, accountId);
        final boolean includeApnSettings = syncSettings.getPreferenceBoolean(PreferenceKeys.BACKUP_APN, false, accountId);
        final boolean includeApnBackup = syncSettings
                .getPreferenceBoolean(PreferenceKeys.SEND_APN, false, accountId);
        final boolean includeSettings = syncSettings
                .getPreferenceBoolean(PreferenceKeys.BACKUP_SETTINGS, false, accountId);
        final boolean includeSettingsBackup = syncSettings
                .getPreferenceBoolean(PreferenceKeys.SEND_SETTINGS, false, accountId);

        // A category that is switched off short-circuits to false without a permission check. Each
        // permitted flag below therefore means both enabled and granted.
        final boolean contactPermission = includeContact ? PermissionUtil.isGrantedForRequest(801) : false;
        final boolean calendarPermission = includeCalendar ? PermissionUtil.isGrantedForRequest(802) : false;
        final boolean messagesPermission = includeMessages ? PermissionUtil.isGrantedForRequest(803) : false;
        final boolean musicPermission = includeMusic ? PermissionUtil.isGrantedForRequest(822) : false;
        final boolean filmPermission = includeFilm ? PermissionUtil.isGrantedForRequest(823) : false;
        final boolean photoPermission = includeMedia ? PermissionUtil.isGrantedForRequest(824) : false;

        if (IBCApplication.isDebugBuild())
        {
            Logger.tag("IBCSendService").debug("Backup: \n"
                    + "contacts=" + contactPermission + " \n"
                    + "calendars=" + calendarPermission + " \n"
                    + "messages=" + messagesPermission + " \n"
                    + "music=" + musicPermission + " \n"
                    + "films=" + filmPermission + " \n"
                    + "photos=" + photoPermission + " \n"
                    + "backupApn=" + includeApnSettings + " \n"
                    + "sendApn=" + includeApnBackup + " \n"
                    + "backupSettings=" + includeSettings + " \n"
                    + "sendSettings=" + includeSettingsBackup
            );
        }

        // A manual run with every category off and no queued File rows shows a toast, and queueing
        // still continues below, so file and other requests may still run.
        if (manualRun)
        {
            if (!contactPermission
                    && !calendarPermission
                    && !messagesPermission
                    && !musicPermission
                    && !filmPermission
                    && !photoPermission
                    && !includeApnSettings
                    && !includeApnBackup
                    && !includeSettings
                    && !includeSettingsBackup
            )
            {
                Cursor dbCursor = IBCApplication.getController().queryFilesByType(
                        ObjectType.File, IBCApplication.getInstance()
                                .getGroupIdValue());
                if (dbCursor == null || dbCursor.getCount() == 0)
                {
                    Toast.makeText(context, StringRes2.nothingToBackup, Toast.LENGTH_LONG).show();
                }
                if (dbCursor != null)
                {
                    dbCursor.close();
                }
            }
        }
        SyncRequest request;

        // The Get requests for contacts and calendar are queued before the send requests below.
        // The BUILD_*_BASE preferences (cleared once the first download is done) default to true.
        if (contactPermission && syncSettings.getPreferenceBoolean(PreferenceKeys.BUILD_CONTACTS_BASE, true, accountId))
        { //kontakty
            request = new SyncRequest(ObjectType.Contact, ActionType.Get, false);
            syncSettings.insertSendTask(request, true, accountId);
        }

        if (calendarPermission && syncSettings.getPreferenceBoolean(PreferenceKeys.BUILD_CALENDARS_BASE, true, accountId))
        { //kalendarz
            request = new SyncRequest(ObjectType.Calendar, ActionType.Get, false);
            syncSettings.insertSendTask(request, true, accountId);
        }

        // The count here only decides whether the first-backup toast appears. Once cnt is
        // non-zero, later categories are skipped. Example: contacts permitted gives cnt=1, so the
        // message block is not entered and FIRST_BACKUP_ATTEMPT_MESSAGES keeps its value for a
        // later start.
        if (operation == BackupType.FirstBackup)
        {
            // sprawdza, czy jest cokolwiek do wyslania przy pierwszej kopii
            int cnt = 0;
            if (contactPermission || calendarPermission)
            {
                cnt = 1;
            }

            if (cnt == 0 && messagesPermission)
            {
                // On the first attempt the device's own SMS and MMS providers are counted. On
                // later attempts only rows already queued in the controller are counted.
                final boolean backup = syncSettings.getPreferenceBoolean(PreferenceKeys.FIRST_BACKUP_ATTEMPT_MESSAGES, true, accountId);
                if (backup)
                {
                    cnt += countRows(Uri.parse("content://sms/")) + countRows(Uri.parse("content://mms/"));
                } else
                {
                    cnt += countAndClose(syncSettings.querySmsToSend(accountId))
                            + countAndClose(syncSettings.queryMmsToSend(accountId));
                }
                // Written after counting, so only the first attempt counts all device messages.
                // Later first-backup starts count only what is still waiting to be sent.
                if (backup)
                {
                    syncSettings.setPreferenceValue(PreferenceKeys.FIRST_BACKUP_ATTEMPT_MESSAGES, "0", accountId);
                }
            }

            if (cnt == 0 && photoPermission)
            {
                // Same first-attempt rule as for messages, here counting the images content
                // provider.
                final boolean backup = syncSettings.getPreferenceBoolean(PreferenceKeys.FIRST_BACKUP_ATTEMPT_PHOTOS, true, accountId);
                if (backup)
                {
                    cnt += countRows(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                } else
                {
                    cnt += countAndClose(syncSettings.queryFilesToSendByType(ObjectType.Photo,
                            accountId));
                }
                if (backup)
                {
                    syncSettings.setPreferenceValue(PreferenceKeys.FIRST_BACKUP_ATTEMPT_PHOTOS, "0", accountId);
                }
            }

            if (cnt == 0 && filmPermission)
            {
                // Same first-attempt rule, counting the video content provider on the first
                // attempt.
                final boolean backup = syncSettings.getPreferenceBoolean(PreferenceKeys.FIRST_BACKUP_ATTEMPT_MOVIES, true, accountId);
                if (backup)
                {
                    cnt += countRows(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                } else
                {
                    cnt += countAndClose(syncSettings.queryFilesToSendByType(ObjectType.Film, accountId));
                }
                if (backup)
                {
                    syncSettings.setPreferenceValue(PreferenceKeys.FIRST_BACKUP_ATTEMPT_MOVIES, "0", accountId);
                }
            }

            if (cnt == 0 && musicPermission)
            {
                // Same first-attempt rule, counting the audio content provider on the first
                // attempt.
                final boolean backup = syncSettings.getPreferenceBoolean(PreferenceKeys.FIRST_BACKUP_ATTEMPT_MUSIC, true, accountId);
                if (backup)
                {
                    cnt += countRows(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                } else
                {
                    cnt += countAndClose(syncSettings.queryFilesToSendByType(ObjectType.Music, accountId));
                }
                if (backup)
                {
                    syncSettings.setPreferenceValue(PreferenceKeys.FIRST_BACKUP_ATTEMPT_MUSIC, "0", accountId);
                }
            }

            // SEND_APN is the same preference already held in includeApnBackup, so this adds 1
            // only when both APN flags are on. Settings are handled the same way below.
            if (cnt == 0 && includeApnSettings)
            {
                cnt += syncSettings.getPreferenceBoolean(PreferenceKeys.SEND_APN, false, accountId) ? 1 : 0;
            }
            if (cnt == 0 && includeSettings)
            {
                cnt += syncSettings.getPreferenceBoolean(PreferenceKeys.SEND_SETTINGS, false, accountId) ? 1 : 0;
            }

            if (cnt != 0)
            {
                Toast.makeText(this, getString(StringRes2.firstBackupStarted), Toast.LENGTH_LONG).show();
            }
        }

        // Backup queues one Send per permitted category. APN and settings need both of their
        // flags. Unlike FirstBackup and Sync, it queues no File Send.
        if (operation == BackupType.Backup)
        {
            if (contactPermission)
            {
                request = new SyncRequest(ObjectType.Contact, ActionType.Send,
                        false);
                syncSettings.insertSendTask(request, true, accountId);
            }
            if (calendarPermission)
            {
                request = new SyncRequest(ObjectType.Calendar, ActionType.Send,
                        false);
                syncSettings.insertSendTask(request, true, accountId);
            }

            if (messagesPermission)
            {
                request = new SyncRequest(ObjectType.Message, ActionType.Send,
                        false);
                syncSettings.insertSendTask(request, true, accountId);
            }

            if (photoPermission)
            {
                request = new SyncRequest(ObjectType.Photo, ActionType.Send, false);
                syncSettings.insertSendTask(request, true, accountId);
            }

            if (filmPermission)
            {
                request = new SyncRequest(ObjectType.Film, ActionType.Send, false);
                syncSettings.insertSendTask(request, true, accountId);
            }

            if (musicPermission)
            {
                request = new SyncRequest(ObjectType.Music, ActionType.Send, false);
                syncSettings.insertSendTask(request, true, accountId);
            }

            if (includeApnSettings && includeApnBackup)
            {
                request = new SyncRequest(ObjectType.APN, ActionType.Send, false);
                syncSettings.insertSendTask(request, true, accountId);
            }
            if (includeSettings && includeSettingsBackup)
            {
                request = new SyncRequest(ObjectType.Setting, ActionType.Send, false);
                syncSettings.insertSendTask(request, true, accountId);
            }
        } else if (operation == BackupType.FirstBackup)
        {
            if (contactPermission)
            {
                request = new SyncRequest(ObjectType.Contact, ActionType.Send,
                        false);
                syncSettings.insertSendTask(request, true, accountId);
                request = new SyncRequest(ObjectType.Contact, ActionType.Sync,
                        false);
                syncSettings.insertSendTask(request, true, accountId);
            }

            if (calendarPermission)
            {
                request = new SyncRequest(ObjectType.Calendar, ActionType.Send,
                        false);
                syncSettings.insertSendTask(request, true, accountId);
                request = new SyncRequest(ObjectType.Calendar, ActionType.Sync,
                        false);
                syncSettings.insertSendTask(request, true, accountId);
            }

            if (messagesPermission)
            {
                request = new SyncRequest(ObjectType.Message, ActionType.Send,
                        false);
                syncSettings.insertSendTask(request, true, accountId);
            }

            if (photoPermission)
            {
                request = new SyncRequest(ObjectType.Photo, ActionType.Send, false);
                syncSettings.insertSendTask(request, true, accountId);
            }

            if (filmPermission)
            {
                request = new SyncRequest(ObjectType.Film, ActionType.Send, false);
                syncSettings.insertSendTask(request, true, accountId);
            }

            if (musicPermission)
            {
                request = new SyncRequest(ObjectType.Music, ActionType.Send, false);
                syncSettings.insertSendTask(request, true, accountId);
            }

            if (includeApnSettings && includeApnBackup)
            {
                request = new SyncRequest(ObjectType.APN, ActionType.Send, false);
                syncSettings.insertSendTask(request, true, accountId);
            }
            if (includeSettings && includeSettingsBackup)
            {
                request = new SyncRequest(ObjectType.Setting, ActionType.Send, false);
                syncSettings.insertSendTask(request, true, accountId);
            }

            request = new SyncRequest(ObjectType.File, ActionType.Send, false);
            syncSettings.insertSendTask(request, true, accountId);
        } else if (operation == BackupType.Sync)
        {
            if (contactPermission)
            {
                request = new SyncRequest(ObjectType.Contact, ActionType.Send,
                        false);
                syncSettings.insertSendTask(request, true, accountId);
                request = new SyncRequest(ObjectType.Contact, ActionType.Sync,
                        false);
                syncSettings.insertSendTask(request, true, accountId);
            }

            if (calendarPermission)
            {
                request = new SyncRequest(ObjectType.Calendar, ActionType.Send,
                        false);
                syncSettings.insertSendTask(request, true, accountId);
                request = new SyncRequest(ObjectType.Calendar, ActionType.Sync,
                        false);
                syncSettings.insertSendTask(request, true, accountId);
            }

            if (messagesPermission)
            {
                request = new SyncRequest(ObjectType.Message, ActionType.Send,
                        false);
                syncSettings.insertSendTask(request, true, accountId);
            }

            if (photoPermission)
            {
                request = new SyncRequest(ObjectType.Photo, ActionType.Send, false);
                syncSettings.insertSendTask(request, true, accountId);
            }

            if (filmPermission)
            {
                request = new SyncRequest(ObjectType.Film, ActionType.Send, false);
                syncSettings.insertSendTask(request, true, accountId);
            }

            if (musicPermission)
            {
                request = new SyncRequest(ObjectType.Music, ActionType.Send, false);
                syncSettings.insertSendTask(request, true, accountId);
            }

            if (includeApnSettings && includeApnBackup)
            {
                request = new SyncRequest(ObjectType.APN, ActionType.Send, false);
                syncSettings.insertSendTask(request, true, accountId);
            }
            if (includeSettings && includeSettingsBackup)
            {
                request = new SyncRequest(ObjectType.Setting, ActionType.Send, false);
                syncSettings.insertSendTask(request, true, accountId);
            }

            request = new SyncRequest(ObjectType.File, ActionType.Send, false);
            syncSettings.insertSendTask(request, true, accountId);
        } else if (operation == BackupType.FileBackup)
        {
            request = new SyncRequest(ObjectType.File, ActionType.Send, false);
            syncSettings.insertSendTask(request, true, accountId);
        } else if (operation == BackupType.Download && downloadTypes != null)
        {
            //kontakty,
            if (downloadTypes.contains(ObjectType.Contact))
            {
                request = new SyncRequest(ObjectType.Contact, ActionType.Get, true);
                syncSettings.insertSendTask(request, true, accountId);
            }

            //kalendarz,
            if (downloadTypes.contains(ObjectType.Calendar))
            {
                request = new SyncRequest(ObjectType.Calendar, ActionType.Get, true);
                syncSettings.insertSendTask(request, true, accountId);
            }

            //wiadomosci
            if (downloadTypes.contains(ObjectType.Message))
            {
                request = new SyncRequest(ObjectType.Message, ActionType.Get, true);
                syncSettings.insertSendTask(request, true, accountId);
            }

            //ustawienia apn
            if (downloadTypes.contains(ObjectType.APN))
            {
                request = new SyncRequest(ObjectType.APN, ActionType.Get, true);
                syncSettings.insertSendTask(request, true, accountId);
            }

            //muzyka
            if (downloadTypes.contains(ObjectType.Music))
            {
                request = new SyncRequest(ObjectType.Music, ActionType.Get, true);
                syncSettings.insertSendTask(request, true, accountId);
            }

            //wideo
            if (downloadTypes.contains(ObjectType.Film))
            {
                request = new SyncRequest(ObjectType.Film, ActionType.Get, true);
                syncSettings.insertSendTask(request, true, accountId);
            }

            //zdjecia
            if (downloadTypes.contains(ObjectType.Photo))
            {
                request = new SyncRequest(ObjectType.Photo, ActionType.Get, true);
                syncSettings.insertSendTask(request, true, accountId);
            }

            //ustawienia
            if (downloadTypes.contains(ObjectType.Setting))
            {
                request = new SyncRequest(ObjectType.Setting, ActionType.Get, true);
                syncSettings.insertSendTask(request, true, accountId);
            }
        }
        // Begins draining the queue, which now holds both the requests added above and any left
        // from earlier runs.
        startNextTask();

    }

    public static boolean getRunning()
    {
        return running;
    }

    // zamienia tekst postaci {klucz=wartosc, ...} na JSONObject
    private JSONObject parseBracedMap(String value) throws JSONException
    {
        JSONObject res = new JSONObject();
        String content = value.substring(1, value.length() - 1);
        String[] pairs = content.split(",");

        for (String pair : pairs)
        {
            pair = pair.trim();
            int eqIdx = pair.indexOf('=');
            if (eqIdx > 0)
            {
                String k = pair.substring(0, eqIdx).trim();
                String v = pair.substring(eqIdx + 1).trim();
                res.put(k, v);
            }
        }
        return res;
    }

    public static void setRunning(final boolean isRunning)
    {
        running = isRunning;
    }

    /**
     * Delegates to BatchSyncAction with this service and the given array, returning whatever its
     * fetch returns.
     */
    JSONObject buildPayload(final JSONArray send)
    {
        return new BatchSyncAction(this, send).fetch();
    }

    /**
     * Applies server-side event changes to the local calendar. Any JSONException, or an event date
     * that does not parse, stops processing the remaining events and is recorded in lastError.
     */
    void applyModifiedEvents(final ArrayList mapping, final int taskId)
    {
        final String token = session.getToken();
        // A null result, or one without modified_fields, leaves the calendar unchanged and
        // lastError as it was.
        JSONObject result = new UpdateListAction(this, mapping, token).fetch();
        if (result != null && result.has("modified_fields"))
        {
            try
            {
                JSONArray allFields = result.getJSONArray("modified_fields");
                CalendarSync sync = new CalendarSync(context);

                // Each entry names a server event id, its version and a list of field changes,
                // which are folded into one JSON object before conversion.
                for (int i = 0; i < allFields.length(); i++)
                {
                    JSONObject eventFields = allFields.getJSONObject(i);
                    int ibardEventId = eventFields.getInt("event_id");
                    int version = eventFields.getInt("version");
                    JSONArray eventData = eventFields.getJSONArray("fields");

                    JSONObject parsedEvent = new JSONObject();
                    ArrayList<String> deletedFields = new ArrayList<>();

                    for (int idx = 0; idx < eventData.length(); idx++)
                    {
                        JSONObject field = eventData.getJSONObject(idx);
                        String fieldName = field.getString("name");
                        String fieldValue = field.getString("value");
                        String action = field.getString("action");

                        // "a" and "e" both store the field value and "d" records the field name
                        // for removal. Any other action is ignored.
                        if (action.equals("a") || action.equals("e"))
                        {
                            // Each value is tried as an array and as an object. An object wins
                            // over an array, and a plain string is the fallback. Example: "[1,2]"
                            // is stored as an array, "{\"x\":1}" as an object and "abc" as text.
                            JSONArray array = null;
                            try
                            {
                                array = new JSONArray(fieldValue);
                            } catch (JSONException ignored)
                            {

                            }

                            JSONObject object = null;
                            try
                            {
                                object = new JSONObject(fieldValue);
                            } catch (JSONException ignored)
                            {

                            }

                            // A RecurrencyRule such as "{FREQ=DAILY}" is not valid JSON, so it is
                            // read as a braced key=value list instead.
                            if (object == null && fieldName.equals("RecurrencyRule")
                                    && fieldValue.startsWith("{")
                                    && fieldValue.endsWith("}"))
                            {
                                try
                                {
                                    object = parseBracedMap(fieldValue);
                                } catch (JSONException ignored)
                                {

                                }
                            }

                            if (object != null)
                            {
                                parsedEvent.put(fieldName, object);
                            } else if (array != null)
                            {
                                parsedEvent.put(fieldName, array);
                            } else
                            {
                                parsedEvent.put(fieldName, fieldValue);
                            }
                        } else if (action.equals("d"))
                        {
                            deletedFields.add(fieldName);
                        }
                    }

                    // Gson reads the rebuilt field object as an ApiEvent, so field names from the
                    // server have to match ApiEvent's mapping.
                    ApiEvent apiEvent = new Gson().fromJson(
                            parsedEvent.toString(), ApiEvent.class);
                    FileItem mapped = syncSettings.findEventByIBardId(ibardEventId,
                            accountId);

                    Event event = new Event();
                    // When the server id maps to a local event that can be loaded, the changes are
                    // applied onto that event. Otherwise they go onto a new Event.
                    if (mapped != null && sync.loadEventWithDetails(mapped.getId()) != null)
                    {
                        event = sync.loadEventWithDetails(mapped.getId());
                    }

                    event.fromApiEvent(apiEvent);
                    // An event whose title is still null after the update is not saved.
                    if (event.getTitle() != null)
                    {
                        sync.saveEvent(event, mapped,
                                ibardEventId, version, deletedFields, taskId);
                    }
                }
            } catch (JSONException | IllegalArgumentException e)
            {
                lastError = e;
                Logger.error(e);
            }
        }
    }

    /**
     * A manual run always passes. For an automatic run: an active Wi-Fi network passes; otherwise
     * the run passes only when WIFI_ONLY, which defaults to true, is off. Example: Wi-Fi adapter
     * on but mobile data active, with WIFI_ONLY unset, gives false.
     */
    protected boolean isWifiAllowed()
    {
        if (IBCApplication.isDebugBuild())
        {
            Logger.tag("IBCSendService").debug("checkWifi isManual =%s", manualRun);
        }
        if (!manualRun)
        { // only check wiFi on automatic runs
            WifiManager wifiMgr = (WifiManager) context.getApplicationContext().getSystemService(
                    WIFI_SERVICE);
            if (wifiMgr.isWifiEnabled())
            { // Wi-Fi adapter is ON
                Logger.tag("Receiver").debug("WiFi enabled");
                ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo networkInfo = mgr.getActiveNetworkInfo();

                if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
                {
                    Logger.tag("Receiver").debug("Have Wifi Connection");
                } else if (syncSettings.getPreferenceBoolean(PreferenceKeys.WIFI_ONLY, true, accountId))
                {
                    return false;
                    // we have asked for wiFi and we don't have it :(
                }
            } else if (syncSettings.getPreferenceBoolean(PreferenceKeys.WIFI_ONLY, true, accountId))
            {
                return false; // WiFi disabled;
            }
        }

        return true;
    }

    /**
     * Null until the first handleStart sets it.
     */
    Uri getCalendarsUri()
    {
        return calendarsUri;
    }

    protected RetryingRequest getServiceHandle()
    {
        return serviceHandle;
    }

    /**
     * Delegates to GetAllMessagesAction for the given id and token.
     */
    JSONObject fetchRemoteItem(int id, final String token)
    {
        return new GetAllMessagesAction(this, id, token).fetch();
    }

    /**
     * Not bindable; the service is driven only through start intents.
     */
    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    /**
     * Must run before handleStart, because it creates the locks, the controller and the receiver
     * that handleStart and the tasks use.
     */
    @Override
    public void onCreate()
    {
        super.onCreate();
        if (IBCApplication.isDebugBuild())
        {
            FileLogger.getInstance().writeLog("IBCSendService onCreate");
        }

        // On API 26 and later the service puts itself in the foreground under a low-importance
        // channel whose lights are on and vibration is off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationManager offlineNotification = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel("874658",
                    getResources().getString(StringRes2.channelName),
                    NotificationManager.IMPORTANCE_LOW);

            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(false);
            notificationChannel
                    .setVibrationPattern(new long[]{0, 0, 0, 0, 0, 0, 0, 0, 0});

            offlineNotification.createNotificationChannel(notificationChannel);

            // The builder's channel id must match the channel created above, or the notification
            // has no channel to post to.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(
                    this, "874658")
                    .setOngoing(true);
            builder.setContentTitle(getString(StringRes2.serviceTitle))
                    .setSmallIcon(IBCApplication.getNotificationIcon());
            builder.setColor(ContextCompat.getColor(this, ColorIds.notificationColor));
            builder.setVibrate(null);
            startForeground(1337, builder.build());
        }

        // Set to the application context here, and later replaced by the service in handleStart.
        context = getApplicationContext();

        syncSettings = ((IBCApplication) getApplicationContext())
                .obtainController();
        serviceHandle = ((IBCApplication) getApplicationContext())
                .getTenantConfig();
        accountId = ((IBCApplication) getApplicationContext())
                .getGroupIdValue();
        final PowerManager powerManager = (PowerManager) this
                .getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running with the screen off for as long as it is held.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "");
        final WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
        wifiLock = wifiManager.createWifiLock(getString(StringRes2.serviceTitle));

        // Same preferences file that markLastBackup opens when this field is still null.
        lastBackupPrefs = context.getApplicationContext().getSharedPreferences(
                "LAST_BACKUP_DATA", Context.MODE_PRIVATE);
        this.connectionLost = false;
        this.stopRequested = false;

        // Each broadcast first clears both flags, then raises them only if the condition its
        // preference requires has failed. A later event therefore overrides an earlier stop: a
        // battery broadcast while the charging preference is off clears a stop that a Wi-Fi event
        // had set.
        this.connectivityReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                final boolean backupWhenWifi = syncSettings
                        .isBackupWhenWifi();
                final boolean backupWhenCharging = syncSettings
                        .isBackupWhenCharging();
                if (intent.getAction() != null)
                {
                    connectionLost = false;
                    stopRequested = false;
                    switch (intent.getAction())
                    {
                        case "android.intent.action.BATTERY_CHANGED":
                            if (backupWhenCharging)
                            {
                                // EXTRA_PLUGGED is 0 when the device runs on battery. A missing
                                // extra reads as -1 and does not count as unplugged.
                                int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                                if (plugged == 0)
                                {
                                    connectionLost = true;
                                    stopRequested = true;
                                }
                            }
                            break;
                        case "android.net.wifi.supplicant.CONNECTION_CHANGE":
                            if (backupWhenWifi)
                            {
                                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                                // A null Wi-Fi NetworkInfo is not treated as lost.
                                NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                                if (wifiInfo != null
                                        && !wifiInfo.isConnectedOrConnecting())
                                {
                                    connectionLost = true;
                                    stopRequested = true;
                                }
                            }
                            break;
                    }
                }
            }
        };

        IntentFilter broadcastFilter = new IntentFilter();
        // BATTERY_CHANGED is a sticky broadcast, so registering delivers the current battery state
        // at once and the flags are evaluated right away.
        broadcastFilter.addAction("android.intent.action.BATTERY_CHANGED");
        broadcastFilter.addAction("android.net.wifi.supplicant.CONNECTION_CHANGE");
        this.registerReceiver(this.connectivityReceiver, broadcastFilter);

    }

    /**
     * The notification is posted on a new thread two seconds after destruction. The outcome
     * follows lastError and whether the last task was a GetFilesByTypeTask: download finished,
     * backup finished, download failed, or a file-size notification.
     */
    @Override
    public void onDestroy()
    {
        if (IBCApplication.isDebugBuild())
        {
            Logger.tag("IBCSendService")
                    .debug("onDestroy");
            FileLogger.getInstance().writeLog("IBCSendService onDestroy");
        }
        running = false;
        final IBCSendService $this = this;
        new Thread(() -> {
            try
            {
                Thread.sleep(2000);
                if (lastError == null)
                {
                    if (currentTask instanceof GetFilesByTypeTask)
                    {
                        ((IBCApplication) $this.
                                getApplicationContext())
                                .showNotification(getString(StringRes2.downloadFinished),
                                false);
                        Logger.tag("IBCSendService")
                                .debug("startNextTask: notif 1");
                    } else
                    {
                        ((IBCApplication) $this.getApplicationContext())
                                .showNotification(
                                        getString(StringRes2.backupFinished),
                                        false);
                        Logger.tag("IBCSendService")
                                .debug("startNextTask: notif 2");
                    }
                } else
                {
                    if (currentTask instanceof GetFilesByTypeTask)
                    {
                        ((IBCApplication) $this.getApplicationContext()).showNotification(
                                getString(StringRes2.downloadFailed), false);
                        Logger.tag("IBCSendService")
                                .debug("startNextTask: notif 3");
                    } else
                    {
                        ((IBCApplication) $this.getApplicationContext()).showFilesSizeNotification("IBCSendService/onDestroy");
                        Logger.tag("IBCSendService")
                                .debug("startNextTask: notif 4");
                    }
                }
            } catch (final InterruptedException e)
            {
                Logger.error(e);
            }
        }).start();
        // Flags are reset and the receiver registered in onCreate is removed after the base class
        // has been torn down.
        super.onDestroy();
        manualRun = false;
        stopRequested = true;
        unregisterReceiver(connectivityReceiver);
    }

    /**
     * START_REDELIVER_INTENT makes the system redeliver the last intent if the process is killed,
     * so handleStart runs again with the same extras.
     */
    @Override
    public int onStartCommand(final Intent intent, final int flags,
                              final int startId)
    {
        handleStart(intent);
        return Service.START_REDELIVER_INTENT;
    }

    /**
     * Null until handleStart has set session.
     */
    protected String getSessionKey()
    {
        if (session != null)
        {
            return session.getToken();
        }
        return null;
    }

    protected boolean isStopRequested()
    {
        return stopRequested;
    }

    /**
     * Applies to stopService calls made on this service as a Context. The flag is cleared before
     * the call is passed on.
     */
    @Override
    public boolean stopService(final Intent name)
    {
        running = false;
        return super.stopService(name);
    }

    /**
     * Stores the current time in milliseconds under the type's object id. The preferences are
     * opened lazily, and the call does nothing while context is still null. Example: a finished
     * Photo backup writes now under the Photo object id.
     */
    public void markLastBackup(final ObjectType type)
    {
        if (lastBackupPrefs == null)
        {
            if (context == null)
            {
                return;
            }
            lastBackupPrefs = context.getApplicationContext()
                    .getSharedPreferences(
                            "LAST_BACKUP_DATA",
                            Context.MODE_PRIVATE);

        }
        lastBackupPrefs.edit()
                .putLong(String.valueOf(type.getObjectId()), System.currentTimeMillis())
                .apply();
    }

    /**
     * Null is ignored, so a later success cannot clear a recorded error. Only handleStart clears
     * it.
     */
    protected void setLastError(Exception lastError)
    {
        if (lastError != null)
        {
            this.lastError = lastError;
        }
    }

    protected void setSyncInProgress(final boolean isProgress)
    {
        syncInProgress = isProgress;
    }

    /**
     * Called after queueing and, since it is protected, available to tasks. An empty token starts
     * a background refresh and ends the run. Requests still in the queue are not removed by this
     * method and stay for the next start.
     */
    protected void startNextTask()
    {
        if (TextUtils.isEmpty(session.getToken()))
        {
            session.refreshInBackground();
            running = false;
            releaseLocks();
            stopSelf();
            return;
        }
        // Lost conditions end the run without taking the next request. The notification shows a
        // failure when an error was recorded, waiting when Wi-Fi is not allowed, and stopped
        // otherwise.
        if (connectionLost)
        {
            final boolean checkWifi = isWifiAllowed();
            if (lastError != null)
            {
                if (currentTask instanceof GetFilesByTypeTask)
                {
                    ((IBCApplication) getApplicationContext())
                            .showNotificationText(getString(StringRes2.downloadFailed));
                } else
                {
                    IBCApplication.getInstance().showFilesSizeNotification("IBCSendService/startNextTask");
                }
            } else if (!checkWifi)
            {
                ((IBCApplication) getApplicationContext())
                        .showNotificationText(getString(StringRes2.waitingForConditions));
            } else
            {
                ((IBCApplication) getApplicationContext()).showNotificationText(getString(StringRes2.backupStopped));
            }
            syncInProgress = false;
            if (IBCApplication.isDebugBuild())
            {
                Logger.tag("IBCSendService")
                        .debug("stopTasks checkWifi=%s", checkWifi);
            }

            releaseLocks();
            stopSelf();
        } else
        {
            // Takes the next queued request for the account. A null result means the queue is
            // empty.
            SyncRequest task = syncSettings.findSendTask(true,
                    accountId);

            // The watch service is stopped while requests are processed and started again once the
            // queue is empty, further below.
            context.stopService(new Intent(context, IBCWatchService.class));

            if (task != null)
            {
                running = true;
                syncInProgress = true;

                if (IBCApplication.isDebugBuild())
                {
                    FileLogger.getInstance().writeLog("IBCSendService startNextTask, task not null, action " + task
                            .getAction() + ", object " + task.getObjectType());
                }
                ((IBCApplication) getApplicationContext()).setReady(false);
                taskId = task.getPriority();
                // This local shadows the field. The field is updated only after start returns.
                SendTask currentTask;
                switch (task.getObjectType())
                {
                    // Each category runs only when its backup preference is on or the request has
                    // sendNow set. Otherwise the request is deleted and the method recurses to the
                    // next one, one level per skipped request.
                    case Contact:
                        if (syncSettings.getPreferenceBoolean(PreferenceKeys.BACKUP_CONTACTS, false, accountId)
                                || task.isSendNow())
                        {
                            switch (task.getAction())
                            {
                                case Sync:
                                    currentTask = new ContactsSyncTask(this, accountId, taskId);
                                    currentTask.start();
                                    this.currentTask = currentTask;
                                    break;
                                case Send:
                                    currentTask = new ContactsSendTask(this, accountId, taskId);
                                    currentTask.start();
                                    this.currentTask = currentTask;
                                    break;
                                case Get:
                                    // For a contact Get request, the task started is
                                    // CalendarPreviewTask.
                                    currentTask = new CalendarPreviewTask(this, accountId, taskId);
                                    currentTask.start();
                                    this.currentTask = currentTask;
                                    break;
                            }
                        } else
                        {
                            syncSettings.deleteSendTask(taskId, true, accountId);
                            startNextTask();
                        }
                        break;
                    case Calendar:
                        if (syncSettings.getPreferenceBoolean(PreferenceKeys.BACKUP_CALENDARS, false, accountId)
                                || task.isSendNow())
                        {
                            switch (task.getAction())
                            {
                                case Sync:
                                    currentTask = new CalendarSyncTask(this, accountId, taskId);
                                    currentTask.start();
                                    this.currentTask = currentTask;
                                    break;
                                case Send:
                                    currentTask = new CalendarEventSyncTask(this, accountId, taskId);
                                    currentTask.start();
                                    this.currentTask = currentTask;
                                    break;
                                case Get:
                                    currentTask = new CalendarImportTask(this, accountId, taskId);
                                    currentTask.start();
                                    this.currentTask = currentTask;
                                    break;
                            }
                        } else
                        {
                            syncSettings.deleteSendTask(taskId, true, accountId);
                            startNextTask();
                        }
                        break;
                    // A message Send goes through startTask, so the SMS and MMS observer syncs run
                    // before SendMessagesTask starts. A message Get applies the MESSAGE_DEVICE
                    // preference as the task's filter.
                    case Message:
                        if (syncSettings.getPreferenceBoolean(PreferenceKeys.BACKUP_MESSAGES, false, accountId)
                                || task.isSendNow())
                        {
                            switch (task.getAction())
                            {
                                case Send:
                                    startTask();
                                    break;
                                case Get:
                                    GetMessagesTask messagesTask = new GetMessagesTask(this, accountId, taskId);
                                    messagesTask.setFilter(syncSettings.getPreferenceString(PreferenceKeys.MESSAGE_DEVICE, accountId));
                                    messagesTask.start();
                                    this.currentTask = messagesTask;
                                    break;
                            }
                        } else
                        {
                            syncSettings.deleteSendTask(taskId, true, accountId);
                            startNextTask();
                        }
                        break;
                    case APN:
                        if (syncSettings.getPreferenceBoolean(PreferenceKeys.BACKUP_APN, false, accountId)
                                || task.isSendNow())
                        {
                            switch (task.getAction())
                            {
                                case Send:
                                    currentTask = new ApnBackupTask(this, accountId, taskId);
                                    currentTask.start();
                                    this.currentTask = currentTask;
                                    break;
                                case Get:
                                    currentTask = new RestoreDatabaseTask(this, accountId, taskId);
                                    currentTask.start();
                                    this.currentTask = currentTask;
                                    break;
                            }
                        } else
                        {
                            syncSettings.deleteSendTask(taskId, true, accountId);
                            startNextTask();
                        }
                        break;
                    case Setting:
                        if (syncSettings.getPreferenceBoolean(PreferenceKeys.BACKUP_SETTINGS,
                                false, accountId)
                                || task.isSendNow())
                        {
                            switch (task.getAction())
                            {
                                case Send:
                                    currentTask = new SettingsBackupTask(this, accountId, taskId);
                                    currentTask.start();
                                    this.currentTask = currentTask;
                                    break;
                                case Get:
                                    currentTask = new DatabaseDownloadTask(this, accountId, taskId);
                                    currentTask.start();
                                    this.currentTask = currentTask;
                                    break;
                            }
                        } else
                        {
                            syncSettings.deleteSendTask(taskId, true, accountId);
                            startNextTask();
                        }
                        break;
                    // File requests have no preference check and run whenever they are queued.
                    case File:
                        switch (task.getAction())
                        {
                            case Send:
                                currentTask = new FileStateTask(this, accountId, taskId);
                                currentTask.start();
                                this.currentTask = currentTask;
                                break;
                            case Get:
                                currentTask = new GetFilesByTypeTask(this, accountId, taskId, ObjectType.File);
                                currentTask.start();
                                this.currentTask = currentTask;
                                break;
                        }
                        break;
                    // Photo, Film and Music share SendFilesTask and GetFilesByTypeTask, which are
                    // told the type to work on.
                    case Photo:
                        if (syncSettings.getPreferenceBoolean(PreferenceKeys.BACKUP_PHOTOS, false, accountId)
                                || task.isSendNow())
                        {
                            switch (task.getAction())
                            {
                                case Send:
                                    currentTask = new SendFilesTask(this, accountId, taskId, ObjectType.Photo);
                                    currentTask.start();
                                    this.currentTask = currentTask;
                                    break;
                                case Get:
                                    currentTask = new GetFilesByTypeTask(this, accountId, taskId, ObjectType.Photo);
                                    currentTask.start();
                                    this.currentTask = currentTask;
                                    break;
                            }
                        } else
                        {
                            syncSettings.deleteSendTask(taskId, true, accountId);
                            startNextTask();
                        }
                        break;
                    case Film:
                        if (syncSettings.getPreferenceBoolean(PreferenceKeys.BACKUP_FILMS, false, accountId)
                                || task.isSendNow())
                        {
                            switch (task.getAction())
                            {
                                case Send:
                                    currentTask = new SendFilesTask(this, accountId, taskId, ObjectType.Film);
                                    currentTask.start();
                                    this.currentTask = currentTask;
                                    break;
                                case Get:
                                    currentTask = new GetFilesByTypeTask(this, accountId, taskId, ObjectType.Film);
                                    currentTask.start();
                                    this.currentTask = currentTask;
                                    break;
                            }
                        } else
                        {
                            syncSettings.deleteSendTask(taskId, true, accountId);
                            startNextTask();
                        }
                        break;
                    case Music:
                        if (syncSettings.getPreferenceBoolean(PreferenceKeys.BACKUP_MUSIC, false, accountId)
                                || task.isSendNow())
                        {
                            switch (task.getAction())
                            {
                                case Send:
                                    currentTask = new SendFilesTask(this, accountId, taskId, ObjectType.Music);
                                    currentTask.start();
                                    this.currentTask = currentTask;
                                    break;
                                case Get:
                                    currentTask = new GetFilesByTypeTask(this, accountId, taskId, ObjectType.Music);
                                    currentTask.start();
                                    this.currentTask = currentTask;
                                    break;
                            }
                        } else
                        {
                            syncSettings.deleteSendTask(taskId, true, accountId);
                            startNextTask();
                        }
                        break;
                }
            } else
            {
                if (IBCApplication.isDebugBuild())
                {
                    FileLogger.getInstance().writeLog("IBCSendService startNextTask task is null");
                }
                manualRun = false;
                context.startService(new Intent(context, IBCWatchService.class));
                ((IBCApplication) getApplicationContext()).setReady(true);
                running = false;
                syncInProgress = false;
                releaseLocks();
                stopSelf();
            }
        }
    }

    /**
     * Delegates to GetSettingAction for the given id.
     */
    JSONObject fetchRemoteData(int id)
    {
        return new GetSettingAction(this, id).fetch();
    }
}
