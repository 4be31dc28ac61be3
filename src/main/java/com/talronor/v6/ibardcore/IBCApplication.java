/*
 * Holds process-wide state for the app: a static instance set in onCreate, lazily built stores and
 * clients, the backup database controller, a single ongoing notification and queues of incoming
 * SMS intents. onCreate plants a log tree, then initialize reads the group id, opens the database
 * controller, creates the notification channel and builder, registers the battery and Wi-Fi
 * receiver and schedules periodic sync; most other methods assume this has already run. Options
 * are read from the database scoped to the current group id, while launch counts, version codes
 * and the saved SMS app package live in SharedPreferences. Progress, plain-text and file-size
 * messages share one builder under notificationLock and replace one another.
 */
package com.talronor.v6.ibardcore;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDexApplication;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import app.sync.PeriodicSyncScheduler;

import com.talronor.ibard.R;

import com.talronor.v6.ibardcore.activities.BaseActivity;
import com.talronor.v6.ibardcore.db.AppRoomDatabase;
import com.talronor.v6.ibardcore.receivers.BatteryAndWiFiReceiver;

import app.api.request.BaseApiRequests;
import app.api.request.RetryingRequest;
import app.events.MessageChannel;
import app.imageloading.OngoingNotification;
import app.model.DownloadTask;
import app.observers.FileEditManager;
import app.storage.BackupDatabase;
import app.storage.FlagItem;
import app.storage.tasks.AuthDataStore;
import app.storage.tasks.KeyValueStore;
import app.storage.tasks.RSyncStore;
import app.tasks.DaoTasks;
import app.transfer3.FileApiClient;
import app.utils.ConnectivityClient;

import actions.DownloadFileAction;

import device.FileLogger;
import device.FileUtils;
import device.PreferenceKeys;

import worker.TaskListener;

import notifications.NotificationChannelFactory;
import app.settings.SettingKey;
import logging.Logger;
import channels.FileMessageChannel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

/**
 * Abstract application base: subclasses supply the tenant config, service client, user hash, API
 * key, password store and connectivity client. The static instance is set once in onCreate.
 */
public abstract class IBCApplication extends MultiDexApplication implements TaskListener {

    public static final BuildType buildType = BuildType.PROD;
    public static Uri filesUri;
    private static final Object classLock = new Object();
    private static FileMessageChannel messageChannel;
    private static FileApiClient fileApiClient;
    /**
     * Static, so the flag covers the whole process rather than one activity and is reset only when
     * the process restarts.
     */
    private static boolean mainScreenShown = false;
    public enum BuildType {PROD, TST}

    protected static IBCApplication instance;

    protected SharedPreferences prefs;
    private long resetTime;
    protected BackupDatabase appController;
    protected BaseActivity currentActivity;
    protected RetryingRequest config;

    private Timer mainTimer, secondaryTimer;
    private TimerTask mainTask, secondaryTask;
    /**
     * Raw lists of Intents held until processQueuedMessages drains them; they are null until
     * initialize has run.
     */
    private ArrayList smsIntents, wapPushIntents;
    /**
     * Zero means not loaded yet; getGroupIdValue reads the setting again on each call while the
     * value stays 0.
     */
    private int groupId;
    private NotificationCompat.Builder notificationBuilder;
    private OngoingNotification notificationHelper;
    private NotificationManager notificationManager;
    private final Object notificationLock = new Object();
    private boolean ready;
    /**
     * Filled by updateVersionInfo; they stay 0 until a subclass calls it.
     */
    private long previousVersionCode, appVersionCode, prevInstalledVersionCode;
    private boolean restricted;
    private AuthDataStore appSettings;
    private KeyValueStore dataStore;
    private RSyncStore dataManager;
    private List categories;
    /**
     * True only while the notification shows the file-size text, so a zero-size update knows there
     * is size text to blank.
     */
    private boolean filesNotificationShown = false;

    /**
     * Needs onCreate to have set instance; returns the controller opened in initialize, or builds
     * an unopened one if there is none yet.
     */
    public static BackupDatabase getController() {
        IBCApplication ibcApp = ((IBCApplication) IBCApplication.getInstance().getApplicationContext());
        return ibcApp.obtainController();
    }

