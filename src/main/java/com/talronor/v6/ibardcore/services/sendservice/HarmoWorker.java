package com.talronor.v6.ibardcore.services.sendservice;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.talronor.v6.ibardcore.IBCApplication;

import device.BackupType;
import device.FileLogger;
import device.PreferenceKeys;

/**
 * WorkManager worker that starts the send service in the foreground, but only while the
 * application reports a logged-in user.
 */
public class HarmoWorker extends Worker {
    private Context context;

    public HarmoWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        IBCApplication app = (IBCApplication) context.getApplicationContext();
        app.isLoggedIn();
        if (app.isLoggedIn()) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running, with the screen allowed off, until the
            // foreground start request has been issued.
            PowerManager.WakeLock powerManagerWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "");
            powerManagerWakeLock.acquire();
            if (IBCApplication.isDebugBuild()) {
                FileLogger.getInstance().writeLog("AlarmManager");
                FileLogger.getInstance().writeLog("AlarmManager, groupId: " + app.getGroupIdValue());
                FileLogger.getInstance().writeLog("AlarmManager sendTask HARMO 3");
            }
            try {
                startSendService(app);
            } catch (RuntimeException e) {
                powerManagerWakeLock.release();
                throw e;
            }
            if (IBCApplication.isDebugBuild()) {
                FileLogger.getInstance().writeLog("AlarmManager sendTask HARMO 3 end");
                FileLogger.getInstance().writeLog("AlarmManager HARMO wakeLock released");
            }
            // This line is reached only if startSendService returns normally. An exception thrown
            // above releases the lock in the catch block instead.
            powerManagerWakeLock.release();
        }
        if (IBCApplication.isDebugBuild()) {
        }

        // Success is returned even when no user is logged in, so WorkManager does not retry this
        // run.
        return Result.success();
    }

    private void startSendService(Context context) {
        Intent service = new Intent(context, IBCSendService.class);

        // SHOW_OPTIONS for the current group defaults to true, which requests a first backup. Once
        // it is false, a plain sync is requested.
        if (IBCApplication.getController().getPreferenceBoolean(PreferenceKeys.SHOW_OPTIONS, true, IBCApplication.getInstance().getGroupIdValue())) {
            service.putExtra(PreferenceKeys.OPERATION, BackupType.FirstBackup.getId());
        } else {
            service.putExtra(PreferenceKeys.OPERATION, BackupType.Sync.getId());
        }

        // A service started this way must call startForeground soon afterwards, or the system
        // stops it.
        ContextCompat.startForegroundService(context, service);
    }
}
