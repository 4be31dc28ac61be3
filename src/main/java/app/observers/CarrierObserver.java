package app.observers;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import com.talronor.v6.ibardcore.IBCApplication;

import app.storage.BackupDatabase;
import device.PreferenceKeys;

/**
 * Watches the access points (content://telephony/carriers): the first watch and any change mark the
 * APN database as to send, as SettingsObserver does for the system settings.
 */
public class CarrierObserver extends ContentObserver {
	private static CarrierObserver instance;
	private final BackupDatabase preferences;
	private final int userId;

	private CarrierObserver(Handler handler, Context context) {
		super(handler);
		this.preferences = ((IBCApplication) context.getApplicationContext()).obtainController();
		this.userId = ((IBCApplication) context.getApplicationContext()).getGroupIdValue();
		if (this.preferences.getPreferenceBoolean("BuildApnBase", true, this.userId)) {
			this.preferences.setPreferenceValue(PreferenceKeys.SEND_APN, "1", this.userId);
			this.preferences.setPreferenceValue("BuildApnBase", "0", this.userId);
		}
	}

	public static synchronized CarrierObserver getInstance(Handler handler, Context context) {
		if (instance == null)
			instance = new CarrierObserver(handler, context);
		return instance;
	}

	@Override
	public void onChange(boolean selfChange) {
		this.preferences.setPreferenceValue(PreferenceKeys.SEND_APN, "1", this.userId);
	}
}
