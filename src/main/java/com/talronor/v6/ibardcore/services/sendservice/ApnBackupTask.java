package com.talronor.v6.ibardcore.services.sendservice;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import logging.Logger;
import app.resources.StringRes2;

/**
 * Copies every row of the telephony carriers provider into a local APNs.db, then chains
 * ApnDownloadTask.
 */
public class ApnBackupTask extends SendTask {
    private final IBCSendService service;
    private final int groupId;
    private final int parentId;
    private SQLiteDatabase apnDb;
    private final File apnDbFile;

    ApnBackupTask(final IBCSendService service, final int groupId, final int parentId) {
        super(service.getApplicationContext());
        this.service = service;
        this.groupId = groupId;
        this.parentId = parentId;
        apnDbFile = new File(context.getFilesDir().getAbsolutePath() + "/APNs.db");
        try {
            // A failure to open the database is only logged here.
            if (apnDb == null || !apnDb.isOpen()) {
                apnDb = SQLiteDatabase.openOrCreateDatabase(apnDbFile, null);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    protected void runInBackground() {
        try (final Cursor cursor = context.getContentResolver().query(Uri.parse("content://telephony/carriers"), null, null, null, null)) {
            if (Thread.currentThread().isInterrupted()) {
                cancelTask();
                return;
            }
            final List<String> apnColumns = new ArrayList<>();
            if (apnDb.isOpen() && cursor != null) {
                // The APN table is created only on the first run, with one TEXT column per
                // provider column. Its schema then stays fixed even if the provider's columns
                // change.
                try (final Cursor valuesCursor = apnDb.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = 'APN'", null)) {
                    if (valuesCursor.getCount() == 0) {
                        final StringBuilder builder = new StringBuilder("CREATE TABLE APN(");
                        final String[] columnNames = cursor.getColumnNames();
                        for (final String name : columnNames) {
                            builder.append(name);
                            builder.append(" TEXT,");
                        }
                        // Drops the trailing comma. For columns _id and apn the statement becomes
                        // "CREATE TABLE APN(_id TEXT,apn TEXT)".
                        builder.setLength(builder.length() - 1);
                        builder.append(')');
                        apnDb.execSQL(builder.toString());
                    }
                }
                try (final Cursor apnCursor = apnDb.rawQuery("select * from APN limit 0", null)) {
                    apnColumns.addAll(Arrays.asList(apnCursor.getColumnNames()));
                }
            }

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    if (Thread.currentThread().isInterrupted()) {
                        cancelTask();
                        return;
                    }
                    final ContentValues values = new ContentValues();
                    for (final String name : cursor.getColumnNames()) {
                        if (apnColumns.contains(name)) {
                            values.put(name, cursor.getString(cursor.getColumnIndex(name)));
                        }
                    }
                    if (apnDb.isOpen()) {
                        // Upsert keyed on the provider's _id. Rows copied before are overwritten
                        // and new ones are inserted; rows since deleted from the provider stay in
                        // the local copy.
                        final int numUpdated = apnDb.update("APN", values, "_id=?", new String[]{String.valueOf(cursor.getString(cursor.getColumnIndex("_id")))});
                        if (numUpdated == 0) {
                            apnDb.insert("APN", null, values);
                        }
                    }
                }
            }
        } finally {
            apnDb.close();
        }
    }

    @Override
    protected void onError() {
        // The error notification appears only when Wi-Fi is not allowed. The sync-in-progress flag
        // is cleared either way.
        if (!service.isWifiAllowed()) {
            runOnUiThread(() -> getApp().showNotificationText(context.getString(StringRes2.syncErrorMessage)));
        }
        service.setSyncInProgress(false);
    }

    @Override
    protected void onComplete() {
        // Chains the download task with the same group and parent ids.
        new ApnDownloadTask(service, groupId, parentId).execute();

    }
}
