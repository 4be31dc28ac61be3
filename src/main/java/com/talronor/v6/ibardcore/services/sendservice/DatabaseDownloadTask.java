package com.talronor.v6.ibardcore.services.sendservice;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.provider.Settings;

import actions.LookupByNameAction;
import actions.ReadRecordAction;
import app.resources.StringRes2;
import app.storage.BackupDatabase;
import com.talronor.v6.ibardcore.IBCApplication;
import logging.Logger;

import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * DB download task. Downloads the stored {@code Settings.db} file to a temporary database,
 * then copies its <i>secure, system</i> values to {@link android.provider.Settings}.
 */
public class DatabaseDownloadTask extends SendTask {
    private final BackupDatabase dataStore;
    private final int syncId;
    private final IBCSendService service;
    private final int mode;

    DatabaseDownloadTask(IBCSendService service, int syncId, int mode) {
        super(service.getApplicationContext());
        this.service = service;
        dataStore = ((IBCApplication) service.getApplicationContext()).obtainController();
        this.syncId = syncId;
        this.mode = mode;
    }

    private long resolveSettingsFileId() {
        JSONObject folder = new LookupByNameAction(context, "/Settings").fetch();
        long parentId = folder.optLong("ParentId");
        //fallback if parent id wasn't retrieved
        if (parentId == 0 && IBCApplication.getInstance() != null)
            parentId = IBCApplication.getInstance().getLastCheckTime();
        JSONObject record = new ReadRecordAction(context, parentId, "Settings.db").fetch();
        return record.optLong("FileId");
    }

    @Override
    protected void runInBackground() {
        long settingsFileId = resolveSettingsFileId();

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        String dbDir = sharedPref.getString("DBPath", context.getFilesDir().getAbsolutePath());

        service.getServiceHandle().executeIntWithRetry(context, token -> {
            try {
                String FILE_URL = IBCSendService.getMobileFilePath() + "?token=" + token + "&fileId=" + settingsFileId;
                URL url = new URL(FILE_URL);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                if (conn.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    return HttpURLConnection.HTTP_UNAUTHORIZED;
                } else if (conn.getResponseCode() == HttpURLConnection.HTTP_FORBIDDEN) {
                    return 3;
                } else {
                    File file = new File(dbDir + "/temp.db");
                    if (file.exists()) {
                        file.delete();
                    }
                    try (InputStream input = new BufferedInputStream(url.openStream());
                         OutputStream output = new FileOutputStream(file)) {
                        byte data[] = new byte[1024];
                        int count;
                        while ((count = input.read(data)) != -1) {
                            if (Thread.currentThread().isInterrupted()) {
                                break;
                            }
                            output.write(data, 0, count);
                        }
                        if (Thread.currentThread().isInterrupted()) {
                            return 0;
                        }
                        output.flush();
                    }
                    return 1;
                }

            } catch (IOException e) {
                Logger.error(e);
                return HttpURLConnection.HTTP_UNAUTHORIZED;
            } catch (Exception e) {
                Logger.error(e);
                return 0;
            }
        });

        final String myPath = sharedPref.getString("DBPath", context.getFilesDir().getAbsolutePath()) + "/temp.db";

        SQLiteDatabase mySQLiteDB = SQLiteDatabase.openOrCreateDatabase(new File(myPath), null);
        Cursor hasData = mySQLiteDB.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = 'System'", null);
        try {
            if (hasData.moveToFirst()) {
                if (hasData.moveToFirst()) {
                    Cursor systemCur = mySQLiteDB.query( "System", null, null, null, null, null, null);
                    ContentResolver cr = context.getContentResolver();
                    while (systemCur.moveToNext()) {
                        for (Field f : android.provider.Settings.System.class.getFields()) {
                            if (Modifier.isFinal(f.getModifiers())) {
                                try {
                                    String name = systemCur.getString(systemCur.getColumnIndex("name"));
                                    if (name.equals(f.get(null).toString())) {
                                        String value = systemCur.getString(systemCur.getColumnIndex("value"));
                                        // values not accepted by System are retried as Secure
                                        if (!Settings.System.putString(cr, f.get(null).toString(), value)) {
                                            try {
                                                Settings.Secure.putString(cr, f.get(null).toString(), value);
                                            } catch (Exception ignore) {
                                                // ignore exception
                                            }
                                        }
                                    }
                                } catch (IllegalArgumentException | IllegalAccessException e) {
                                    Logger.error(e);
                                }
                            }
                        }
                    }
                    systemCur.close();
                }
                hasData.close();
            }
            hasData = mySQLiteDB.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = 'Secure'", null);
            if (hasData.moveToFirst()) {
                Cursor systemCur = mySQLiteDB.query( "Secure", null, null, null, null, null, null);
                ContentResolver cr = context.getContentResolver();

                while (systemCur.moveToNext()) {
                    for (Field f : Settings.Secure.class.getFields()) {
                        if (Modifier.isFinal(f.getModifiers())) {
                            try {
                                String name = systemCur.getString(systemCur.getColumnIndex("name"));
                                if (name.equals(f.get(null).toString())) {
                                    String value = systemCur.getString(systemCur.getColumnIndex("value"));
                                    try {
                                        Settings.Secure.putString(cr, f.get(null).toString(), value);
                                    } catch (Exception ignore) {
                                        //	ignore exception
                                    }
                                }
                            } catch (IllegalArgumentException | IllegalAccessException e) {
                                Logger.error(e);
                            }
                        }
                    }
                }
                systemCur.close();
            }
            mySQLiteDB.close();
            File file = new File(dbDir+"/temp.db");
            if (file.exists()) {
                file.delete();
            }
        }finally {
            hasData.close();
        }
    }

    @Override
    protected void onError() {
        if (!service.isWifiAllowed())
            runOnUiThread(() -> getApp().showNotificationText(context.getString(StringRes2.SEND_CANCELLED)));
        service.setSyncInProgress(false);
    }

    @Override
    protected void onComplete() {
        runOnUiThread(() -> dataStore.deleteSendTask(mode, true, syncId));
        cancelTask();
        runOnUiThread(service::startNextTask);
    }
}
