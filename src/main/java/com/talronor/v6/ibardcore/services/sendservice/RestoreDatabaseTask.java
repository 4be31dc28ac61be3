package com.talronor.v6.ibardcore.services.sendservice;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.talronor.v6.ibardcore.IBCApplication;

import actions.LookupByNameAction;
import actions.ReadRecordAction;
import app.resources.StringRes2;
import app.storage.BackupDatabase;
import logging.Logger;
import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Downloads the remote APNs.db into temp.db, writes its APN rows into the telephony carriers
 * provider, then deletes temp.db.
 */
public class RestoreDatabaseTask extends SendTask {
    private final IBCSendService service;
    private final BackupDatabase repository;
    private final int groupId;
    private final int parentId;

    RestoreDatabaseTask(final IBCSendService service, final int groupId, final int parentId) {
        super(service.getApplicationContext());
        this.service = service;
        repository = ((IBCApplication) service.getApplicationContext()).obtainController();
        this.groupId = groupId;
        this.parentId = parentId;
    }

    @SneakyThrows
    @Override
    protected void runInBackground() {
        // The last check time is used as the remote parent id. A value of 0, whether the instance
        // is missing or the time was never set, triggers a lookup of "/APN".
        long lastCheckTime = 0L;
        if (IBCApplication.getInstance() != null) {
            lastCheckTime = IBCApplication.getInstance().getLastCheckTime();
        }
        // This local shadows the parentId field. onComplete uses the field, which holds the int
        // passed to the constructor.
        long parentId = lastCheckTime;
        if (parentId == 0) {
            Logger.info("SendFilesTask/02/parentId restoration");
            final LookupByNameAction lookup = new LookupByNameAction(context, "/APN");
            parentId = lookup.fetch().optLong("ParentId");
        }
        final ReadRecordAction action = new ReadRecordAction(context, parentId, "APNs.db");
        final JSONObject result = action.fetch();
        final long fileId = result.optLong("FileId");
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final String dbPath = prefs.getString("DBPath", context.getFilesDir().getAbsolutePath());
        if (Thread.currentThread().isInterrupted()) {
            cancelTask();
            return;
        }
        // The lambda returns 1 after a finished copy, 401 on HTTP 401 or any IOException, 3 on
        // HTTP 403, and 0 on any other exception. The code below runs after it whatever it
        // returned.
        service.getServiceHandle().executeIntWithRetry(context, token -> {
            try {
                final String CompleteUrl = IBCSendService.getMobileFilePath() + "?token=" + token + "&fileId=" + fileId;
                final URL url = new URL(CompleteUrl);
                // The response code is read from this connection. The body is read through a
                // second connection that url.openStream opens.
                HttpURLConnection huc = (HttpURLConnection) url.openConnection();
                huc.connect();
                if (huc.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    return 401;
                }
                if (huc.getResponseCode() == HttpURLConnection.HTTP_FORBIDDEN) {
                    return 3;
                }
                // Any earlier temp.db is deleted so the file holds only this download.
                final File output = new File(dbPath + "/temp.db");
                if (output.exists()) {
                    output.delete();
                }
                try (final InputStream inputStream = new BufferedInputStream(url.openStream());
                     final OutputStream outputStream = new FileOutputStream(output)) {
                    final byte[] data = new byte[1024];
                    int bytesRead;
                    // read from the url and write to the destination file
                    while ((bytesRead = inputStream.read(data)) != -1) {
                        if (Thread.currentThread().isInterrupted()) {
                            break;
                        }
                        outputStream.write(data, 0, bytesRead);
                    }
                    outputStream.flush();
                }
                return 1;
            } catch (IOException e) {
                Logger.error(e);
                return 401;
            } catch (Exception e) {
                Logger.error(e);
                return 0;
            }
        });
        // openOrCreateDatabase creates an empty temp.db when no download arrived. That file has no
        // APN table, so nothing is restored from it.
        final String DatabasePath = prefs.getString("DBPath", context.getFilesDir().getAbsolutePath()) + "/temp.db";
        final SQLiteDatabase apnDb = SQLiteDatabase.openOrCreateDatabase(new File(DatabasePath), null);
        try (final Cursor valuesCursor = apnDb.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = 'APN'", null)) {
            if (valuesCursor.moveToFirst()) {
                final ContentResolver resolver = context.getContentResolver();
                try (final Cursor cursor = apnDb.query("APN", null, null, null, null, null, null)) {
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            final ContentValues values = new ContentValues();
                            if (Thread.currentThread().isInterrupted()) {
                                break;
                            }
                            for (final String columnName : cursor.getColumnNames()) {
                                // _id is left out of the values, so an inserted row gets the
                                // provider's own id. The backed-up _id is used only to match an
                                // existing row.
                                if (!columnName.equals("_id")) {
                                    values.put(columnName, cursor.getString(cursor.getColumnIndex(columnName)));
                                }
                            }
                            try {
                                // Upsert by _id. The first exception from the provider stops the
                                // remaining rows.
                                final int numUpdated = resolver.update(Uri.parse("content://telephony/carriers"), values, "_id=?", new String[]{cursor.getString(cursor.getColumnIndex("_id"))});
                                if (numUpdated == 0) {
                                    resolver.insert(Uri.parse("content://telephony/carriers"), values);
                                }
                            } catch (Exception e) {
                                Logger.error(e);
                                break;
                            }
                        }
                    }
                }
            }
        }
        apnDb.close();
        // temp.db is deleted only after the database handle is closed.
        final File dbFile = new File(dbPath + "/temp.db");
        if (dbFile.exists()) {
            dbFile.delete();
        }
    }

    @Override
    protected void onError() {
        if (!service.isWifiAllowed()) {
            getApp().showNotificationText(context.getString(StringRes2.syncErrorMessage));
        }
        service.setSyncInProgress(false);
    }

    @Override
    protected void onComplete() {
        // This uses the constructor's parentId, not the id looked up in runInBackground.
        repository.deleteSendTask(parentId, true, groupId);
        cancelTask();
        service.startNextTask();
    }
}
