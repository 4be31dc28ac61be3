package com.talronor.v6.ibardcore.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.ibardcore.services.sendservice.HarmoWorker;

import device.PreferenceKeys;

/**
 * Watches battery and Wi-Fi changes. When automatic backup is on and its conditions (charging,
 * Wi-Fi, as the backup settings ask) turn from unmet to met, a backup run is started.
 */
public class BatteryAndWiFiReceiver extends BroadcastReceiver {

    private boolean conditionsMet = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        IBCApplication app = (IBCApplication) context.getApplicationContext();
        if (!app.isReady() || !app.isLoggedIn()) {
            return;
        }
        int group = app.getGroupIdValue();
        boolean automatic = IBCApplication.getController().getPreferenceBoolean(PreferenceKeys.AUTOMATIC_BACKUP, false, group);
        boolean onlyCharging = IBCApplication.getController().getPreferenceBoolean(PreferenceKeys.BACKUP_WHEN_CHARGE, false, group);
        boolean met = automatic && (!onlyCharging || app.isCharging()) && app.isNetworkAllowed();
        if (met && !conditionsMet) {
            WorkManager.getInstance(context).enqueueUniqueWork("battery_wifi_sync", ExistingWorkPolicy.KEEP,
                    new OneTimeWorkRequest.Builder(HarmoWorker.class).build());
        }
        conditionsMet = met;
    }
}
