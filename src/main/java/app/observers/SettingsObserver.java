package app.observers;

import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.Settings;

import com.talronor.v6.ibardcore.IBCApplication;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import app.storage.BackupDatabase;

/**
 * Singleton that keeps a snapshot of Settings.System and Settings.Secure in Settings.db under the
 * files directory, and raises "SendSettings" whenever a setting changes.
 */
public class SettingsObserver extends ContentObserver {
	private static SettingsObserver instance;
	private Context context;
	private BackupDatabase preferences;
	private SettingsDbOpener opener;
	private int userId;

	private SQLiteDatabase settingsDb;

	/**
	 * Copies on a background thread; the pre- and post-execute hooks only call super.
	 */
	private class SettingsCopyTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void[] params) {
			SettingsObserver.this.copySettings();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}

	private SettingsObserver(Handler handler, Context context) {
		super(handler);
		this.context = context;
		this.opener = new SettingsDbOpener();
		this.preferences = ((IBCApplication) this.context
				.getApplicationContext()).obtainController();
		this.userId = ((IBCApplication) this.context
				.getApplicationContext()).getGroupIdValue();
		// The default of true makes the first run rebuild. The old Settings.db is deleted because
		// copySettings fills only the tables it has to create.
		if (this.preferences.getPreferenceBoolean("BuildSettingsBase", true, this.userId)) {
			File settingsDbFile = new File(this.context.getFilesDir()
					.getAbsolutePath() + "/Settings.db");
			if (settingsDbFile.exists()) {
				settingsDbFile.delete();
			}
			// The database must be open before the task starts, since copySettings reads
			// settingsDb.
			this.settingsDb = this.opener.openDatabase(this.context);
			new SettingsCopyTask().execute(new Void[0]);
			this.preferences.setPreferenceValue("SendSettings", "1", this.userId);
			this.preferences.setPreferenceValue("BuildSettingsBase", "0", this.userId);
			return;
		}
		this.settingsDb = this.opener.openDatabase(this.context);
	}

	private void copySettings() {
		if (this.settingsDb.isOpen()) {

			// A table that already exists is left untouched, so values are copied once per
			// Settings.db file.
			Cursor systemTableCursor = this.settingsDb.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = '"
							+ "System" + "'", null);
			if (systemTableCursor != null) {
				if (systemTableCursor.getCount() == 0) {
					this.settingsDb.execSQL("CREATE TABLE "
							+ "System"
							+ " (name TEXT UNIQUE ON CONFLICT REPLACE,value TEXT)");
					// Each public final field's static value, converted to a string, is used as a
					// setting key. Keys whose value is null or empty are not stored.
					for (Field field : Settings.System.class.getFields()) {
						if (Modifier.isFinal(field.getModifiers())) {
							try {
								String value = Settings.System.getString(context.getContentResolver(), field.get(null).toString());
								ContentValues values = new ContentValues();
								if ((value == null)||(value.length() == 0)) {
									continue;
								}
								values.put("value", value);
								values.put("name", field.get(null).toString());
								this.settingsDb.insert("System", null, values);
							} catch (IllegalArgumentException e) {
								// A field that cannot be read is logged and skipped, and the loop
								// goes on.
								e.printStackTrace();
							} catch (IllegalAccessException e) {
								e.printStackTrace();
							}
						}
					}
				}
				systemTableCursor.close();
			}

			Cursor secureTableCursor = this.settingsDb.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = '"
							+ "Secure" + "'", null);
			if (secureTableCursor != null) {
				if (secureTableCursor.getCount() == 0) {
					this.settingsDb.execSQL("CREATE TABLE " + "Secure"
							+ " (name TEXT UNIQUE ON CONFLICT REPLACE,value TEXT)");
					for (Field field : Settings.Secure.class.getFields()) {
						if (Modifier.isFinal(field.getModifiers())) {
							try {
								String value = Settings.Secure.getString(this.context.getContentResolver(), field.get(null).toString());
								if (value == null) {
									continue;
								}
								if (value.length() == 0) {
									continue;
								}
								ContentValues values = new ContentValues();
								values.put("value", value);
								values.put("name", field.get(null).toString());
								this.settingsDb.insert("Secure", null, values);
							} catch (IllegalArgumentException e) {
								e.printStackTrace();
							} catch (IllegalAccessException e) {
								e.printStackTrace();
							}
						}
					}
				}
				secureTableCursor.close();
			}
		}
	}

	public static synchronized SettingsObserver getInstance(Handler handler,
			Context context) {
		if (instance == null)
			instance = new SettingsObserver(handler, context);
		instance.onChange(false);
		return instance;
	}

	@Override
	public boolean deliverSelfNotifications() {
		return false;
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		if (this.settingsDb.isOpen())
			this.settingsDb.close();
	}

	@Override
	public void onChange(boolean selfChange) {
		// A change only raises the send flag; the stored snapshot is not copied again.
		this.preferences.setPreferenceValue("SendSettings", "1", this.userId);
	}

	public class SettingsDbOpener {
		public final SQLiteDatabase openDatabase(Context context) {
			return SQLiteDatabase.openOrCreateDatabase(new File(context
					.getFilesDir().getAbsolutePath() + "/Settings.db"), null);
		}
	}
}
