package standin;

import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;

/**
 * Stand-in for the device's media store (authority media), which Robolectric does not have: the
 * external images, video and audio collections as rows with the media store's column names, in an
 * in-memory SQLite database filled by the test. Tests register it with
 * {@code Robolectric.setupContentProvider(MediaProviderStandIn.class, "media")}.
 */
public class MediaProviderStandIn extends SqliteProviderStandIn {

    @Override
    protected String[] schema() {
        return new String[]{"CREATE TABLE media (_id INTEGER PRIMARY KEY AUTOINCREMENT, collection TEXT NOT NULL, _data TEXT,"
                + " _display_name TEXT, _size INTEGER, date_added INTEGER, date_modified INTEGER, mime_type TEXT)"};
    }

    /** content://media/external/images/media[/id] -> "images". */
    private static String collection(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    @Override
    protected String table(Uri uri) {
        return "media";
    }

    @Override
    protected String where(Uri uri, String selection) {
        String scoped = "collection = '" + collection(uri) + "'";
        if (uri.getPathSegments().size() > 3) {
            scoped += " AND _id = " + ContentUris.parseId(uri);
        }
        return and(selection, scoped);
    }

    @Override
    protected ContentValues row(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("collection", collection(uri));
        return row;
    }

    @Override
    protected Uri rowUri(Uri uri, String table, long id) {
        return ContentUris.withAppendedId(uri, id);
    }
}
