package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Stand-in for the device's media store (authority media), which Robolectric does not have: the
 * external images, video and audio collections as rows with the media store's column names, in an
 * in-memory SQLite database filled by the test. Tests register it with
 * {@code Robolectric.setupContentProvider(MediaProviderStandIn.class, "media")}.
 */
public class MediaProviderStandIn extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY AUTOINCREMENT, collection TEXT NOT NULL, _data TEXT,"
                + " _display_name TEXT, _size INTEGER, date_added INTEGER, date_modified INTEGER, mime_type TEXT)");
        return true;
    }

    /** content://media/external/images/media[/id] -> "images". */
    private static String collection(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    private static String where(Uri uri, String selection) {
        String scoped = "collection = '" + collection(uri) + "'";
        if (uri.getPathSegments().size() > 3) {
            scoped += " AND _id = " + ContentUris.parseId(uri);
        }
        return selection == null ? scoped : "(" + selection + ") AND " + scoped;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("media", projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("collection", collection(uri));
        long id = db.insert("media", null, row);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = db.update("media", values, where(uri, selection), selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = db.delete("media", where(uri, selection), selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
