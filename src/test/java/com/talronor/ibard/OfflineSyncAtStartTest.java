package com.talronor.ibard;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.talronor.ibard.activities.MainActivity;
import com.talronor.v6.service.offlinefile.OfflineFileSyncWorker;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.settings.SettingKey;
import stub.StubServer;

/**
 * The offline-file sync settings a previous run stored (sync at start every day, and every hour)
 * schedule the offline-file sync when the signed-in app starts.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class OfflineSyncAtStartTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
        server.accounts.sessions.put("s-stored", server.accounts.addUser("anna", "secret"));
    }

    @AfterClass
    public static void stopServer() {
        TestIBardApplication.beforeCreate = null;
        server.stop();
    }

    @Test
    public void storedSettingsScheduleTheOfflineFileSync() throws Exception {
        TestIBardApplication.beforeCreate = context -> {
            server.pointAppAt(context);
            try {
                context.getSharedPreferences("versions_history", Context.MODE_PRIVATE).edit().putLong("appVersion",
                        context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode()).commit();
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString("session_persistent_storage_token", "s-stored")
                    .putString("force_logout_me", "force_logout_value_2")
                    .putBoolean("OFFLINE_FILE_WORKER_SYNC_ON_STARTUP", true)
                    .putInt("OFFLINE_FILE_WORKER_SYNC_ON_STARTUP_EVERY_N_DAYS", 1)
                    .putBoolean("OFFLINE_FILE_WORKER_SYNC_PERIODICALLY", true)
                    .putInt("OFFLINE_FILE_WORKER_SYNC_PERIODICALLY_EVERY_N_MINUTES", 60)
                    .commit();
            ((IBardApplication) context).getSettings().putBoolean(SettingKey.IS_LOGGED, true);
        };
        Robolectric.buildActivity(MainActivity.class).setup();

        List<WorkInfo> syncs = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosByTag(OfflineFileSyncWorker.class.getName()).get();
        // the sync every start runs, the daily one at start, and the hourly one
        assertEquals(3, syncs.size());
        assertEquals(1, syncs.stream().filter(work -> work.getPeriodicityInfo() != null
                && work.getPeriodicityInfo().getRepeatIntervalMillis() == TimeUnit.MINUTES.toMillis(60)).count());
    }
}
