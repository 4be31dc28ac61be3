package com.talronor.v6.ibardcore.services.sendservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.talronor.ibard.TestIBardApplication;
import com.talronor.ibard.activities.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;

import java.util.List;

import device.BackupType;
import device.PreferenceKeys;
import start.SignIn;
import stub.StubServer;

/**
 * Scheduling: the app's start enqueues HarmoWorker as unique periodic work, and when WorkManager
 * runs it for the user signed in from the launcher it starts the send service (first backup until
 * the options were shown).
 */
@RunWith(RobolectricTestRunner.class)
public class HarmoWorkerTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
        server.accounts.addUser("anna", "secret");
        // before the application is created: the stand-in's address and WorkManager's test driver
        TestIBardApplication.beforeCreate = context -> {
            server.pointAppAt(context);
            WorkManagerTestInitHelper.initializeTestWorkManager(context,
                    new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        };
    }

    @AfterClass
    public static void stopServer() {
        TestIBardApplication.beforeCreate = null;
        server.stop();
    }

    @Test
    public void startSchedulesThePeriodicBackupThatStartsTheSendService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager workManager = WorkManager.getInstance(app);
        List<WorkInfo> scheduled = workManager.getWorkInfosForUniqueWork("periodic_sync_job").get();
        assertEquals(1, scheduled.size());
        WorkInfo work = scheduled.get(0);
        assertEquals(WorkInfo.State.ENQUEUED, work.getState());
        assertTrue(work.getTags().contains("HarmoWorker_TAG"));

        SignIn.signIn(Robolectric.buildActivity(MainActivity.class).setup().get(), server, "anna", "secret");
        shadowOf(app).clearStartedServices();
        TestDriver driver = WorkManagerTestInitHelper.getTestDriver(app);
        driver.setInitialDelayMet(work.getId());
        driver.setPeriodDelayMet(work.getId());

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(IBCSendService.class.getName(), started.getComponent().getClassName());
        assertEquals(BackupType.FirstBackup.getId(), started.getIntExtra(PreferenceKeys.OPERATION, -1));
    }
}
