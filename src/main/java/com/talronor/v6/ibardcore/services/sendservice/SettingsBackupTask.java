package com.talronor.v6.ibardcore.services.sendservice;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.provider.Settings;

import com.talronor.v6.ibardcore.IBCApplication;

import app.resources.StringRes2;
import logging.Logger;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Stores the current value of every final Settings.System and Settings.Secure constant into
 * Settings.db, then closes it and chains SettingsDbDownloadTask.
 */
public class SettingsBackupTask extends SendTask {
    private final IBCSendService service;
    private final IBCApplication application;
    private final int groupId;
    private final int parentId;
    private final SQLiteDatabase settingsDb;

    SettingsBackupTask(final IBCSendService service, final int groupId, final int parentId) {
        super(service.getApplicationContext());
        this.service = service;
        this.application = (IBCApplication) service.getApplicationContext();
        this.groupId = groupId;
        this.parentId = parentId;
        // The database is opened when the task is built and closed in onComplete or onError.
        settingsDb = SQLiteDatabase.openOrCreateDatabase(new File(application.getFilesDir().getAbsolutePath() + "/Settings.db"), null);
    }

    @Override
    protected void runInBackground() {
        // getFields includes public inherited fields. Each final field's static value, turned into
        // a string, is used as the setting name to look up.
        for (final Field field : Settings.System.class.getFields()) {
            if (Thread.currentThread().isInterrupted()) {
                cancelTask();
                return;
            }
            if (Modifier.isFinal(field.getModifiers())) {
                try {
                    final String result = Settings.System.getString(application.getContentResolver(), field.get(null).toString());
                    final ContentValues values = new ContentValues();
                    values.put("value", result);
                    // Update only: a name with no existing row in the System table is not stored.
                    // A setting the provider returns as null is written as null.
                    settingsDb.update("System", values, "name=?", new String[]{field.get(null).toString()});
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        }
        for (final Field field : Settings.Secure.class.getFields()) {
            if (Thread.currentThread().isInterrupted()) {
                cancelTask();
                return;
            }
            if (Modifier.isFinal(field.getModifiers())) {
                try {
                    final String result = Settings.Secure.getString(application.getContentResolver(), field.get(null).toString());
                    final ContentValues values = new ContentValues();
                    values.put("value", result);
                    settingsDb.update("Secure", values, "name=?", new String[]{field.get(null).toString()});
                } catch (SQLiteException | IllegalArgumentException | IllegalAccessException e) {
                    Logger.error(e);
                }
            }
        }
    }

    @Override
    protected void onError() {
        // The error notification appears only when Wi-Fi is not allowed. The sync-in-progress flag
        // is cleared either way.
        if (!service.isWifiAllowed()) {
            application.showNotificationText(application.getString(StringRes2.syncErrorMessage));
        }
        if (settingsDb.isOpen()) {
            settingsDb.close();
        }
        service.setSyncInProgress(false);
    }

    @Override
    protected void onComplete() {
        if (settingsDb.isOpen()) {
            settingsDb.close();
        }
        new SettingsDbDownloadTask(service, groupId, parentId).execute();
    }
}
