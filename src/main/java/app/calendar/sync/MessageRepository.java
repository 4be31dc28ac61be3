package app.calendar.sync;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import app.messages.Message;
import app.storage.MmsWriter;
import logging.Logger;

/**
 * Reads a message to back up from the SMS/MMS providers, and writes restored messages back into
 * them (SMS rows directly, MMS through MmsWriter).
 */
public class MessageRepository {

    private final Context context;

    public MessageRepository(Context context) {
        this.context = context;
    }

    /** The SMS or MMS with this provider id, or null when it is gone. */
    public Message getMessageToSend(int id, boolean mms) {
        Uri uri = Uri.parse(mms ? "content://mms/" : "content://sms/");
        Cursor row = context.getContentResolver().query(uri, null, "_id=?", new String[]{String.valueOf(id)}, null);
        if (row == null) {
            return null;
        }
        try {
            if (!row.moveToFirst()) {
                return null;
            }
            Message message = new Message();
            message.setId(id);
            message.setMms(mms);
            readFields(row, message.getFields());
            message.setType(row.getInt(row.getColumnIndexOrThrow(mms ? "msg_box" : "type")));
            long date = row.getLong(row.getColumnIndexOrThrow("date"));
            // MMS dates are stored in seconds, SMS dates in milliseconds.
            message.setDate(mms ? date * 1000 : date);
            message.setConversationId(row.getLong(row.getColumnIndexOrThrow("thread_id")));
            if (!mms) {
                message.setAddress(row.getString(row.getColumnIndexOrThrow("address")));
                message.setText(row.getString(row.getColumnIndexOrThrow("body")));
            } else {
                readMmsAddress(id, message);
                readMmsParts(id, message);
            }
            return message;
        } finally {
            row.close();
        }
    }

    private static void readFields(Cursor row, HashMap<String, String> into) {
        for (String column : row.getColumnNames()) {
            int index = row.getColumnIndex(column);
            if (row.getType(index) != Cursor.FIELD_TYPE_BLOB) {
                into.put(column, row.getString(index));
            }
        }
    }

    private void readMmsAddress(int id, Message message) {
        Cursor addresses = context.getContentResolver().query(Uri.parse("content://mms/" + id + "/addr"), null, null, null, null);
        if (addresses != null) {
            if (addresses.moveToFirst()) {
                message.setAddress(addresses.getString(addresses.getColumnIndexOrThrow("address")));
            }
            addresses.close();
        }
    }

    private void readMmsParts(int id, Message message) {
        Cursor parts = context.getContentResolver().query(Uri.parse("content://mms/part"), null, "mid=?", new String[]{String.valueOf(id)}, null);
        if (parts != null) {
            while (parts.moveToNext()) {
                HashMap<String, String> part = new HashMap<>();
                readFields(parts, part);
                if ("text/plain".equals(part.get("ct")) && message.getText() == null) {
                    message.setText(part.get("text"));
                }
                message.getParts().add(part);
            }
            parts.close();
        }
    }

    /**
     * Writes the messages of one restore page ({"messages":[...]} as postMessage sent them) into
     * the providers.
     */
    public void saveNewMessages(JSONObject page) throws JSONException {
        JSONArray messages = page.has("messages") ? page.getJSONArray("messages") : page.getJSONArray("Messages");
        for (int i = 0; i < messages.length(); i++) {
            JSONObject data = messages.getJSONObject(i);
            if (data.optBoolean("MMS")) {
                MmsWriter.insertMessage(context, data);
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("address", data.optString("Address"));
            values.put("body", data.optString("Text"));
            values.put("date", data.optLong("Date"));
            values.put("type", data.optInt("Type", 1));
            values.put("read", 1);
            if (context.getContentResolver().insert(Uri.parse("content://sms/"), values) == null) {
                Logger.warn("MessageRepository - SMS not written");
            }
        }
    }
}
