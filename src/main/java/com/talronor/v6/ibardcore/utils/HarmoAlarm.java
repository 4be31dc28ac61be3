/*
 * Broadcast receiver that, for a logged-in user, asks IBCSendService to run while holding a
 * partial wake lock, with no check of the automatic backup, charge or Wi-Fi preferences. The
 * operation sent is chosen from the SHOW_OPTIONS preference of the current group.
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

public class HarmoAlarm extends BroadcastReceiver {

    private void startSendService(Context context) {
        Intent sendIntent = new Intent(context, IBCSendService.class);
        // SHOW_OPTIONS defaults to true, so a group with no stored value gets FirstBackup, and
        // once it is stored as false the request becomes Sync. The controller and group come from
        // the application singleton, not from the context passed in.
        boolean firstLaunch = IBCApplication.getController().getPreferenceBoolean(PreferenceKeys.SHOW_OPTIONS, true, IBCApplication.getInstance().getGroupIdValue());
        if(firstLaunch) {
            sendIntent.putExtra(PreferenceKeys.OPERATION, BackupType.FirstBackup.getId());
        }
        else {
            sendIntent.putExtra(PreferenceKeys.OPERATION, BackupType.Sync.getId());
        }
        context.startService(sendIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        IBCApplication ibcApplication = (IBCApplication) context.getApplicationContext();

        // Not logged in: return before taking the wake lock.
        if(!ibcApplication.isLoggedIn())
            return;

        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,"");
        wakeLock.acquire();

        if(IBCApplication.isDebugBuild()) {
            FileLogger.getInstance().writeLog("AlarmManager");
        }

        if(IBCApplication.isDebugBuild()) {
            FileLogger.getInstance().writeLog("AlarmManager, groupId: " + ibcApplication.getGroupIdValue());
        }

        if(IBCApplication.isDebugBuild()) {
            FileLogger.getInstance().writeLog("AlarmManager sendTask HARMO 3");
        }

        startSendService(ibcApplication);

        if(IBCApplication.isDebugBuild()) {
            FileLogger.getInstance().writeLog("AlarmManager sendTask HARMO 3 end");
        }

        if(IBCApplication.isDebugBuild()) {
            FileLogger.getInstance().writeLog("AlarmManager HARMO wakeLock released");
        }

        // Released right after the start request, so the service's own work is not covered by this
        // lock.
        wakeLock.release();
    }

}
