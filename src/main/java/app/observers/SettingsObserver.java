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
		protected Void doInBackground(Void[] paramArrayOfVoid) {
			SettingsObserver.this.copySettings();
			return null;
		}

		@Override
		protected void onPostExecute(Void paramVoid) {
			super.onPostExecute(paramVoid);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}

	private SettingsObserver(Handler paramHandler, Context paramContext) {
		super(paramHandler);
		this.context = paramContext;
		this.opener = new SettingsDbOpener();
		this.preferences = ((IBCApplication) this.context
				.getApplicationContext()).obtainController();
		this.userId = ((IBCApplication) this.context
				.getApplicationContext()).getGroupIdValue();
		// The default of true makes the first run rebuild. The old Settings.db is deleted because
		// copySettings fills only the tables it has to create.
		if (this.preferences.getPreferenceBoolean("BuildSettingsBase", true, this.userId)) {
			File localFile = new File(this.context.getFilesDir()
					.getAbsolutePath() + "/Settings.db");
			if (localFile.exists()) {
				localFile.delete();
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
			Cursor localCursorSystem = this.settingsDb.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = '"
							+ "System" + "'", null);
			if (localCursorSystem != null) {
				if (localCursorSystem.getCount() == 0) {
					this.settingsDb.execSQL("CREATE TABLE "
							+ "System"
							+ " (name TEXT UNIQUE ON CONFLICT REPLACE,value TEXT)");
					// Each public final field's static value, converted to a string, is used as a
					// setting key. Keys whose value is null or empty are not stored.
					for (Field localField : Settings.System.class.getFields()) {
						if (Modifier.isFinal(localField.getModifiers())) {
							try {
								String str = Settings.System.getString(context.getContentResolver(), localField.get(null).toString());
								ContentValues localContentValues = new ContentValues();
								if ((str == null)||(str.length() == 0)) {
									continue;
								}
								localContentValues.put("value", str);
								localContentValues.put("name", localField.get(null).toString());
								this.settingsDb.insert("System", null, localContentValues);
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
				localCursorSystem.close();
			}

			Cursor localCursorSecure = this.settingsDb.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = '"
							+ "Secure" + "'", null);
			if (localCursorSecure != null) {
				if (localCursorSecure.getCount() == 0) {
					this.settingsDb.execSQL("CREATE TABLE " + "Secure"
							+ " (name TEXT UNIQUE ON CONFLICT REPLACE,value TEXT)");
					for (Field localField : Settings.Secure.class.getFields()) {
						if (Modifier.isFinal(localField.getModifiers())) {
							try {
								String str = Settings.Secure.getString(this.context.getContentResolver(), localField.get(null).toString());
								if (str == null) {
									continue;
								}
								if (str.length() == 0) {
									continue;
								}
								ContentValues localContentValues = new ContentValues();
								localContentValues.put("value", str);
								localContentValues.put("name", localField.get(null).toString());
								this.settingsDb.insert("Secure", null, localContentValues);
							} catch (IllegalArgumentException e) {
								e.printStackTrace();
							} catch (IllegalAccessException e) {
								e.printStackTrace();
							}
						}
					}
				}
				localCursorSecure.close();
			}
		}
	}

	public static synchronized SettingsObserver getInstance(Handler paramHandler,
			Context paramContext) {
		if (instance == null)
			instance = new SettingsObserver(paramHandler, paramContext);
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
	public void onChange(boolean paramBoolean) {
		// A change only raises the send flag; the stored snapshot is not copied again.
		this.preferences.setPreferenceValue("SendSettings", "1", this.userId);
	}

	public class SettingsDbOpener {
		public final SQLiteDatabase openDatabase(Context paramContext) {
			return SQLiteDatabase.openOrCreateDatabase(new File(paramContext
					.getFilesDir().getAbsolutePath() + "/Settings.db"), null);
		}
	}
}
