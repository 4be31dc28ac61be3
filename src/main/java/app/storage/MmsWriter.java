/*
 * Rebuilds an MMS from a JSON description in the Android telephony providers and returns the new
 * message id, or null when a data part or the address cannot be written. insertMessage looks up
 * the thread for the single Address and sorts Parts into one text part and a list of data parts.
 * It then inserts a placeholder SMS, the MMS header row, each data part's decoded bytes, the text
 * part and the address, in that order. The placeholder SMS is deleted on each return path.
 */
package app.storage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

public abstract class MmsWriter {

	/**
	 * Content type to file extension; insertMessage fills it, and insertTextPart reads it when a
	 * text part has no cid.
	 */
	private static HashMap contentTypeExtensions = new HashMap();

	private static Uri insertAddress(Context ctx, String messageId, String address, int mode) {
		ContentValues values = new ContentValues();

		values.put("address", address);
		values.put("charset", "106");  // charset UTF-8
		// mode is the msg_box header value: 1 picks address type 137, and any other value picks
		// 151.
		if( mode == 1 ) {
			values.put("type", 137);
		} else {
			values.put("type", 151);
		}

		Uri addrUri = Uri.parse("content://mms/" + messageId + "/addr");
		return ctx.getContentResolver().insert(addrUri, values);
	}
	private static Uri insertPart(Context ctx, String messageId, byte[] data, JSONObject part, String filePath) throws IOException {
		ContentValues values = new ContentValues();

		values.put("mid", messageId);
		values.put("ct", part.optString("ct"));
		values.put("cid", part.optString("cid"));

		Uri partUri = Uri.parse("content://mms/" + messageId + "/part");
		Uri resultUri = ctx.getContentResolver().insert(partUri, values);

		// The provider returns the new part's uri, which is then opened to write the binary
		// content.
		OutputStream out = ctx.getContentResolver().openOutputStream(resultUri);
		InputStream is = new ByteArrayInputStream(data);
		int count;
		int buffLength = 256;
		byte buf[] = new byte[buffLength];
		// Copies the decoded bytes in 256-byte chunks until read returns -1.
		while ((count = is.read(buf)) != -1) {
			out.write(buf, 0, count);
		}
		out.close();
		is.close();

		return resultUri;
	}

	private static Uri insertTextPart(Context ctx, String messageId, JSONObject part) {
		ContentValues values = new ContentValues();

		values.put("seq", part.optString("seq"));
		values.put("ct",  part.optString("ct"));
		values.put("chset", part.optString("chset"));
		// Without a cid, one is built from the text after PART_ in _data, minus its last
		// character, plus the extension looked up by lowercased content type. For example,
		// "/x/PART_12345" gives "1234". If _data has no PART_, the index error is caught and the
		// name part stays empty.
		if (part.optString("cid").isEmpty())
		{
			String namePart = "";
			try {
				namePart = part.optString("_data").split("PART_")[1];
				namePart = namePart.substring(0, namePart.length() - 1);
			} catch (IndexOutOfBoundsException e) {
			}
			
			// An unknown content type falls back to no extension, so the cid is the bare name
			// part.
			String extension = (String)contentTypeExtensions.get(part.optString("ct").toLowerCase(Locale.getDefault()));
			if (extension == null) extension = "";
			values.put("cid", namePart+extension);
		}
		else
		{
			values.put("cid", part.optString("cid"));
		}
		values.put("cl", part.optString("cl"));
		values.put("mid", messageId);

		String name = part.optString("name");
		// optString gives an empty string for a missing key, so name is written only when the JSON
		// supplies one.
		if (name != null && !name.isEmpty())
			values.put("name", name);

		values.put("text", part.optString("text"));

		Uri textPartUri = Uri.parse("content://mms/" + messageId + "/part");
		Uri resultUri = ctx.getContentResolver().insert(textPartUri, values);

		return resultUri;
	}

