package standin;

import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;

import java.util.List;

/**
 * Stand-in for the device's SMS and MMS providers (authorities sms and mms), which Robolectric does
 * not have: messages in an in-memory SQLite database with the provider's column names
 * (content://sms/ and content://mms/ rows, content://mms/part parts, content://mms/<id>/addr
 * addresses). Tests register it once per authority with
 * {@code Robolectric.setupContentProvider(MessagesProviderStandIn.class, "sms")}.
 */
public class MessagesProviderStandIn extends SqliteProviderStandIn {

    @Override
    protected String[] schema() {
        return new String[]{
                "CREATE TABLE sms (_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER NOT NULL DEFAULT 1, address TEXT,"
                        + " date INTEGER, date_sent INTEGER NOT NULL DEFAULT 0, read INTEGER NOT NULL DEFAULT 0, type INTEGER, body TEXT)",
                "CREATE TABLE mms (_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER NOT NULL DEFAULT 1, date INTEGER,"
                        + " msg_box INTEGER, read INTEGER NOT NULL DEFAULT 0, seen INTEGER NOT NULL DEFAULT 0, sub TEXT, sub_cs INTEGER,"
                        + " ct_t TEXT, m_cls TEXT, exp INTEGER, m_type INTEGER, v INTEGER, pri INTEGER, tr_id TEXT, resp_st INTEGER, m_id TEXT)",
                "CREATE TABLE part (_id INTEGER PRIMARY KEY AUTOINCREMENT, mid INTEGER, seq INTEGER, ct TEXT, chset TEXT, cid TEXT,"
                        + " cl TEXT, name TEXT, text TEXT, _data TEXT)",
                "CREATE TABLE addr (_id INTEGER PRIMARY KEY AUTOINCREMENT, msg_id INTEGER, address TEXT, type INTEGER, charset TEXT)"};
    }

    /** content://sms/, content://sms/<id>, content://mms/part, content://mms/<id>/part, content://mms/<id>/addr. */
    @Override
    protected String table(Uri uri) {
        List<String> path = uri.getPathSegments();
        if (path.isEmpty() || path.get(0).matches("\\d+")) {
            return path.size() > 1 ? path.get(1) : uri.getAuthority();
        }
        return path.get(0);
    }

    @Override
    protected String where(Uri uri, String selection) {
        List<String> path = uri.getPathSegments();
        if (path.isEmpty() || !path.get(0).matches("\\d+")) {
            return selection;
        }
        return and(selection, (path.size() > 1 ? "msg_id = " : "_id = ") + path.get(0));
    }

    @Override
    protected ContentValues row(Uri uri, ContentValues values) {
        List<String> path = uri.getPathSegments();
        if (path.size() > 1 && path.get(0).matches("\\d+")) {
            // content://mms/<id>/addr and /part: the message is the one the address names
            values.put(path.get(1).equals("addr") ? "msg_id" : "mid", path.get(0));
        }
        return values;
    }

    @Override
    protected Uri rowUri(Uri uri, String table, long id) {
        return ContentUris.withAppendedId(Uri.parse("content://" + uri.getAuthority() + "/"), id);
    }
}
