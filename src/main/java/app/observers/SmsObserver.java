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

	private SmsObserver(Handler paramHandler, Context paramContext) {
		super(paramHandler);
		this.context = paramContext;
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

	public static synchronized SmsObserver getInstance(Handler paramHandler, Context paramContext) {
		if (instance == null)
			instance = new SmsObserver(paramHandler, paramContext);
		instance.onChange(false);
		return instance;
	}

	@Override
	public boolean deliverSelfNotifications() {
		return false;
	}

	public Message loadMessage(int paramInt) {
		Message message = null;
		Cursor localCursor = this.context.getContentResolver().query(Uri.parse("content://sms/"), null, "_id=" + paramInt, null, null);
		if ((localCursor != null) && (localCursor.moveToFirst())) {
			message = new Message();
			message.setId(localCursor.getInt(localCursor.getColumnIndex("_id")));
		}
		if (localCursor != null)
			localCursor.close();
		return message;
	}

	public void importAll() {
		Uri localUri = Uri.parse("content://sms");
		Cursor localCursor = this.context.getContentResolver().query(localUri,
				null, null, null, null);
		if (localCursor == null)
			return;
		while (localCursor.moveToNext()) {
			Message localMessage = new Message();
			localMessage.setId(localCursor.getInt(localCursor
					.getColumnIndex("_id")));
			FlagItem localFlagItem = new FlagItem(localMessage.getId());
			localFlagItem.setDirty(true);
			// SMS rows are stored disabled, while MmsObserver stores its rows enabled.
			localFlagItem.setEnabled(false);
			if (this.database.findMessage(localMessage.getId(), false, userId) == null)
				this.database.insertMessage(localFlagItem, this.userId);
			this.messageCache.put(Integer.valueOf(localMessage.getId()),
					localMessage);
		}
		localCursor.close();
	}

	public void syncSms(final SyncCallback paramSyncCallback) {
		try {
			try (Cursor localCursor = this.context.getContentResolver().query(
					Uri.parse("content://sms/"), null, null, null, null)) {
				Cursor databaseCursor = database.querySmsMessages(userId);
				// At most one missing id is added per call, so N new messages need N passes to be
				// recorded.
				if (localCursor != null && localCursor.getCount() > 0) {
					while(localCursor.moveToNext()){
						//if message do not exists in database
						if(this.database.findMessage(localCursor.getInt(localCursor.getColumnIndex("_id")), false, userId) == null){
							// We found first message that do not exists in database. So add only one to database.
							FlagItem flagItem = new FlagItem(localCursor.getInt(localCursor.getColumnIndex("_id")));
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
						Message localMessage = loadMessage(databaseCursor.getInt(databaseCursor.getColumnIndex("_id")));
						if (localMessage == null) {
							this.database.deleteMessage(databaseCursor.getInt(databaseCursor.getColumnIndex("_id")), false, userId);
						}
					}
				databaseCursor.close();
			}
		} finally {
			paramSyncCallback.onDone();
		}
	}

	@Override
	public void onChange(boolean paramBoolean) {
		// Same add-one-then-prune pass as syncSms, without a callback.
		Cursor localCursor = this.context.getContentResolver().query(Uri.parse("content://sms/"), null, null, null, null);
		Cursor databaseCursor = database.querySmsMessages(userId);
		if (localCursor != null) {
			if (localCursor.getCount() > 0)
				while(localCursor.moveToNext()){
					//if message do not exists in database
					if(this.database.findMessage(localCursor.getInt(localCursor.getColumnIndex("_id")), false, userId) == null){
						// We found first message that do not exists in database. So add only one to database.
						FlagItem flagItem = new FlagItem(localCursor.getInt(localCursor.getColumnIndex("_id")));
						flagItem.setEnabled(false);
						flagItem.setDirty(true);
						this.database.insertMessage(flagItem, userId);
						break;
					}
				}
				
		}
		
		if(databaseCursor.getCount() > 0){
			while (databaseCursor.moveToNext()) {
				Message localMessage = loadMessage(databaseCursor.getInt(databaseCursor.getColumnIndex("_id")));
				if (localMessage == null) {
					this.database.deleteMessage(databaseCursor.getInt(databaseCursor.getColumnIndex("_id")), false, userId);
				}
			}
		}
		
		databaseCursor.close();
		if (localCursor != null)
			localCursor.close();
	}
}
