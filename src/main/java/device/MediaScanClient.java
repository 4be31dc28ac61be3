/*
 * Runs a media scan for one path. When the platform indexes the file as image, audio or video, a
 * RecordItem for it goes into the BackupDatabase from IBCApplication under the getGroupIdValue id,
 * unless that path already has a record. setConnection must be called before connecting, because
 * both callbacks use the connection.
 */
package device;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.talronor.v6.ibardcore.IBCApplication;

import app.storage.BackupDatabase;
import app.storage.RecordItem;

public class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    MediaScannerConnection connection;
    String filePath;
    Context context;

    public MediaScanClient(String path, Context context) {
        this.filePath = path;
        this.context = context;
    }

    public void setConnection(MediaScannerConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onMediaScannerConnected() {
        connection.scanFile(filePath, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        BackupDatabase database = ((IBCApplication) context.getApplicationContext()).obtainController();
        int userId = ((IBCApplication) context.getApplicationContext()).getGroupIdValue();
        int flag = 0;

        // A null uri means the scan produced no media entry: no query runs, String.valueOf gives
        // "null" so the kind stays 0, and only the disconnect check is left. A uri containing
        // "images" gives kind 1.
        Cursor cursor = uri == null ? null : context.getContentResolver().query(uri, null, null, null, null);
        // 1 = image, 2 = audio, 3 = video, 0 = other media
        if (String.valueOf(uri).contains("images"))
            flag = 1;
        else if (String.valueOf(uri).contains("audio"))
            flag = 2;
        else if (String.valueOf(uri).contains("video"))
            flag = 3;

        if (cursor != null) {
            if (flag != 0) {
                if (cursor.moveToFirst()) {
                    // Looks up the path with this id first, so rescanning a file that is already
                    // stored changes nothing.
                    if(database.findFileByPath(path, userId) == null) {
                        // The record takes the MediaStore row _ID as its id, DATA as its name and
                        // DISPLAY_NAME as its description.
                        RecordItem file = new RecordItem(cursor.getInt(cursor
                                .getColumnIndex(MediaStore.MediaColumns._ID)));
                        file.setDeleted(false);
                        file.setDescription(cursor.getString(cursor
                                .getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)));
                        file.setName(cursor.getString(cursor
                                .getColumnIndex(MediaStore.MediaColumns.DATA)));
                        file.setSize(cursor.getInt(cursor
                                .getColumnIndex(MediaStore.MediaColumns.SIZE)));
                        file.setCreated(cursor.getInt(cursor
                                .getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)));
                        file.setModified(cursor.getInt(cursor
                                .getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)));
                        file.setFlags(flag);
                        database.insertFile(file, userId);
                    }

                }
            }
            cursor.close();
        }
        // Only the callback for the path this client was built with disconnects, so scans of other
        // paths on the same connection leave it open.
        if (path.equals(filePath)){
            connection.disconnect();
        }

    }
}