	/**
	 * Returns each part's _data string in list order, or null when parts is null, so the indexes
	 * line up with dataParts.
	 */
	private static List extractData(List parts) {
		List result = null;
		if (parts != null) {
			result = new ArrayList();
			for (JSONObject part : (List<JSONObject>) parts) {
				result.add(part.optString("_data"));
			}
		}
		return result;
	}

	public static String insertMessage(Context ctx, JSONObject data) {
		String tmpMid;
		ContentValues values = null;
		ContentValues temporaryValues = null;

		// The map is filled again on every call; the second put of the same key only replaces the
		// same value.
		contentTypeExtensions.put("audio\\/amr", ".amr");
		contentTypeExtensions.put("text\\/x-vcard", ".vcf");

		ContentResolver cr = ctx.getContentResolver();

		String[] recipients = new String[1];
		long threadId = 0;
		recipients[0] = data.optString("Address");

		// Asks the mms-sms provider for the thread of this recipient; threadId stays 0 when the
		// cursor is null or empty.
		Uri.Builder builder = Uri.parse("content://mms-sms/threadID").buildUpon();
		for (String recipient : recipients) {
			builder.appendQueryParameter("recipient", recipient);
		}

		Uri uri = builder.build();
		Cursor cursor = cr.query(uri, new String[] { "_id" }, null, null, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					threadId = cursor.getInt(0);
				}
			} finally {
				cursor.close();
			}
		}

		JSONObject txtPart = null;
		List<JSONObject> dataParts = null;
		try {
			JSONArray parts = data.getJSONArray("Parts");
			for (int x = 0; x < parts.length(); x++) {
				JSONObject jsonpart = parts.getJSONObject(x);
				// application/smil is skipped, and text/plain becomes the single text part, with a
				// later one replacing an earlier one. Any other part with a non-empty _data or an
				// image/ type joins dataParts in order. A missing Parts array ends sorting through
				// the caught JSONException.
				if (jsonpart.optString("ct") != null && !jsonpart.optString("ct").equals("null") && !jsonpart.optString("ct").equals("") && jsonpart.optString("ct").equals("application/smil")) {
					// the SMIL layout part is not copied
				} else if (jsonpart.optString("ct") != null && !jsonpart.optString("ct").equals("null") && !jsonpart.optString("ct").equals("") && jsonpart.optString("ct").equals("text/plain")) {
					txtPart = jsonpart;
				} else if ((jsonpart.optString("_data") != null && !jsonpart.optString("_data").equals("null") && !jsonpart.optString("_data").equals("")) || (jsonpart.optString("ct") != null && !jsonpart.optString("ct").equals("null") && !jsonpart.optString("ct").equals("")
						&& jsonpart.optString("ct").contains("image/"))) {
					if (dataParts == null)
						dataParts = new ArrayList();
					dataParts.add(jsonpart);
				}
			}

		} catch (JSONException e) {
		}

		List dataStrings = extractData(dataParts);
		List bytes = new ArrayList();
		List files = new ArrayList();

		if (dataStrings != null) {
			String[] splittedDataWithName;
			for (String line : (List<String>) dataStrings) {
				// Only _data values that contain the separator are kept. The text before it is
				// taken as a file name and the text after it as Base64 bytes, each trimmed. Other
				// values are dropped, so bytes can hold fewer entries than dataParts.
				if ((line == null || line.isEmpty() || line.equals("null"))) {
					continue;
				} else if (line.contains(" ###===---==### ")) {
					splittedDataWithName = line.split(" ###===---==### ");
					splittedDataWithName[0] = splittedDataWithName[0].trim();
					splittedDataWithName[1] = splittedDataWithName[1].trim();
					files.add(splittedDataWithName[0]);
					bytes.add(splittedDataWithName[1]);
				}
			}
		}

		// Placeholder SMS in the same thread, inserted before the MMS row and deleted before each
		// return below.
		temporaryValues = new ContentValues();
		temporaryValues.put("thread_id", threadId);
		temporaryValues.put("body", "temporary data ...");

		Uri u = ctx.getContentResolver().insert(Uri.parse("content://sms/sent"), temporaryValues);

		// The header object is read from Fields when that key holds an object, otherwise from
		// fields.
		JSONObject fields = data.optJSONObject(data.optJSONObject("Fields") == null ? "fields" : "Fields");

		// Sums the decoded sizes of all kept data parts for exp; for example, parts of 1000 and
		// 2500 bytes give 3500.
		int totalSize = 0;
		for ( int x = 0 ; x < bytes.size(); x++ ) {
			byte[] binBytes = Base64.decode((String) bytes.get(x), Base64.DEFAULT);
			totalSize += binBytes.length;
		}

		values = new ContentValues();
		values.put("thread_id", threadId);
		values.put("ct_t", "application/vnd.wap.multipart.related");
		values.put("sub", fields.optString("sub"));
		// Numeric header values arrive as strings; an empty or non-numeric one throws
		// NumberFormatException out of insertMessage.
		values.put("date", Long.valueOf(fields.optString("date")));
		values.put("seen", Integer.valueOf(fields.optString("seen")));
		int mode = Integer.parseInt(fields.optString("msg_box"));
		values.put("msg_box", mode);
		values.put("read", Integer.valueOf(fields.optString("read")));
		values.put("sub_cs", Integer.valueOf(106)); // charset UTF-8
		values.put("m_cls", fields.optString("m_cls"));
		values.put("exp", Integer.valueOf(totalSize));
		values.put("m_type", Integer.valueOf(fields.optString("m_type")));
		values.put("v", Integer.valueOf(19));
		values.put("pri", Integer.valueOf(fields.optString("pri")));
		values.put("tr_id", fields.optString("tr_id"));
		values.put("resp_st", Integer.valueOf(128));
		values.put("m_id", fields.optString("m_id"));

		Uri res = Uri.parse("content://mms");
		// The new MMS id is the last path segment of the returned uri, and every part and the
		// address are written under it.
		tmpMid = ctx.getContentResolver().insert(res, values).getLastPathSegment().trim();

		if (dataParts != null) {
			try {
				// dataParts, bytes and files are paired by index. Any failure deletes the MMS row
				// and the placeholder SMS and returns null.
				for (int x = 0; x < (dataParts.size()); x++) {
					insertPart(ctx, tmpMid, Base64.decode((String) bytes.get(x), Base64.DEFAULT), dataParts.get(x), (String) files.get(x));
				}
			} catch (Exception e) {
				Logger.tag("error").error("Exception while adding image part data");
				e.printStackTrace();
				ctx.getContentResolver().delete(Uri.parse("content://mms/" + tmpMid), null, null);
				if (u != null)
					ctx.getContentResolver().delete(u, null, null);
				return null;
			}
		}

		if (txtPart != null) {
			try {
				// A failed text part deletes only the placeholder SMS; the MMS row is kept and the
				// address is still inserted.
				insertTextPart(ctx, tmpMid, txtPart);
			} catch (Exception e) {
				Logger.tag("error").error("Exception while adding text part data");
				if (u != null)
					ctx.getContentResolver().delete(u, null, null);
				e.printStackTrace();
			}
		}

		try {
			// An address failure returns null after deleting the placeholder SMS, leaving the MMS
			// row and its parts in place.
			insertAddress(ctx, tmpMid, data.optString("Address"), mode);
		} catch (Exception e) {
			Logger.tag("error").error("Exception while adding MMS addresses");
			e.printStackTrace();
			if (u != null)
				ctx.getContentResolver().delete(u, null, null);
			return null;
		}

		if (u != null)
			ctx.getContentResolver().delete(u, null, null);
		return tmpMid;

	}
}
