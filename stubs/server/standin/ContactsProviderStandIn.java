package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Stand-in for the device's contacts provider (authority com.android.contacts), which Robolectric
 * does not have: raw contacts and their data rows in an in-memory SQLite database, with the
 * provider's column names. A raw contact's version goes up with every change of its data, and its
 * aggregate contact id is its own id. Tests register it with
 * {@code Robolectric.setupContentProvider(ContactsProviderStandIn.class, "com.android.contacts")}.
 */
public class ContactsProviderStandIn extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
                + " version INTEGER NOT NULL DEFAULT 1, deleted INTEGER NOT NULL DEFAULT 0, account_type TEXT, account_name TEXT)");
        StringBuilder data = new StringBuilder("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER NOT NULL, mimetype TEXT");
        for (int i = 1; i <= 14; i++) {
            data.append(", data").append(i).append(" TEXT");
        }
        data.append(", data15 BLOB)");
        db.execSQL(data.toString());
        return true;
    }

    private static String table(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    /** Adds "_id = <id>" for a content://.../table/<id> URI. */
    private static String where(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 2) {
            return selection;
        }
        String byId = "_id = " + ContentUris.parseId(uri);
        return selection == null ? byId : "(" + selection + ") AND " + byId;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        long id = db.insert(table, null, values);
        if (id < 0) {
            return null;
        }
        if (table.equals("raw_contacts")) {
            db.execSQL("UPDATE raw_contacts SET contact_id = _id WHERE _id = ?", new Object[]{id});
        } else {
            touch(values.getAsLong("raw_contact_id"));
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(Uri.parse("content://com.android.contacts/" + table), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = db.update(table(uri), values, where(uri, selection), selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = table(uri);
        if (table.equals("data")) {
            Cursor owners = db.query("data", new String[]{"raw_contact_id"}, where(uri, selection), selectionArgs, null, null, null);
            while (owners.moveToNext()) {
                touch(owners.getLong(0));
            }
            owners.close();
        }
        int count = db.delete(table, where(uri, selection), selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    private void touch(Long rawContactId) {
        if (rawContactId != null) {
            db.execSQL("UPDATE raw_contacts SET version = version + 1 WHERE _id = ?", new Object[]{rawContactId});
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
