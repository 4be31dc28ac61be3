package com.talronor.v6.ibardcore.services.sendservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.talronor.v6.ibardcore.IBCApplication;
import com.j256.ormlite.android.apptools.OrmLiteBaseService;

import app.api.request.BaseApiRequests;
import app.resources.StringRes2;
import app.storage.BackupDatabase;
import app.storage.NewApiDbHelper;
import device.BackupType;
import device.FileLogger;
import device.PreferenceKeys;

/**
 * Service that binds to nothing. Its start command only reads the operation extra; the database
 * helper is managed by OrmLiteBaseService.
 */
public class OrmLiteSendService extends OrmLiteBaseService<NewApiDbHelper> {
    private static final String mobileFilePath = (BaseApiRequests.getLocalizedString(StringRes2.serviceBaseUrl) + "mobileFile");
    private BackupDatabase repository;
    private boolean stopped;
    private int groupId;
    private Context context;

    public OrmLiteSendService() {
    }

    /**
     * Requires an extras bundle holding an int OPERATION. Without the bundle, this throws before
     * context is assigned.
     */
    private void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        BackupType operation = BackupType.valueOf(bundle.getInt(PreferenceKeys.OPERATION));
        context = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The repository and group id are read from the application once, at creation. A later group
     * change is not seen by this instance.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if (IBCApplication.isDebugBuild()) FileLogger.getInstance().writeLog("IBCSendService onCreate");
        context = getApplicationContext();
        repository = ((IBCApplication) getApplicationContext()).obtainController();
        groupId = ((IBCApplication) getApplicationContext()).getGroupIdValue();
        stopped = false;
    }


    @Override
    public void onDestroy() {
        if (IBCApplication.isDebugBuild()) FileLogger.getInstance().writeLog("IBCSendService onDestroy");
        super.onDestroy();
        stopped = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        handleIntent(intent);
        return START_REDELIVER_INTENT; // Restart with the last intent if the process is killed
    }
}