    public static String getAndroidId(final Context context) {
        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return android_id;
    }

    /**
     * Null until onCreate assigns instance; callers such as getController, getConfig and
     * clearAllTablesAsync dereference the result directly.
     */
    public static IBCApplication getInstance() {
        if(instance==null) return null;
        return ((IBCApplication) instance.getApplicationContext());
    }

    private String loadGroupId() {
        // A missing setting gives "0", which initialize parses to group 0.
        return getSetting(SettingKey.GROUP_ID, "0");
    }

    public static String getUsername() {
        // Static shortcut that needs instance to be set by onCreate.
        return instance.loadUsername();
    }

    /**
     * Created lazily under classLock and wrapped around the same FileApiClient that getFileApiClient
     * hands out.
     */
    public static MessageChannel getMessageChannel() {
        synchronized (classLock) {
            if(messageChannel == null) {
                messageChannel = new FileMessageChannel(getFileApiClient());
            }

            return messageChannel;
        }
    }

    public static FileApiClient getFileApiClient() {
        // Built on the first call and reused afterwards; getMessageChannel calls this while
        // holding classLock.
        if (fileApiClient == null)
            fileApiClient = new FileApiClient();

        return fileApiClient;
    }

    public static int getNotificationIcon() {

        return R.drawable.notification_icon;

    }

    private void initialize() {
        // A missing setting yields 0, and a non-numeric stored value makes parseInt throw
        // NumberFormatException, which stops onCreate.
        groupId = Integer.parseInt(loadGroupId());

        // prefs is null until this line, so loadUsername returns "" and getCacheDir falls back to
        // the base cache directory.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        resetTime = 0;

        appController = new BackupDatabase(this);

        // Opened before scheduleTimers below, which reads an option from this controller through
        // isOptionEnabled.
        appController.open();

        setReady(true);

        mainTimer = null;
        secondaryTimer = null;

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26; older versions ignore the channel id given
        // to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel notificationChannel = NotificationChannelFactory.create("86729", "Main", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor( Color.RED );
            notificationChannel.enableVibration( false );
            notificationChannel.setVibrationPattern( new long[]{0, 0, 0, 0, 0, 0, 0, 0, 0} );

            notificationManager.createNotificationChannel(notificationChannel);
        }

        notificationHelper = new OngoingNotification(notificationManager);
        // Uses the same channel id as the channel created above; ongoing notifications can't be
        // swiped away by the user.
        notificationBuilder = new NotificationCompat.Builder(this,"86729")
                .setOngoing(true);
        notificationBuilder.setContentTitle(getString(R.string.notification_title))
                .setSmallIcon(getNotificationIcon());
        notificationBuilder.setColor(ContextCompat.getColor(IBCApplication.this, R.color.notification_color));
        notificationBuilder.setVibrate(null);

        // isDebugBuild returns TRUE, so this line is logged on every start.
        if (IBCApplication.isDebugBuild()) {
            FileLogger.getInstance().writeLog("IBCApplication onCreate");
        }

