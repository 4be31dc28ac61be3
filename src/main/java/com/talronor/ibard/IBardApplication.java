/*
 * Application class that sets up process-wide state and holds the login session. onCreate counts
 * the launch, records version info, runs legacy cleanup and, when the stored force-logout flag
 * differs from the current value, logs the user out once. It then creates the SSO connection
 * manager; for a logged-in user it builds the SessionManager, enqueues start-up workers and
 * schedules offline-file sync from the preferences that GarmeTraHarmoSettings edits. The logout
 * paths share logoutWithoutRestart, which clears settings, cached preferences, timers, services
 * and tables, while login stores a new session. Several remaining methods read or write single
 * entries in the shared settings.
 */
package com.talronor.ibard;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.talronor.comarchcloudconnector.SSOClient.BrandColor;
import com.talronor.ibard.activities.MainActivity;
import com.talronor.v6.IBCApplicationV6;
import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.ibardcore.services.IBCWatchService;
import com.talronor.v6.ibardcore.services.sendservice.HarmoWorker;
import com.talronor.v6.ibardcore.services.sendservice.IBCSendService;
import com.talronor.v6.main_view.MainFragment;
import com.talronor.v6.service.offlinefile.OfflineFileSyncWorker;
import com.google.firebase.FirebaseApp;

import device.PasswordHelper;
import device.PreferenceKeys;
import device.FileLogger;

import java.time.Duration;

import app.api.request.BaseApiRequests;
import app.api.request.RetryingRequest;
import app.config.ServiceType;
import app.init.AppInitializer;
import app.net.config.RequestConfig;
import okhttp3.logging.HttpLoggingInterceptor;
import app.model4.NetworkState;
import navigation.MainPanel;
import app.notify.OfflineFileNotifier;
import app.session.SessionManager;
import app.session.SessionStorage;
import app.settings.SettingKey;
import app.sso.SsoConnectionManager;
import app.tasks.DaoTasks;
import app.timeouts.Timeouts;
import app.ui2.ScanConstants;
import app.utils.ConnectivityClient;
import app.utils.ConnectivityProvider;
import network.ConfiguredRequest;
import network.TimeoutRequest;
import worker.ContactEntry;

import java.util.concurrent.TimeUnit;

public class IBardApplication extends IBCApplicationV6 {

    private SsoConnectionManager ssoConnectionManager;

    private String pendingValue = null;

    /**
     * Untyped holder for the latest NetworkState, written through setNetworkState and exposed by
     * getNetworkStateLiveData.
     */
    private MutableLiveData networkStateLiveData = new MutableLiveData();

    /**
     * Wipes the private "CACHED_DATA" preferences file; apply() writes the change to disk in the
     * background.
     */
    private void clearCachedData() {
        SharedPreferences preferences = getSharedPreferences("CACHED_DATA", MODE_PRIVATE);
        preferences.edit().clear().apply();
    }

    /**
     * HarmoWorker runs only when BACKUP_ON_APP_START is enabled. A one-time OfflineFileSyncWorker
     * is enqueued on every call, regardless of the startup-sync preference checked in onCreate.
     */
    private void enqueueWorkers(SessionManager manager) {
        WorkManager instance = WorkManager.getInstance();

        if (isOptionEnabled(PreferenceKeys.BACKUP_ON_APP_START)) {
            OneTimeWorkRequest requestSend = new OneTimeWorkRequest.Builder(HarmoWorker.class)
                    .build();
            instance.enqueue(requestSend);
        }

        OneTimeWorkRequest requestSend = new OneTimeWorkRequest.Builder(OfflineFileSyncWorker.class)
                .build();
        instance.enqueue(requestSend);


        IBCApplication.getFileApiClient().resumePendingDownloads();
    }

    @Override
    public RequestConfig createRequestConfig(boolean isEnabled, HttpLoggingInterceptor.Level level, Duration timeout) {
        // The single timeout value fills all three timeout slots of the RequestConfig.
        return new RequestConfig(isEnabled, level, timeout, timeout, timeout);
    }

    @Override
    public RequestConfig getDefaultRequestConfig() {
        return new RequestConfig(
                true,
                HttpLoggingInterceptor.Level.BODY,
                Timeouts.DEFAULT_TIMEOUT,
                Timeouts.DEFAULT_TIMEOUT,
                Timeouts.DEFAULT_TIMEOUT
        );
    }

    @Override
    public RetryingRequest getTenantConfig() {
        // Built lazily from the current session on first use and reused after that; onCreate sets
        // it up front for a logged-in user.
        if (config == null) {
            setConfig(new TimeoutRequest(session));
        }
        return config;
    }

    @Override
    public ServiceType getServiceType() {
        return ScanConstants.DEFAULT_FILTER;
    }

    @Override
    public ConnectivityProvider getConnectivityProvider() {
        return ssoConnectionManager;
    }

    @Override
    public LiveData getNetworkStateLiveData() {
        return networkStateLiveData;
    }

