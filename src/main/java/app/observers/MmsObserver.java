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

	private MmsObserver(Handler paramHandler, Context paramContext) {
		super(paramHandler);
		this.context = paramContext;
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

	public static synchronized MmsObserver getInstance(Handler paramHandler,
			Context paramContext) {
		if (instance == null)
			instance = new MmsObserver(paramHandler, paramContext);
		instance.onChange(false);
		return instance;
	}

	@Override
	public boolean deliverSelfNotifications() {
		// Unlike the other observers, changes caused by this observer itself are also delivered to
		// onChange.
		return true;
	}

	public Message loadMessage(int paramInt) {
		Message message = null;
		Cursor localCursor = this.context.getContentResolver().query(
				Uri.parse("content://mms/"), null, "_id=" + paramInt, null,
				null);
		if (localCursor != null) {
			if (localCursor.moveToFirst()) {
				message = new Message();
				message.setId(localCursor.getInt(localCursor
						.getColumnIndex("_id")));
			}
			localCursor.close();
		}
		return message;
	}

	public void importAll() {
		Uri localUri = Uri.parse("content://mms");
		Cursor localCursor = this.context.getContentResolver().query(localUri, null, null, null, null);
		if (localCursor == null)
			return;
		while (localCursor.moveToNext()) {
			Message localMessage = new Message();
			localMessage.setId(localCursor.getInt(localCursor
					.getColumnIndex("_id")));
			FlagItem localFlagItem = new FlagItem(localMessage.getId());
			localFlagItem.setDirty(true);
			localFlagItem.setEnabled(true);
			if (this.database.findMessage(localMessage.getId(), true, userId) == null)
				this.database.insertMessage(localFlagItem, userId);
			// Fills messageCache with each id as key and its Message as value.
			this.messageCache.put(Integer.valueOf(localMessage.getId()),
					localMessage);
		}
		localCursor.close();
	}

	/**
	 * The callback's onDone runs in finally, so it fires even when the query or a database call
	 * throws.
	 */
	public void syncMms(final SmsObserver.SyncCallback paramSyncCallback) {
		try {
			try (Cursor localCursor = this.context.getContentResolver().query(
					Uri.parse("content://mms/"), null, null, null, null)) {
				Cursor databaseCursor = this.database.queryMmsMessages(userId);
				if (localCursor != null) {
					if (localCursor.getCount() > 0) {
						while(localCursor.moveToNext()){
							//if message do not exists in database
							if(this.database.findMessage(localCursor.getInt(localCursor.getColumnIndex("_id")), true, userId) == null){
								// We found first message that do not exists in database. So add only one to database.
								FlagItem flagItem = new FlagItem(localCursor.getInt(localCursor.getColumnIndex("_id")));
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
							Message localMessage = loadMessage(databaseCursor.getInt(databaseCursor.getColumnIndex("_id")));
							if (localMessage == null) {
								this.database.deleteMessage(databaseCursor.getInt(databaseCursor.getColumnIndex("_id")), true, userId);
							}
						}
					} else if (localCursor.getCount() == databaseCursor.getCount()) {
						ArrayList<Integer> deviceMessages = new ArrayList<Integer>();
						while (localCursor.moveToNext()){
							deviceMessages.add(localCursor.getInt(localCursor.getColumnIndex("_id")));
						}
						while (databaseCursor.moveToNext()){
							int messageId = databaseCursor.getInt(localCursor.getColumnIndex("_id"));
							if(!deviceMessages.contains(messageId)){
								this.database.deleteMessage(databaseCursor.getInt(databaseCursor.getColumnIndex("_id")), true, userId);
								break;
							}
						}
						localCursor.moveToFirst();
						while (localCursor.moveToNext()) {
							if (this.database.findMessage(localCursor.getInt(localCursor.getColumnIndex("_id")), true, userId) == null) {
								FlagItem localFlagItem = new FlagItem(localCursor.getInt(localCursor.getColumnIndex("_id")));
								localFlagItem.setEnabled(true);
								localFlagItem.setDirty(true);
								this.database.insertMessage(localFlagItem, userId);
								break;
							}
						}
					}
					databaseCursor.close();
				}
			}
		} finally {
			paramSyncCallback.onDone();
		}
	}

	@Override
	public void onChange(boolean paramBoolean) {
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
						FlagItem localFlagItem = new FlagItem(cursor.getInt(cursor.getColumnIndex("_id")));
						localFlagItem.setEnabled(true);
						localFlagItem.setDirty(true);
						this.database.insertMessage(localFlagItem,userId);
						break;
					}
				}
			} else {
				while (databaseCursor.moveToNext()) {
					Message localMessage = loadMessage(databaseCursor.getInt(databaseCursor.getColumnIndex("_id")));
					if (localMessage == null) {
						this.database.deleteMessage(databaseCursor.getInt(databaseCursor.getColumnIndex("_id")), true, userId);
					}
				}
			}
			databaseCursor.close();
			cursor.close();
		}
	}
}
