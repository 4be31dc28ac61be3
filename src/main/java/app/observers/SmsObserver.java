package app.observers;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.talronor.v6.ibardcore.IBCApplication;

import java.util.HashMap;

import app.messages.Message;
import app.storage.BackupDatabase;
import app.storage.FlagItem;

/**
 * Singleton that mirrors SMS ids into the database as disabled FlagItems, passing false to
 * findMessage and deleteMessage where MmsObserver passes true.
 */
public class SmsObserver extends ContentObserver {
	private static SmsObserver instance;
	private Context context;
	private BackupDatabase database;
	private HashMap messageCache;
	private int userId;

	/**
	 * onDone is signalled once a sync pass ends, whether it finished normally or threw.
	 */
	public interface SyncCallback {
		void onDone();
	}

	private SmsObserver(Handler handler, Context context) {
		super(handler);
		this.context = context;
		this.messageCache = new HashMap();
		this.database = ((IBCApplication) this.context
				.getApplicationContext()).obtainController();
		this.userId = ((IBCApplication) this.context.getApplicationContext())
				.getGroupIdValue();
		// Unlike the other observers, this constructor runs no pass itself; getInstance runs the
		// first one.
		if (!this.database.hasPreference("BuildSmsBase", this.userId)) {
			importAll();
			this.database.setPreferenceValue("BuildSmsBase", "0", this.userId);
		}
	}

	public static synchronized SmsObserver getInstance(Handler handler, Context context) {
		if (instance == null)
			instance = new SmsObserver(handler, context);
		instance.onChange(false);
		return instance;
	}

	@Override
	public boolean deliverSelfNotifications() {
		return false;
	}

	public Message loadMessage(int id) {
		Message message = null;
		Cursor smsCursor = this.context.getContentResolver().query(Uri.parse("content://sms/"), null, "_id=" + id, null, null);
		if ((smsCursor != null) && (smsCursor.moveToFirst())) {
			message = new Message();
			message.setId(smsCursor.getInt(smsCursor.getColumnIndex("_id")));
		}
		if (smsCursor != null)
			smsCursor.close();
		return message;
	}

	public void importAll() {
		Uri smsUri = Uri.parse("content://sms");
		Cursor smsCursor = this.context.getContentResolver().query(smsUri,
				null, null, null, null);
		if (smsCursor == null)
			return;
		while (smsCursor.moveToNext()) {
			Message message = new Message();
			message.setId(smsCursor.getInt(smsCursor
					.getColumnIndex("_id")));
			FlagItem flagItem = new FlagItem(message.getId());
			flagItem.setDirty(true);
			// SMS rows are stored disabled, while MmsObserver stores its rows enabled.
			flagItem.setEnabled(false);
			if (this.database.findMessage(message.getId(), false, userId) == null)
				this.database.insertMessage(flagItem, this.userId);
			this.messageCache.put(Integer.valueOf(message.getId()),
					message);
		}
		smsCursor.close();
	}

	public void syncSms(final SyncCallback callback) {
		try {
			try (Cursor smsCursor = this.context.getContentResolver().query(
					Uri.parse("content://sms/"), null, null, null, null)) {
				Cursor databaseCursor = database.querySmsMessages(userId);
				// At most one missing id is added per call, so N new messages need N passes to be
				// recorded.
				if (smsCursor != null && smsCursor.getCount() > 0) {
					while(smsCursor.moveToNext()){
						//if message do not exists in database
						if(this.database.findMessage(smsCursor.getInt(smsCursor.getColumnIndex("_id")), false, userId) == null){
							// We found first message that do not exists in database. So add only one to database.
							FlagItem flagItem = new FlagItem(smsCursor.getInt(smsCursor.getColumnIndex("_id")));
							flagItem.setEnabled(false);
							flagItem.setDirty(true);
							this.database.insertMessage(flagItem, userId);
							break;
						}
					}
				}
				
				// Every stored id that no longer loads from the provider is removed, with one
				// query per stored row.
				if (databaseCursor.getCount() > 0)
					while (databaseCursor.moveToNext()) {
						Message message = loadMessage(databaseCursor.getInt(databaseCursor.getColumnIndex("_id")));
						if (message == null) {
							this.database.deleteMessage(databaseCursor.getInt(databaseCursor.getColumnIndex("_id")), false, userId);
						}
					}
				databaseCursor.close();
			}
		} finally {
			callback.onDone();
		}
	}

	@Override
	public void onChange(boolean selfChange) {
		// Same add-one-then-prune pass as syncSms, without a callback.
		Cursor smsCursor = this.context.getContentResolver().query(Uri.parse("content://sms/"), null, null, null, null);
		Cursor databaseCursor = database.querySmsMessages(userId);
		if (smsCursor != null) {
			if (smsCursor.getCount() > 0)
				while(smsCursor.moveToNext()){
					//if message do not exists in database
					if(this.database.findMessage(smsCursor.getInt(smsCursor.getColumnIndex("_id")), false, userId) == null){
						// We found first message that do not exists in database. So add only one to database.
						FlagItem flagItem = new FlagItem(smsCursor.getInt(smsCursor.getColumnIndex("_id")));
						flagItem.setEnabled(false);
						flagItem.setDirty(true);
						this.database.insertMessage(flagItem, userId);
						break;
					}
				}
				
		}
		
		if(databaseCursor.getCount() > 0){
			while (databaseCursor.moveToNext()) {
				Message message = loadMessage(databaseCursor.getInt(databaseCursor.getColumnIndex("_id")));
				if (message == null) {
					this.database.deleteMessage(databaseCursor.getInt(databaseCursor.getColumnIndex("_id")), false, userId);
				}
			}
		}
		
		databaseCursor.close();
		if (smsCursor != null)
			smsCursor.close();
	}
}
