package app.observers;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.talronor.v6.ibardcore.IBCApplication;

import java.util.ArrayList;
import java.util.HashMap;

import app.messages.Message;
import app.storage.BackupDatabase;
import app.storage.FlagItem;

/**
 * Singleton that mirrors MMS ids into the database as enabled FlagItems, passing true to
 * findMessage and deleteMessage where SmsObserver passes false.
 */
public class MmsObserver extends ContentObserver {
	private static MmsObserver instance;
	private Context context;
	private BackupDatabase database;
	private HashMap messageCache;
	private int userId;

	private MmsObserver(Handler handler, Context context) {
		super(handler);
		this.context = context;
		this.messageCache = new HashMap();
		this.database = ((IBCApplication)this.context
				.getApplicationContext()).obtainController();
		this.userId = ((IBCApplication)this.context
				.getApplicationContext()).getGroupIdValue();
		// The first import runs only while the "BuildMmsBase" preference is absent.
		if (!this.database.hasPreference("BuildMmsBase", this.userId)) {
			importAll();
			this.database.setPreferenceValue("BuildMmsBase", "0", this.userId);
		}
		onChange(false);
	}

	public static synchronized MmsObserver getInstance(Handler handler,
			Context context) {
		if (instance == null)
			instance = new MmsObserver(handler, context);
		instance.onChange(false);
		return instance;
	}

	@Override
	public boolean deliverSelfNotifications() {
		// Unlike the other observers, changes caused by this observer itself are also delivered to
		// onChange.
		return true;
	}

	public Message loadMessage(int id) {
		Message message = null;
		Cursor mmsCursor = this.context.getContentResolver().query(
				Uri.parse("content://mms/"), null, "_id=" + id, null,
				null);
		if (mmsCursor != null) {
			if (mmsCursor.moveToFirst()) {
				message = new Message();
				message.setId(mmsCursor.getInt(mmsCursor
						.getColumnIndex("_id")));
			}
			mmsCursor.close();
		}
		return message;
	}

	public void importAll() {
		Uri mmsUri = Uri.parse("content://mms");
		Cursor mmsCursor = this.context.getContentResolver().query(mmsUri, null, null, null, null);
		if (mmsCursor == null)
			return;
		while (mmsCursor.moveToNext()) {
			Message message = new Message();
			message.setId(mmsCursor.getInt(mmsCursor
					.getColumnIndex("_id")));
			FlagItem flagItem = new FlagItem(message.getId());
			flagItem.setDirty(true);
			flagItem.setEnabled(true);
			if (this.database.findMessage(message.getId(), true, userId) == null)
				this.database.insertMessage(flagItem, userId);
			// Fills messageCache with each id as key and its Message as value.
			this.messageCache.put(Integer.valueOf(message.getId()),
					message);
		}
		mmsCursor.close();
	}

