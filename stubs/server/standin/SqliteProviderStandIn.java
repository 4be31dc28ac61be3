package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Base of the device provider stand-ins that Robolectric does not have: the provider's rows in an
 * in-memory SQLite database, a table per content://authority/table[/id] URI. Each stand-in gives
 * its schema and, where its provider differs, its URI mapping and insert hook. Every change
 * notifies the URI's observers.
 */
public abstract class SqliteProviderStandIn extends ContentProvider {

    protected SQLiteDatabase db;

    /** The CREATE TABLE statements of the provider's tables. */
    protected abstract String[] schema();

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String table : schema()) {
            db.execSQL(table);
        }
        return true;
    }

    /** content://authority/table[/id] -> table. */
    protected String table(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    /** Adds "_id = <id>" for a content://authority/table/<id> URI. */
    protected String where(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 2) {
            return selection;
        }
        return and(selection, "_id = " + ContentUris.parseId(uri));
    }

    protected static String and(String selection, String scope) {
        return selection == null ? scope : "(" + selection + ") AND " + scope;
    }

    /** The row an insert through this URI stores. */
    protected ContentValues row(Uri uri, ContentValues values) {
        return values;
    }

    /** Called after a row was inserted, before observers are notified. */
    protected void inserted(String table, long id, ContentValues values) {
    }

    /** The URI of an inserted row. */
    protected Uri rowUri(Uri uri, String table, long id) {
        return ContentUris.withAppendedId(Uri.parse("content://" + uri.getAuthority() + "/" + table), id);
    }

    /** Tells the observers of a change through this URI: here those of the URI itself. */
    protected void changed(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        long id = db.insert(table, null, row(uri, values));
        if (id < 0) {
            return null;
        }
        inserted(table, id, values);
        changed(uri);
        return rowUri(uri, table, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = db.update(table(uri), values, where(uri, selection), selectionArgs);
        changed(uri);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = db.delete(table(uri), where(uri, selection), selectionArgs);
        changed(uri);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