    /**
     * Returns the value that setUserHash stores under USER_HASH.
     */
    @Override
    public String getUserHash() {
        return getSettings().getString(SettingKey.USER_HASH);
    }

    @Override
    public void logout() {
        logoutWithoutRestart();
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService("activity");

        Intent intent = new Intent(this, MainActivity.class);
        // Started from the application context, so a new task is required
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void logoutAndRestart(Activity activity) {
        // With a null activity nothing happens, not even the logout. The new MainActivity is
        // started before finishAffinity closes the calling activity and the ones below it in its
        // task.
        if (activity != null) {
            logoutWithoutRestart();
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finishAffinity();
        }
    }

    @Override
    public void login(String sessionId, String alt, String target) {
        // initialize() runs before saveSession stores the new ContactEntry. The session field and
        // the logged-in flag change only after the session is saved.
        SessionManager manager = new SessionManager(new SessionStorage(getBaseContext()), (IBardApplication) getApplicationContext());
        manager.initialize();
        manager.saveSession(new ContactEntry(sessionId, alt, target));
        session = manager;
        setLoggedIn(true);
    }

    @Override
    public void setAdminPanel(boolean adminPanel) {
        getSettings().putBoolean(SettingKey.ADMIN_PANEL, adminPanel);
    }

    @Override
    public BaseApiRequests getServiceClient() {
        // Builds a new client on each call from the SSO connectivity client and the default
        // service type.
        return new ConfiguredRequest(createConnectivityClient(), getServiceType());
    }

    @Override
    public void setNetworkState(NetworkState state) {
        // LiveData.setValue must be called on the main thread.
        networkStateLiveData.setValue(state);
    }

    @Override
    public void setPartnerPanel(boolean partnerPanel) {
        getSettings().putBoolean(SettingKey.PARTNER_PANEL, partnerPanel);
    }

    @Override
    public String getRid() {
        return getSettings().getString(SettingKey.RID);
    }

    @Override
    public void setUserHash(String userHash){
        getSettings().putString(SettingKey.USER_HASH, userHash);
    }

    @Override
    public String getApiKey() {
        return getSettings().getString(SettingKey.TGT);
    }

    public void clearSessionState() {
        // Guarded because IBCApplication.instance may not be set yet; onCreate assigns it before
        // its forced logout for this reason.
        if (IBCApplication.getInstance() != null) {
            IBCApplication.getInstance().getSettings().clear();
        }
    }

    @Override
    public synchronized SessionManager getSessionManager() {
        return session;
    }


    @Override
    public OfflineFileNotifier getTransferListener() {
        // Double-checked locking: the volatile field makes the notifier visible to other threads
        // only once it is fully constructed, and the lock keeps two threads from creating separate
        // instances.
        if (offlineFileNotifier == null) {
            synchronized (this) {
                if (offlineFileNotifier == null) {
                    offlineFileNotifier = new OfflineFileNotifier(getApplicationContext());
                }
            }
        }
        return offlineFileNotifier;
    }

    private SessionManager session;

    private volatile OfflineFileNotifier offlineFileNotifier;

    public boolean isAdminPanel() {
        return getSettings().getBooleanValue(SettingKey.ADMIN_PANEL, false);
    }

    public boolean isPartnerPanel() {
        return getSettings().getBooleanValue(SettingKey.PARTNER_PANEL, false);
    }

    public void logoutWithoutRestart() {
        // Clears the logged-in flag first, then notifications, settings, cached preferences and UI
        // statics. AUTO_LOGIN is written after clearSessionState, so the settings clear does not
        // erase it.
        setLoggedIn(false);
        cancelNotifications();
        clearSessionState();
        clearCachedData();
        MainActivity.clearAvatarLoaded();
        MainFragment.setCurrentPanel(MainPanel.DEFAULT_PANEL);

        if (IBCApplication.isDebugBuild()) {
            FileLogger.getInstance().writeLog("OrangeApplication close, setting groupId 0");
        }

        getSettings().putBoolean(SettingKey.AUTO_LOGIN, false);

        // Both background services and the scheduled timers are stopped before the tables are
        // cleared asynchronously.
        stopService(new Intent(this, IBCWatchService.class));
        stopService(new Intent(this, IBCSendService.class));
        cancelTimers();
        clearAllTablesAsync();
    }

    @Override
    protected ConnectivityClient createConnectivityClient() {
        // Relies on ssoConnectionManager, which is assigned in onCreate.
        return ssoConnectionManager.getClient();
    }



    @Override
    public void onCreate() {
        incrementAppLaunches();

        ServiceType serviceType = ScanConstants.DEFAULT_FILTER;

        serviceType.isProd();

        updateVersionInfo(getSharedPreferences("versions_history", MODE_PRIVATE));

        runLegacyCleanup();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Compares the stored flag with forceLogoutFlagValue; changing that string forces one more
        // logout on the next launch.
        String hasForceLogoutBeenPerformed = prefs.getString("force_logout_me", null);

        String forceLogoutFlagValue = "force_logout_value_2";

        // One-time forced logout whenever the stored flag differs from the current value
        if (hasForceLogoutBeenPerformed == null || !hasForceLogoutBeenPerformed.equals(forceLogoutFlagValue)) {
            // commit() writes synchronously, so the new flag is on disk before logoutWithoutRestart runs.
            prefs.edit().putString("force_logout_me", forceLogoutFlagValue).commit();
            // Set before logoutWithoutRestart so that clearSessionState, which reads
            // IBCApplication.getInstance(), clears this instance's settings. The assignment below
            // sets it again for launches that skip this branch.
            IBCApplication.instance = this;
            logoutWithoutRestart();
        }

        IBCApplication.instance = this;

        // Created before super.onCreate(); the supplied factory returns a listener whose body is
        // empty.
        this.ssoConnectionManager = SsoConnectionManager.create(this, serviceType, () -> (local, remote, success) -> {
        });

        // Stops observing once the data reports ready
        this.ssoConnectionManager.getReadyState().observeForever(new Observer() {
            @Override
            public void onChanged(Object o) {
                handleReady((Boolean) o);
            }

            void handleReady(Boolean ready) {
                if (ready) {
                    IBardApplication.this.ssoConnectionManager.getReadyState().removeObserver(this);
                }
            }
        });

        super.onCreate();
        FirebaseApp.initializeApp(this);

        // Everything in this block needs a stored login. A new SessionManager is initialized
        // before it is handed to enqueueWorkers and TimeoutRequest.
        Boolean loggedIn = isLoggedIn();
        if (loggedIn) {
            SessionManager manager = new SessionManager(new SessionStorage(getBaseContext()), (IBardApplication) getApplicationContext());
            session = manager;
            manager.initialize();

            enqueueWorkers(manager);

            setConfig(new TimeoutRequest(manager));

            final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(
                    getBaseContext()
            );

            boolean syncOnStartupEnabled = sharedPreferences.getBoolean(
                    "OFFLINE_FILE_WORKER_SYNC_ON_STARTUP", false);

            if (syncOnStartupEnabled) {
                // Missing values default to a timestamp of 0 and Integer.MAX_VALUE days.
                long lastSyncTimestampMillis = sharedPreferences.getLong(
                        "OFFLINE_FILE_WORKER_LAST_SYNCHRONIZATION_TIMESTAMP", 0);

                int syncEveryNDays = sharedPreferences.getInt(
                        "OFFLINE_FILE_WORKER_SYNC_ON_STARTUP_EVERY_N_DAYS", Integer.MAX_VALUE);

                // The long literal makes the multiplication 64-bit. With 1 day and a last sync at
                // 0, the next time is 86,400,000 ms, already past, so the sync is enqueued. With
                // the MAX_VALUE default the sum is about 1.86e17 ms, far in the future, so no sync
                // is enqueued.
                long nextScheduledSyncTimeMillis
                        = lastSyncTimestampMillis + syncEveryNDays * 86400_000L;

                if (System.currentTimeMillis() >= nextScheduledSyncTimeMillis) {
                    OneTimeWorkRequest syncOneTimeWorkRequest
                            = new OneTimeWorkRequest.Builder(OfflineFileSyncWorker.class).build();
                    enqueueWork(syncOneTimeWorkRequest);
                }
            }

            boolean syncPeriodicallyEnabled = sharedPreferences.getBoolean(
                    "OFFLINE_FILE_WORKER_SYNC_PERIODICALLY", false);

            if (syncPeriodicallyEnabled) {
                int minutes =  sharedPreferences.getInt(
                        "OFFLINE_FILE_WORKER_SYNC_PERIODICALLY_EVERY_N_MINUTES", -1);

                // A missing value (-1) or anything under 15 schedules nothing; 15 minutes is also
                // the smallest interval WorkManager accepts for periodic work.
                if (minutes >= 15) {
                    PeriodicWorkRequest syncPeriodicWorkRequest
                            = new PeriodicWorkRequest.Builder(
                            OfflineFileSyncWorker.class,
                            minutes, TimeUnit.MINUTES).build();

                    enqueueWork(syncPeriodicWorkRequest);
                }
            }
        }

        // Runs on every launch, logged in or not, after super.onCreate().
        AppInitializer.init(this);
        BrandColor.setPrimaryColor(getResources().getColor(R.color.primary_blue));
    }

    @Override
    public void setPassword(String password) {
        // A null password deletes the stored PASSWORD entry instead of storing anything; otherwise
        // only the encrypted form from PasswordHelper is saved.
        if (password == null) {
            DaoTasks.delete(IBCApplication.getInstance().getSettings(), SettingKey.PASSWORD.toString());
            return;
        }
        String encryptedPassword = PasswordHelper.encrypt(this, password);
        IBCApplication.getInstance().getSettings().putString(SettingKey.PASSWORD, encryptedPassword);
    }



}
