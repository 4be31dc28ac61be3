/*
 * Broadcast receiver that, for a logged-in user, holds a partial wake lock while it reads backup
 * preferences for the current group and decides whether to start IBCSendService with a Sync
 * operation. Any start needs the options screen to have been passed and automatic backup to be on;
 * the stored charge and Wi-Fi preferences then pick one of three routes. Debug builds write each
 * step to FileLogger.
 */
package com.talronor.v6.ibardcore.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.ibardcore.services.sendservice.IBCSendService;

import device.BackupType;
import device.FileLogger;
import device.PreferenceKeys;

import app.storage.BackupDatabase;

public class Alarm extends BroadcastReceiver {

    /**
     * Puts the Sync id under the OPERATION extra and starts the service with the given context,
     * which onReceive always passes as the application.
     */
    private void startSendService(Context context) {
        Intent sendIntent = new Intent(context, IBCSendService.class);
        sendIntent.putExtra(PreferenceKeys.OPERATION, BackupType.Sync.getId());
        context.startService(sendIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        IBCApplication ibcApplication = (IBCApplication) context.getApplicationContext();

        // Returning here happens before the wake lock is taken, so nothing needs releasing.
        if(!ibcApplication.isLoggedIn())
            return;

        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,"");
        wakeLock.acquire();

        if(IBCApplication.isDebugBuild()) {
            FileLogger.getInstance().writeLog("AlarmManager");
        }

        BackupDatabase backupDatabase = ibcApplication.obtainController();
        int groupId = ibcApplication.getGroupIdValue();

        if(IBCApplication.isDebugBuild()) {
            FileLogger.getInstance().writeLog("AlarmManager, groupId: " + groupId);
        }

        // SHOW_OPTIONS defaults to true, so a group with no stored value counts as a first launch
        // and gets no sync.
        boolean firstLaunch = backupDatabase.getPreferenceBoolean(PreferenceKeys.SHOW_OPTIONS, true, IBCApplication.getInstance().getGroupIdValue());
        boolean automaticBackup = backupDatabase.getPreferenceBoolean(PreferenceKeys.AUTOMATIC_BACKUP, false, groupId);

        if(IBCApplication.isDebugBuild()) {
            FileLogger.getInstance().writeLog("Alarm first launch = "+firstLaunch + "\n"
                    + "AutomaticBackup ="+automaticBackup);
        }

        if(!firstLaunch && automaticBackup) {

            // When neither the charge nor the Wi-Fi preference is stored, the sync starts without
            // checking any device state.
            if(!backupDatabase.hasPreference(PreferenceKeys.BACKUP_WHEN_CHARGE, groupId)
                    && !backupDatabase.hasPreference(PreferenceKeys.BACKUP_WHEN_WIFI, groupId)) {

                if(IBCApplication.isDebugBuild()) {
                    FileLogger.getInstance().writeLog("AlarmManager sendTask 3");
                }

                startSendService(ibcApplication);

                if(IBCApplication.isDebugBuild()) {
                    FileLogger.getInstance().writeLog("AlarmManager sendTask 3 end");
                }
            }
            else if (backupDatabase.hasPreference(PreferenceKeys.BACKUP_WHEN_CHARGE, groupId)
                    && backupDatabase.hasPreference(PreferenceKeys.BACKUP_WHEN_WIFI, groupId)
                    && !backupDatabase.getPreferenceBoolean(PreferenceKeys.BACKUP_WHEN_CHARGE, false, groupId)
                    && !backupDatabase.getPreferenceBoolean(PreferenceKeys.BACKUP_WHEN_WIFI, false, groupId)){

                // Reached when both charge and Wi-Fi preferences are stored and both are false, so
                // no restriction applies.
                if(IBCApplication.isDebugBuild()) {
                    FileLogger.getInstance().writeLog("AlarmManager sendTask 2");
                }

                startSendService(ibcApplication);

                if(IBCApplication.isDebugBuild()) {
                    FileLogger.getInstance().writeLog("AlarmManager sendTask 2 end");
                }
            }
            else {

                // Any other mix lands here, for example charge stored as true and Wi-Fi absent;
                // the sync then also needs isReady, auto sync and network permission from the
                // application.
                boolean backupAllowed = ibcApplication.isAutoSyncEnabled();
                boolean isNetworkAllowed = ibcApplication.isNetworkAllowed();

                if(IBCApplication.isDebugBuild()) {
                    FileLogger.getInstance().writeLog("AlarmManager a");
                }

                if(ibcApplication.isReady() && backupAllowed && isNetworkAllowed) {

                    if(IBCApplication.isDebugBuild()) {
                        FileLogger.getInstance().writeLog("AlarmManager sendTask 1");
                    }

                    startSendService(ibcApplication);

                    if(IBCApplication.isDebugBuild()) {
                        FileLogger.getInstance().writeLog("AlarmManager sendTask 1 end");
                    }
                }
            }
        }

        if(IBCApplication.isDebugBuild()) {
            FileLogger.getInstance().writeLog("AlarmManager wakeLock released");
        }

        // Reached after any branch, including the ones where no service was started.
        wakeLock.release();
    }

}