	/**
	 * The callback's onDone runs in finally, so it fires even when the query or a database call
	 * throws.
	 */
	public void syncMms(final SmsObserver.SyncCallback callback) {
		try {
			try (Cursor mmsCursor = this.context.getContentResolver().query(
					Uri.parse("content://mms/"), null, null, null, null)) {
				Cursor databaseCursor = this.database.queryMmsMessages(userId);
				if (mmsCursor != null) {
					if (mmsCursor.getCount() > 0) {
						while(mmsCursor.moveToNext()){
							//if message do not exists in database
							if(this.database.findMessage(mmsCursor.getInt(mmsCursor.getColumnIndex("_id")), true, userId) == null){
								// We found first message that do not exists in database. So add only one to database.
								FlagItem flagItem = new FlagItem(mmsCursor.getInt(mmsCursor.getColumnIndex("_id")));
								flagItem.setEnabled(true);
								flagItem.setDirty(true);
								this.database.insertMessage(flagItem, userId);
								// Only the first missing id is added per call, so a backlog of N
								// new messages needs N passes to catch up.
								break;
							}
						}
					}
					if (databaseCursor.getCount() > 0) {
						while (databaseCursor.moveToNext()) {
							// Each stored id is checked with its own provider query, so this loop
							// costs one query per stored message.
							Message message = loadMessage(databaseCursor.getInt(databaseCursor.getColumnIndex("_id")));
							if (message == null) {
								this.database.deleteMessage(databaseCursor.getInt(databaseCursor.getColumnIndex("_id")), true, userId);
							}
						}
					} else if (mmsCursor.getCount() == databaseCursor.getCount()) {
						ArrayList<Integer> deviceMessages = new ArrayList<Integer>();
						while (mmsCursor.moveToNext()){
							deviceMessages.add(mmsCursor.getInt(mmsCursor.getColumnIndex("_id")));
						}
						while (databaseCursor.moveToNext()){
							int messageId = databaseCursor.getInt(mmsCursor.getColumnIndex("_id"));
							if(!deviceMessages.contains(messageId)){
								this.database.deleteMessage(databaseCursor.getInt(databaseCursor.getColumnIndex("_id")), true, userId);
								break;
							}
						}
						mmsCursor.moveToFirst();
						while (mmsCursor.moveToNext()) {
							if (this.database.findMessage(mmsCursor.getInt(mmsCursor.getColumnIndex("_id")), true, userId) == null) {
								FlagItem flagItem = new FlagItem(mmsCursor.getInt(mmsCursor.getColumnIndex("_id")));
								flagItem.setEnabled(true);
								flagItem.setDirty(true);
								this.database.insertMessage(flagItem, userId);
								break;
							}
						}
					}
					databaseCursor.close();
				}
			}
		} finally {
			callback.onDone();
		}
	}

	@Override
	public void onChange(boolean selfChange) {
		Cursor cursor = this.context.getContentResolver().query(
				Uri.parse("content://mms/"), null, null, null, null);
		Cursor databaseCursor = this.database.queryMmsMessages(userId);
		if (cursor != null) {
			// More provider rows than stored rows adds the first missing id. Equal counts drop the
			// first stored id absent on the device and then add one missing id, which covers one
			// delete paired with one insert. Fewer provider rows drops every stored id that no
			// longer loads.
			if (cursor.getCount() > databaseCursor.getCount()) {
				// Entry added
				// Find added ones
				while(cursor.moveToNext()){
					//if message do not exists in database
					if(this.database.findMessage(cursor.getInt(cursor.getColumnIndex("_id")), true, userId) == null){
						// We found first message that do not exists in database. So add only one to database.
						FlagItem flagItem = new FlagItem(cursor.getInt(cursor.getColumnIndex("_id")));
						flagItem.setEnabled(true);
						flagItem.setDirty(true);
						this.database
								.insertMessage(flagItem, userId);
						break;
					}
				}
			} else if (cursor.getCount() >= databaseCursor.getCount()) {
				ArrayList<Integer> deviceMessages = new ArrayList<Integer>();
				while (cursor.moveToNext()){
					deviceMessages.add(cursor.getInt(cursor.getColumnIndex("_id")));
				}
				while (databaseCursor.moveToNext()){
					int messageId = databaseCursor.getInt(cursor.getColumnIndex("_id"));
					if(!deviceMessages.contains(messageId)){
						this.database.deleteMessage(databaseCursor.getInt(databaseCursor.getColumnIndex("_id")), true, userId);
						break;
					}
				}
				cursor.moveToFirst();
				while (cursor.moveToNext()) {
					if (this.database.findMessage(cursor.getInt(cursor.getColumnIndex("_id")), true, userId) == null) {
						FlagItem flagItem = new FlagItem(cursor.getInt(cursor.getColumnIndex("_id")));
						flagItem.setEnabled(true);
						flagItem.setDirty(true);
						this.database.insertMessage(flagItem,userId);
						break;
					}
				}
			} else {
				while (databaseCursor.moveToNext()) {
					Message message = loadMessage(databaseCursor.getInt(databaseCursor.getColumnIndex("_id")));
					if (message == null) {
						this.database.deleteMessage(databaseCursor.getInt(databaseCursor.getColumnIndex("_id")), true, userId);
					}
				}
			}
			databaseCursor.close();
			cursor.close();
		}
	}
}
