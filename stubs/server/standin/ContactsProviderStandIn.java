package standin;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Stand-in for the device's contacts provider (authority com.android.contacts), which Robolectric
 * does not have: raw contacts and their data rows in an in-memory SQLite database, with the
 * provider's column names. A raw contact's version goes up with every change of its data, and its
 * aggregate contact id is its own id. Like the provider, every change is announced to the whole
 * authority. Tests register it with
 * {@code Robolectric.setupContentProvider(ContactsProviderStandIn.class, "com.android.contacts")}.
 */
public class ContactsProviderStandIn extends SqliteProviderStandIn {

    @Override
    protected String[] schema() {
        StringBuilder data = new StringBuilder("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER NOT NULL, mimetype TEXT");
        for (int i = 1; i <= 14; i++) {
            data.append(", data").append(i).append(" TEXT");
        }
        data.append(", data15 BLOB)");
        return new String[]{
                "CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
                        + " version INTEGER NOT NULL DEFAULT 1, deleted INTEGER NOT NULL DEFAULT 0, account_type TEXT, account_name TEXT)",
                data.toString()};
    }

    @Override
    protected void inserted(String table, long id, ContentValues values) {
        if (table.equals("raw_contacts")) {
            db.execSQL("UPDATE raw_contacts SET contact_id = _id WHERE _id = ?", new Object[]{id});
        } else {
            touch(values.getAsLong("raw_contact_id"));
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        touchOwners(uri, selection, selectionArgs);
        return super.update(uri, values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        touchOwners(uri, selection, selectionArgs);
        return super.delete(uri, selection, selectionArgs);
    }

    /**
     * The provider notifies its authority, and the platform passes that on to the observers of
     * every URI under it; Robolectric passes a notice only to the observers of the URI notified
     * (and of the URIs above it that watch descendants), so the authority and each of its tables'
     * URIs are notified here.
     */
    @Override
    protected void changed(Uri uri) {
        for (Uri each : new Uri[]{ContactsContract.AUTHORITY_URI, ContactsContract.Contacts.CONTENT_URI,
                ContactsContract.RawContacts.CONTENT_URI, ContactsContract.Data.CONTENT_URI}) {
            super.changed(each);
        }
    }

    /** The raw contacts owning the data rows selected: their version goes up. */
    private void touchOwners(Uri uri, String selection, String[] selectionArgs) {
        if (table(uri).equals("data")) {
            Cursor owners = db.query("data", new String[]{"raw_contact_id"}, where(uri, selection), selectionArgs, null, null, null);
            while (owners.moveToNext()) {
                touch(owners.getLong(0));
            }
            owners.close();
        }
    }

    private void touch(Long rawContactId) {
        if (rawContactId != null) {
            db.execSQL("UPDATE raw_contacts SET version = version + 1 WHERE _id = ?", new Object[]{rawContactId});
        }
    }
}