        // Register receiver for battery and Wi-Fi state changes
        IntentFilter ifilter = new IntentFilter();
        ifilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        ifilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);

        BroadcastReceiver batteryAndWiFiReceiver = new BatteryAndWiFiReceiver();

        // Only this local variable references the receiver, so it stays registered for the life of
        // the process.
        registerReceiver(batteryAndWiFiReceiver, ifilter);

        // Existing timers are cancelled before scheduling so a repeated initialize doesn't leave
        // old ones running.
        resetTimers();
        scheduleTimers(false);

        smsIntents = new ArrayList();
        wapPushIntents = new ArrayList();
    }

    public static Boolean isDebugBuild() {
        return Boolean.TRUE;
    }

    private void cleanCacheDirAsync() {
        Runnable cleanIt = () -> {
            String tempDirectory = FileEditManager.getTempDirectory(this);
            if (null != tempDirectory) {
                File tempDir = new File(tempDirectory);
                if (tempDir.isDirectory() && tempDir.list().length > 0) {
                    FileUtils.deleteRecursively(tempDir);
                }
            }
        };

        // Runs on its own thread so deleting a large temp tree doesn't hold up onCreate.
        new Thread(cleanIt).start();
    }

    public static void pruneLogTrees() {
        // With two or more trees planted, all are removed and a single DebugTree is planted again;
        // with zero or one tree nothing changes.
        if (Logger.getTrees().size() > 1) {
            Logger.uprootAll();

            if (Logger.getTrees().isEmpty()) {
                Logger.plant(new Logger.DebugTree());
            }
        }
    }

    public static RetryingRequest getConfig() {
        return getInstance().getTenantConfig();
    }

    protected static long getVersionCodeOf(Context context) {
        long version;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // From API 28 the full long code is available; earlier releases expose only the int
            // versionCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return packageInfo.getLongVersionCode();
            }
            version = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Turns the checked exception into an unchecked one so callers need no try block.
            throw new RuntimeException("Could not getSharedPath package name: " + e);
        }

        return version;
    }

    public static String getVersionName(Context context, String unknownString) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A null versionName becomes the text "null"; only an exception returns unknownString.
            return String.valueOf(packageInfo.versionName);
        } catch (Exception e) {
            return unknownString;
        }
    }

    public abstract RetryingRequest getTenantConfig();

    public abstract BaseApiRequests getServiceClient();

    public abstract String getUserHash();

    public abstract String getApiKey();

    protected abstract ConnectivityClient createConnectivityClient();

    public abstract void setPassword(String password);

    public boolean isAutoSyncEnabled() {
        // When restricted sync is on, the restricted flag decides; otherwise auto sync is always
        // allowed.
        if(isOptionEnabled(PreferenceKeys.RESTRICTED_SYNC)) {
            return restricted;
        }
        return true;
    }

    /**
     * setProgress takes (max, progress): total is the bar maximum and current the position.
     * All notifications here share id 0. Clearing filesNotificationShown stops a later zero-size
     * update from blanking this text.
     */
    public void showProgressNotification(String info, int current, int total){
        synchronized (notificationLock) {
            // For example current 3 and total 10 draw the bar at 30 percent; false means a
            // determinate bar.
            notificationBuilder.setProgress(total, current, false)
                    .setContentText(info)
                    .setWhen(System.currentTimeMillis());
            notificationBuilder.setOngoing(true);
            filesNotificationShown = false;
            notificationManager.notify(0, notificationBuilder.build());
        }
    }

    public long getAppVersionCode() {
        return appVersionCode;
    }

    public void showNotificationText(String text) {
        showNotification(text, true);
    }

    public void startPendingDownload(Context context, BiConsumer<Integer, Throwable> callback) {
        // The pending download is looked up for the current group only.
        DownloadTask downloadTask = appController.findDownloadTask(getGroupIdValue());
        if (null != downloadTask) {
            DownloadFileAction downloadFileAction = new DownloadFileAction(context,
                    getTenantConfig(),
                    true,
                    String.valueOf(downloadTask.getId()),
                    downloadTask.getSourcePath(), downloadTask.getTargetPath(), callback);
            downloadFileAction.start();
        } else {
            // With no pending task the callback, if given, gets 1 with no error straight away on
            // the calling thread.
            if(null != callback)
                callback.accept(1, null);
        }
    }

    public String getPreviousSmsApp() {
        // Null until setPreviousSmsApp has stored a package.
        return prefs.getString(PreferenceKeys.DEFAULT_SMS_APP, null);
    }

    /**
     * Each timer and task is cancelled and then nulled, so a second call does nothing.
     */
    public void cancelTimers() {
        if (secondaryTimer != null) {
            secondaryTimer.cancel();
            secondaryTimer = null;
        }

        if (mainTimer != null) {
            mainTimer.cancel();
            mainTimer = null;
        }

        if (mainTask != null) {
            mainTask.cancel();
            mainTask = null;
        }

        if (secondaryTask != null) {
            secondaryTask.cancel();
            secondaryTask = null;
        }
    }

    /**
     * Each call returns whatever createConnectivityClient builds; no client is cached here.
     */
    public synchronized ConnectivityClient getConnectivityClient() {
        return createConnectivityClient();
    }

    public KeyValueStore getDataStore() {
        if (dataStore != null)
            return dataStore;

        // The null check is repeated under the lock so two threads racing past the first check
        // don't both build a store.
        synchronized (this) {
            if (dataStore == null) {
                dataStore = new KeyValueStore(this);
            }
        }

        return dataStore;
    }

    public synchronized int getGroupIdValue() {
        // Zero is taken as unset: the setting is read again and written back through setGroupId.
        if (groupId == 0) {
            this.setGroupId(getSetting(SettingKey.GROUP_ID, "0"));
        }
        return groupId;
    }

    public long getPreviousVersionCode() {
        return previousVersionCode;
    }

    public long getLastCheckTime() {
        // Returns 0 when no check time has been saved.
        long lastCheckTime = prefs.getLong(PreferenceKeys.LAST_CHECK_TIME, 0);
        return lastCheckTime;
    }

    public long getPrevInstalledVersionCode() {
        return prevInstalledVersionCode;
    }

    public RSyncStore getDataManager() {
        if (dataManager != null)
            return dataManager;

        synchronized (this) {
            if (dataManager == null) {
                dataManager = new RSyncStore(this);
            }
        }

        return dataManager;
    }

    public String loadUsername() {
        // Before initialize sets prefs the user name is treated as empty.
        if (prefs == null)
            return "";
        AuthDataStore appSettings = this.getSettings();
        return (String) DaoTasks.getOrDefault(appSettings, SettingKey.USERNAME.toString(), "");
    }

    public String getSetting(SettingKey key, String defaultValue) {
        AuthDataStore appSettings = this.getSettings();
        // Returns the default when the settings store is missing or holds no value for the key.
        if (appSettings != null && appSettings.getString(key) != null)
            return appSettings.getString(key);
        return defaultValue;
    }

    public boolean isNetworkAllowed() {
        // When Wi-Fi-only backup is enabled the network counts as allowed only while Wi-Fi is
        // connected.
        if (isOptionEnabled(PreferenceKeys.BACKUP_WHEN_WIFI)) {
            return this.isWifiConnected();
        }
        return true; // nie wymagamy wifi
    }

    public NotificationCompat.Builder getNotificationBuilder() {
        return notificationBuilder;
    }

    protected void runLegacyCleanup() {
        List<Runnable> tasks= new ArrayList<>();
        // A fresh install stores 0 as the previous code, so it takes this path too, as does an
        // upgrade from any code below 102, such as 101.
        if (getPreviousVersionCode() < 102) {
            // The login flag is written first; the settings store is cleared anyway by a later
            // task in this list.
            tasks.add(() -> setLoggedIn(false));
            tasks.add(() -> {
                android.preference.PreferenceManager.getDefaultSharedPreferences(IBCApplication.this).edit().clear().commit();
            });
            tasks.add(() -> {
                File[] files = getFilesDir().listFiles();
                for(File f : files){
                    f.delete();
                }
            });
            tasks.add(() -> deleteDatabase("database.db"));
            tasks.add(() -> getSettings().clear());
            tasks.add(() -> getDataManager().clear());
            tasks.add(() -> getDataStore().clear());
        }

        // Each task runs in its own try block so one failure doesn't skip the tasks after it.
        for (Runnable task : tasks) {
            try {
                task.run();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    protected void incrementAppLaunches() {
        SharedPreferences sharedPreferences = getSharedPreferences("IBARD_SHARED_PREF", MODE_PRIVATE);
        // Read-then-write counter: a stored 4 becomes 5, and a missing value counts as 0 so the
        // first launch stores 1.
        long launches = sharedPreferences.getLong("appLaunches", 0);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("appLaunches", launches + 1);
        editor.apply();
    }

    protected void updateVersionInfo(SharedPreferences sharedPref) {
        SharedPreferences.Editor editor = sharedPref.edit();

        // Example: stored 101 and current 102 give previousVersionCode 101 and store 101 as
        // prevInstalledAppVersion, but this run's field stays 0; the next run on 102 reads 101
        // from that key.
        long previousVerCode = sharedPref.getLong("appVersion", 0);
        long currentVerCode = IBCApplication.getVersionCodeOf(IBCApplication.this);
        this.appVersionCode = currentVerCode;
        this.previousVersionCode = previousVerCode;
        editor.putLong("appVersion", currentVerCode);
        long prevInstalledCode = 0;
        if (this.appVersionCode != this.previousVersionCode) {
            editor.putLong("prevInstalledAppVersion", this.previousVersionCode);
        } else {
            prevInstalledCode = sharedPref.getLong("prevInstalledAppVersion", 0);
        }

        this.prevInstalledVersionCode = prevInstalledCode;

        editor.apply();
    }

    public boolean isMainScreenShown() {
        return mainScreenShown;
    }

    /**
     * Marks the main screen as shown in this process.
     */
    public void onMainScreenShown() {
        mainScreenShown = true;
    }

    public boolean isAppRated() {
        SharedPreferences sharedPreferences = getSharedPreferences("IBARD_SHARED_PREF", MODE_PRIVATE);
        return sharedPreferences.getBoolean("appRated", false);
    }

    protected boolean isOptionEnabled(String key) {
        // Options default to false and are stored per group, so changing the group id changes what
        // this returns.
        return appController.getPreferenceBoolean(key, false, getGroupIdValue());
    }

    public boolean isCharging() {
        // Are we charging / charged?
        Intent batteryStatus = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // EXTRA_PLUGGED is -1 when absent and 0 on battery, and both count as not charging.
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        return (status == BatteryManager.BATTERY_PLUGGED_AC) ||
                (status == BatteryManager.BATTERY_PLUGGED_USB) ||
                (status == BatteryManager.BATTERY_PLUGGED_WIRELESS);
    }

    @Override
    public File getCacheDir() {
        String username = loadUsername();
        // Locale.ENGLISH keeps lower-casing independent of the device language.
        username = username.toLowerCase(Locale.ENGLISH);
        // For example "Jan" maps to <cache>/jan, created on first use; an empty name falls back to
        // the base cache directory.
        if (username.length() > 0) {
            File additionalDirectory = new File(super.getCacheDir() + "/" + username);
            if (!additionalDirectory.exists()) {
                additionalDirectory.mkdirs();
            }
            return additionalDirectory;
        } else {
            return super.getCacheDir();
        }
    }

    public boolean isLoggedIn() {
        AuthDataStore appSettings = this.getSettings();
        // Defaults to false when the flag was never stored.
        return appSettings.getBooleanValue(SettingKey.IS_LOGGED, false);
    }

    public void queueWapPushIntent(Intent intent) {

        // processed when default SMS app!

        wapPushIntents.add(intent);

    }

    public boolean isReady() {

        return ready;

    }

    public void queueSmsIntent(Intent smsIntent) {

        smsIntents.add(smsIntent);

    }

    public boolean isWifiConnected() {

        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Asks only about the Wi-Fi network type through the legacy NetworkInfo API.
        NetworkInfo infoWiFi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return infoWiFi.isConnected();

    }

    /**
     * Drains both queues in arrival order. Each SMS, its PDUs joined, is written to the system inbox as unread.
     * Android allows that write only for the default SMS app. Returns true if at least one message
     * was stored.
     */
    public boolean processQueuedMessages() {
        boolean messageStored = false;
        while (!smsIntents.isEmpty()) {
            Intent intent = (Intent) smsIntents.get(0);

            // The head is removed before it is handled, so intents are processed in arrival order
            // and an intent that throws is not retried.
            smsIntents.remove(0);

            // Only SMS_DELIVER intents are written; other actions are dropped from the queue.
            if (intent.getAction().equals(Telephony.Sms.Intents.SMS_DELIVER_ACTION)) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    // The "pdus" extra holds one byte array per part of a multipart message.
                    Object[] pdus = (Object[]) bundle.get("pdus");
                    final SmsMessage[] messages = new SmsMessage[pdus.length];

                    StringBuilder body = new StringBuilder();
                    // The parts are joined in order, so a message split in three becomes one inbox
                    // row holding the whole text.
                    for (int i = 0; i < pdus.length; i++) {

                        messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                        body.append(messages[i].getMessageBody());
                    }

                    // Guards the reads of messages[0] below against an empty PDU array.
                    if (pdus.length > 0) {
                        ContentResolver contentResolver = IBCApplication.this.getContentResolver();
                        ContentValues values = new ContentValues();
                        // Sender, timestamp and service centre are taken from the first part only.
                        values.put(Telephony.Sms.Inbox.ADDRESS, messages[0].getDisplayOriginatingAddress());
                        values.put(Telephony.Sms.Inbox.BODY, body.toString());
                        values.put(Telephony.Sms.Inbox.DATE, messages[0].getTimestampMillis());
                        values.put(Telephony.Sms.Inbox.TYPE, Telephony.Sms.Inbox.MESSAGE_TYPE_INBOX);
                        values.put(Telephony.Sms.Inbox.READ, false);
                        values.put(Telephony.Sms.Inbox.SEEN, false);
                        values.put(Telephony.Sms.Inbox.SERVICE_CENTER, messages[0].getServiceCenterAddress());

                        Uri messageUri = contentResolver.insert(Telephony.Sms.Inbox.CONTENT_URI, values);

                        // The id is the last segment of the returned row URI; for example a URI
                        // ending in /57 gives 57.
                        FlagItem item= new FlagItem(Integer.valueOf(messageUri.getLastPathSegment().trim()));

                        item.setEnabled(false);

                        // Stored disabled and under the current group.
                        appController.insertMessage(item, getGroupIdValue());

                        messageStored = true;
                    }
                }
            }
        }

        while (!wapPushIntents.isEmpty()) {
            Intent intent = (Intent) wapPushIntents.get(0);

            wapPushIntents.remove(0);

            if (intent.getAction().equals("android.provider.Telephony.WAP_PUSH_DELIVER")) {
                intent.getExtras();
                intent.getByteArrayExtra("data");
            }
        }
        return messageStored;
    }

    /**
     * All requests share the unique name "offline_download" and run one after another. A failed
     * or cancelled predecessor is replaced, so the new request still runs.
     */
    public void enqueueOfflineDownload(OneTimeWorkRequest work) {
        WorkManager.getInstance(getApplicationContext())
                .enqueueUniqueWork("offline_download", ExistingWorkPolicy.APPEND_OR_REPLACE, work);
    }

    public void clearAllTablesAsync() {
        // Room rejects clearAllTables on the main thread, so it runs in the background.
        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                AppRoomDatabase appRoomDatabase = AppRoomDatabase.getDatabase(getInstance());
                appRoomDatabase.clearAllTables();
                return null;
            }
        };

        asyncTask.execute();
    }

    public void resetTimers() {
        if (isDebugBuild()) {
            FileLogger.getInstance().writeLog("resetTimers");
        }

        cancelTimers();
    }

    public void cancelNotifications() {
        synchronized (notificationLock) {
            // The manager is null until initialize, so an early call does nothing.
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        }
    }

    public void setCurrentActivity(BaseActivity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onCreate() {
        // Built before anything else so the static URI is in place for later code.
        filesUri = Uri.parse("sqlite://" + this.getPackageName() + "/" + "Files");

        cleanCacheDirAsync();

        // Only the first application object is kept as the static instance.
        if (instance == null) {
            instance = this;
        }

        // Logging is ready before super.onCreate and initialize write their own log lines.
        if (Logger.getTrees().isEmpty()) {
            Logger.plant(new Logger.DebugTree());
            Logger.info("Timber DebugTree planted");
        }

        super.onCreate();
        this.initialize();
        this.getAppVersionCode();
        this.getPreviousVersionCode();
        this.getPrevInstalledVersionCode();
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, so this cleanup does
        // not run when a device kills the process.
        super.onTerminate();
        // close the database
        appController.close();
        if (isDebugBuild()) {
            FileLogger.getInstance().writeLog("IBardApplication onTerminate");
        }
        // cancel timers and the notification
        cancelTimers();
        notificationManager.cancel(0);
    }

    public void enqueueWork(WorkRequest work) {
        // Plain enqueue with no unique name, unlike enqueueOfflineDownload.
        WorkManager.getInstance(getApplicationContext()).enqueue(work);
    }

    public void setCategories(List categories) {
        this.categories = categories;
    }

    public void setPreviousSmsApp(String packageName) {
        // commit writes synchronously, so the package is persisted before this returns.
        prefs.edit().putString(PreferenceKeys.DEFAULT_SMS_APP, packageName).commit();
    }

    public BackupDatabase obtainController() {
        // A controller built here is not opened, unlike the one made in initialize.
        if(appController==null){
            appController= new BackupDatabase(this);
        }
        return appController;
    }

    public void setConfig(RetryingRequest retryingRequest) {
        config= retryingRequest;
    }

    public void setGroupId(String value) {
        // Null is ignored; a non-numeric value makes Integer.valueOf throw before anything is
        // saved.
        if(value!=null){
            synchronized (this) {
                groupId = Integer.valueOf(value);
            }
            // The field is updated under the lock and then persisted to settings outside it.
            getSettings().putString(SettingKey.GROUP_ID, value);
        }
    }

    public AppRoomDatabase getRoomDatabase() {
        AppRoomDatabase database = AppRoomDatabase.getDatabase(IBCApplication.this);

        return database;
    }

    public void setLoggedIn(boolean ok) {
        if (getSettings() != null) {
            getSettings().putBoolean(SettingKey.IS_LOGGED, ok);
        }
    }

    public void setLastCheckTime(long timeInMillis) {
        prefs.edit().putLong(PreferenceKeys.LAST_CHECK_TIME, timeInMillis).apply();
    }

    public long getAppLaunches() {
        SharedPreferences sharedPreferences = getSharedPreferences("IBARD_SHARED_PREF", MODE_PRIVATE);
        return sharedPreferences.getLong("appLaunches", 0);
    }

    /**
     * The flag is only logged; the sync interval does not depend on it.
     */
    public void scheduleTimers(boolean onlyForHarmonyOS) {
        if (isDebugBuild()) {
            boolean automaticBackup = isOptionEnabled(PreferenceKeys.AUTOMATIC_BACKUP);
            FileLogger.getInstance().writeLog("setTimer setHarmOnly = " +
                    onlyForHarmonyOS + ", automaticBackup = " + automaticBackup);
        }

        // Debug builds sync every 15 minutes and other builds every 23 hours.
        if (isDebugBuild()) {
            PeriodicSyncScheduler.getInstance()
                    .schedulePeriodicSync(this, 15, TimeUnit.MINUTES);
        } else {
            PeriodicSyncScheduler.getInstance()
                    .schedulePeriodicSync(this, 23, TimeUnit.HOURS);
        }
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public AuthDataStore getSettings() {
        if (appSettings != null)
            return appSettings;

        // Same double-checked creation as getDataStore, so one settings store is shared.
        synchronized (this) {
            if (appSettings == null) {
                appSettings = new AuthDataStore(this);
            }
        }

        return appSettings;
    }

    public void showFilesSizeNotification(String reason) {
        synchronized (notificationLock) {

            // Total size in bytes of the backup files for the current group.
            long fileSize = appController.sumBackupFileSize(getGroupIdValue());

            Logger.debug("showFilesSizeNotification - %s, size: %d bytes", reason, fileSize);

            // Bytes to mebibytes, for example 5,242,880 bytes gives 5.0 and is shown as 5.00MB.
            double size = (double)fileSize / 1024 / 1024;

            notificationBuilder.setColor(ContextCompat.getColor(IBCApplication.this, R.color.notification_color))
                    .setWhen(System.currentTimeMillis());

            // Size text is blanked only if it was showing, so other notification text isn't
            // overwritten for nothing.
            if (size == 0) {
                if (filesNotificationShown) {
                    notificationBuilder.setSmallIcon(getNotificationIcon())
                            .setContentText("");
                    filesNotificationShown= false;
                    notificationManager.notify(0, notificationBuilder.build());
                }
            }
            else {
                notificationBuilder.setSmallIcon(getNotificationIcon())
                        .setContentText(getString(R.string.files_size_label) + " " + String.format("%.2f", size) + "MB");
                notificationManager.notify(0, notificationBuilder.build());
                filesNotificationShown= true;
            }
        }
    }

    public List getCategories() {
        return this.categories;
    }

    public void showNotification(String text, boolean ongoing) {

        synchronized (notificationLock) {
            // A null text keeps whatever text the builder already holds.
            if(text!=null) {
                notificationBuilder.setContentText(text);
            }
            notificationBuilder.setOngoing(ongoing);
            // Maximum 0 and progress 0 remove any progress bar left by showProgressNotification.
            notificationBuilder.setProgress(0, 0, false).setWhen(System.currentTimeMillis());
            filesNotificationShown= false;
            notificationManager.notify(0, notificationBuilder.build());
        }

    }
}
