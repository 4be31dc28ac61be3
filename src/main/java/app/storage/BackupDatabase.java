/*
 * Keeps the app's sync and backup bookkeeping in one SQLite file in the app's files directory. It
 * stores per-group rows for messages, contacts, calendars, events, threads and files, along with
 * queued send tasks, download tasks, per-group preference values and cached remote file listings.
 * A caller constructs the object with a Context, which goes into a static field, and must call
 * open before any other method. open builds the nested SQLiteOpenHelper and assigns the database
 * field that every query, insert, update and delete uses; close releases it through the helper.
 * The helper creates every table on a new install and, on upgrade, rebuilds selected tables by old
 * version and package name. Preferences use two tables: PreferencesNames maps each name in
 * backupKeys to a numeric id, and PreferencesValues holds the text value per id and GroupId.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import app.files.model2.FileEntry;
import app.model.DownloadTask;
import app.resources.StringRes2;
import com.talronor.v6.ibardcore.IBCApplication;
import device.FileContainer;
import device.PreferenceKeys;
import app.settings.SettingKey;

import java.io.File;
import java.util.ArrayList;

public class BackupDatabase {
	
	/**
	 * Stores the context in a static field that every instance and the static helper class share,
	 * so a later construction replaces it for all of them. Nothing is opened here, so open must
	 * follow before any data method is called.
	 */
	public BackupDatabase(Context context) {
		BackupDatabase.context = context;
	}
	
	/**
	 * Null until open runs. Every data method dereferences it, so calling one before open throws a
	 * NullPointerException.
	 */
	private SQLiteDatabase database;

	/**
	 * Assigned by open. close delegates to it, so calling close before open also throws a
	 * NullPointerException.
	 */
	private BackupDatabaseHelper helper;
	/**
	 * Static so that the static helper's onUpgrade can reach getPackageName, getCacheDir and the
	 * default shared preferences without holding an outer instance.
	 */
	private static Context context;

	// Preference names registered in the PreferencesNames table
	private static String[] backupKeys = new String[] {
        "BackupContacts",
        "BackupCalendars",
        "BackupMessages",
        "BackupMusic",
        "BackupFilms",
        "BackupPhotos",
        "BackupSettings",
        "BackupApn",
        "BuildContactsBase",
        "BuildCalendarsBase",
        "BuildEventsBase",
        "BuildSmsBase",
        "BuildMmsBase",
        "BuildMusicBase",
        "BuildFilmsBase",
        "BuildPhotosBase",
        "BuildSettingsBase",
        "BuildApnBase",
        "HourOfBackup",
        "MinuteOfBackup",
        "BackupEveryday",
        "BackupDay",
        "BackupWhenWifi",
        "BackupWhenHarmo",
        "BackupOnAppStart",
        "BackupWhenCharge",
        "ShowOptions",
        "MessageDevice",
        "SendApn",
        "SendSettings",
        "IsBusinessAccount",
        "AutomaticBackup",
        "ContactsGCV",
        "CalendarGCV",

        PreferenceKeys.EXTRA_PREFERENCE_1,
        PreferenceKeys.EXTRA_PREFERENCE_2,
        PreferenceKeys.EXTRA_PREFERENCE_3,
        PreferenceKeys.EXTRA_PREFERENCE_4,
        PreferenceKeys.EXTRA_PREFERENCE_5,

        PreferenceKeys.EXTRA_PREFERENCE_6,
        PreferenceKeys.EXTRA_PREFERENCE_7,
        PreferenceKeys.EXTRA_PREFERENCE_8,
        PreferenceKeys.EXTRA_PREFERENCE_9,
        PreferenceKeys.EXTRA_PREFERENCE_10,

        PreferenceKeys.EXTRA_PREFERENCE_11,
        PreferenceKeys.EXTRA_PREFERENCE_12,
        PreferenceKeys.EXTRA_PREFERENCE_13
    };

	/**
	 * Opens the file named by the caller with a fixed schema version of 11. SQLiteOpenHelper calls
	 * onCreate when the file has no schema yet and onUpgrade when the stored version is lower than
	 * 11, and runs either one inside a transaction it manages.
	 */
	private static class BackupDatabaseHelper
			extends SQLiteOpenHelper {

		// The factory and version arguments are ignored; the schema version is fixed
		public BackupDatabaseHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, null, 11);
		}

		@Override
		public void onCreate(SQLiteDatabase database) {
			// Messages has no primary or unique key. Inserting the same _id, MMS and GroupId twice
			// leaves two rows, and findMessage reads whichever the query returns first. MMS is 1
			// for MMS rows and 0 for SMS rows.
			database.execSQL(
					"CREATE TABLE Messages( _id  INTEGER NOT NULL, IBardId INTEGER NOT NULL, GroupId INTEGER NOT NULL, MMS INTEGER NOT NULL DEFAULT 0,ToSend INTEGER NOT NULL DEFAULT 0,ToDelete INTEGER NOT NULL DEFAULT 0)");

			// Hash is NOT NULL, so insertCalendar gets -1 back from insert when the item's hash is
			// null. There is no unique key, so the same _id can be stored twice for a group.
			database.execSQL(
					"CREATE TABLE Calendars( _id  INTEGER NOT NULL, IBardId INTEGER NOT NULL, IBardVersion INTEGER NOT NULL,GroupId INTEGER NOT NULL, ToSend INTEGER NOT NULL DEFAULT 0,ToDelete INTEGER NOT NULL DEFAULT 0,Hash VARCHAR(32) NOT NULL)");

			// CalendarId ties each event to a calendar. With no unique key here, insertEvent
			// deletes an existing row with the same _id and group itself before inserting.
			database.execSQL(
					"CREATE TABLE Events( _id  INTEGER NOT NULL, IBardId INTEGER NOT NULL, IBardVersion INTEGER NOT NULL,GroupId INTEGER NOT NULL, ToSend INTEGER NOT NULL DEFAULT 0,ToDelete INTEGER NOT NULL DEFAULT 0,Hash VARCHAR(32) NOT NULL,CalendarId INTEGER NOT NULL)");

			// A contact can be found by the local _id (findContact) or by IBardContactId
			// (findContactByIBardId). Neither column is unique, so both lookups take the first
			// matching row.
			database.execSQL(
					"CREATE TABLE Contacts( _id  INTEGER NOT NULL, IBardId INTEGER NOT NULL, GroupId INTEGER NOT NULL, ToSend INTEGER NOT NULL DEFAULT 0,ToDelete INTEGER NOT NULL DEFAULT 0,VersionId INTEGER NOT NULL, IBardVersion INTEGER NOT NULL,ContactId INTEGER NOT NULL,IBardContactId INTEGER NOT NULL)");

			database.execSQL(
					"CREATE TABLE Threads( _id  INTEGER NOT NULL, IBardId INTEGER NOT NULL,GroupId INTEGER NOT NULL)");

			// UNIQUE(Path, GroupId) ON CONFLICT REPLACE makes an insert or update that reuses a
			// path inside a group delete the old row and keep the new one, even when the _id
			// values differ. Type holds 0 for File, 1 for Photo, 2 for Music and 3 for Film, as
			// the type queries below map them.
			database.execSQL(
					"CREATE TABLE Files( _id INTEGER NOT NULL, IBardId INTEGER NOT NULL, ParentId INTEGER NOT NULL, GroupId INTEGER NOT NULL, Path TEXT NOT NULL,DisplayName TEXT NOT NULL,Size INTEGER NOT NULL,AddDate INTEGER NOT NULL,ModificationDate INTEGER NOT NULL,Type INTEGER NOT NULL DEFAULT 0,ToSend INTEGER NOT NULL DEFAULT 0,ToDelete INTEGER NOT NULL DEFAULT 0, UNIQUE( Path , GroupId ) ON CONFLICT REPLACE)");
			
			// _id is AUTOINCREMENT and findSendTask passes it on as the request priority, so tasks
			// queued earlier carry lower numbers.
			database.execSQL(
					"CREATE TABLE SendTasks( _id INTEGER PRIMARY KEY AUTOINCREMENT , Operation INTEGER NOT NULL, Object INTEGER NOT NULL,GroupId INTEGER NOT NULL,IgnoreChecks INTEGER NOT NULL)");

			// The unique key (_id, GroupId) with REPLACE means a download id inserted twice for
			// the same group keeps only the latest title and path.
			database.execSQL(
					"CREATE TABLE DownloadTasks( _id INTEGER NOT NULL, DisplayName TEXT NOT NULL,Path TEXT NOT NULL,GroupId INTEGER NOT NULL, UNIQUE( _id, GroupId) ON CONFLICT REPLACE )");
			
			// PreferenceName carries no unique constraint, so every call of createPreferenceNames
			// adds one more row per key. Readers and setPreferenceValue all run the same query by
			// name and take the first row returned.
			database.execSQL(
				"CREATE TABLE PreferencesNames( _id INTEGER PRIMARY KEY AUTOINCREMENT, PreferenceName TEXT NOT NULL  )"
			);
			
			// _id here refers to PreferencesNames._id. UNIQUE(_id, GroupId) with REPLACE allows at
			// most one value per preference and group, and values are kept as text;
			// getPreferenceBoolean treats only "1" as true.
			database.execSQL(
				"CREATE TABLE PreferencesValues( _id INTEGER NOT NULL, GroupId INTEGER NOT NULL, PreferenceValue TEXT NOT NULL, UNIQUE( _id , GroupId ) ON CONFLICT REPLACE)");

		// FileCache is keyed by (_id, GroupId, Login) and stores IsEncrypted as INTEGER. In this
		// class only queryFileCacheChildren reads it.
		database.execSQL(
				"CREATE TABLE FileCache( _id INTEGER NOT NULL, GroupId INTEGER NOT NULL, Name TEXT NOT NULL,Size INTEGER NOT NULL,AddDate INTEGER NOT NULL,ModificationDate INTEGER NOT NULL,Revision INTEGER NOT NULL,IsDamaged INTEGER NOT NULL,IsFolder INTEGER NOT NULL,IsEncrypted INTEGER NOT NULL,SyncState INTEGER NOT NULL,Shortname TEXT NOT NULL,Extention TEXT NOT NULL,ParentId INTEGER NOT NULL,Login TEXT NOT NULL, UNIQUE( _id , GroupId,Login ) ON CONFLICT REPLACE)");

		// FileCacheV2 has the same columns as FileCache except that IsEncrypted is TEXT. The other
		// file-cache methods use this table, and insertFileCache and updateFileCacheRevision
		// create it themselves when SQLite reports it missing.
		database.execSQL(
				"CREATE TABLE FileCacheV2( _id INTEGER NOT NULL, GroupId INTEGER NOT NULL, Name TEXT NOT NULL,Size INTEGER NOT NULL,AddDate INTEGER NOT NULL,ModificationDate INTEGER NOT NULL,Revision INTEGER NOT NULL,IsDamaged INTEGER NOT NULL,IsFolder INTEGER NOT NULL,IsEncrypted TEXT NOT NULL,SyncState INTEGER NOT NULL,Shortname TEXT NOT NULL,Extention TEXT NOT NULL,ParentId INTEGER NOT NULL,Login TEXT NOT NULL, UNIQUE( _id , GroupId,Login ) ON CONFLICT REPLACE)");

			// GarmeTra is created here for new installs and in onUpgrade for databases at
			// version 10 or lower.
			createOfflineFilesTable(database);

			// Seeds PreferencesNames in backupKeys order. On this fresh table the AUTOINCREMENT
			// ids start at 1, which lets the preference methods use 0 to mean "name not found".
			createPreferenceNames(database);
		}

		/**
		 * The guarded steps run one after another in a single call, and each checks its own
		 * old/new version range, so a database several versions behind gets every step it crosses.
		 * Example: the first package moving from 7 to 11 gets its cache files deleted and
		 * FileCache recreated (7 <= 7), Contacts, Calendars and Events rebuilt (7 <= 8), and
		 * GarmeTra created (7 <= 10).
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
			// Runs on every upgrade before any version check and inserts the full backupKeys list
			// again. Names that already exist therefore get another row in PreferencesNames.
			createPreferenceNames(db);

			// The package name decides whether the FileCache steps below apply. The two
			// comparisons are exact string matches, so any other package name skips them.
			String packageName = context.getPackageName();
			boolean isIbard = packageName.equals("com.example.filebackup");
			boolean isProdysk = packageName.equals("com.example.filedisk");

			// The FileCache steps below apply only to these two package names. Every other package
			// goes straight to the Contacts/Calendars rebuild and the GarmeTra step.
			if (isIbard || isProdysk) {
				// Databases below version 6 get a FileCache without the Login column. A later step
				// in this same call may drop and recreate it.
				if (oldV < 6 && newV >= 6) {
					db.execSQL(
							"CREATE TABLE FileCache( _id INTEGER NOT NULL, GroupId INTEGER NOT NULL, Name TEXT NOT NULL,Size INTEGER NOT NULL,AddDate INTEGER NOT NULL,ModificationDate INTEGER NOT NULL,Revision INTEGER NOT NULL,IsDamaged INTEGER NOT NULL,IsFolder INTEGER NOT NULL,IsEncrypted INTEGER NOT NULL,SyncState INTEGER NOT NULL,Shortname TEXT NOT NULL,Extention TEXT NOT NULL,ParentId INTEGER NOT NULL, UNIQUE( _id , GroupId ) ON CONFLICT REPLACE)");
				}
				// && binds tighter than ||, so the condition reads: (first package and oldV <= 7
				// and newV >= 8) or (second package and oldV exactly 6 and newV >= 7). Before the
				// table is dropped, each entry directly under the cache directory is deleted.
				// listFiles returns null when the directory cannot be listed, which the null check
				// covers, and File.delete leaves non-empty subdirectories in place.
				if (isIbard && oldV <= 7 && newV >= 8 || isProdysk && oldV == 6 && newV >= 7) {
					File[] files = context.getCacheDir().listFiles();
					if (files != null) {
						for (File file : files) {
							file.delete();
						}
					}
					// The drop and recreate give FileCache the Login column and make Login part of
					// its unique key, matching the onCreate definition. Every cached row is lost.
					db.execSQL("DROP TABLE FileCache");
					db.execSQL(
							"CREATE TABLE FileCache( _id INTEGER NOT NULL, GroupId INTEGER NOT NULL, Name TEXT NOT NULL,Size INTEGER NOT NULL,AddDate INTEGER NOT NULL,ModificationDate INTEGER NOT NULL,Revision INTEGER NOT NULL,IsDamaged INTEGER NOT NULL,IsFolder INTEGER NOT NULL,IsEncrypted INTEGER NOT NULL,SyncState INTEGER NOT NULL,Shortname TEXT NOT NULL,Extention TEXT NOT NULL,ParentId INTEGER NOT NULL,Login TEXT NOT NULL, UNIQUE( _id , GroupId,Login ) ON CONFLICT REPLACE)");
				}
				// For the second package upgrading to exactly 8, FileCache is rebuilt again. The
				// password is set to "", the group id is reset to "0" and auto-login is turned
				// off, so the next start begins without a session. If the block above also ran,
				// the table is dropped twice, which is fine because it is recreated in between.
				if (isProdysk && oldV <= 7 && newV == 8) {
					db.execSQL("DROP TABLE FileCache");
					db.execSQL(
							"CREATE TABLE FileCache( _id INTEGER NOT NULL, GroupId INTEGER NOT NULL, Name TEXT NOT NULL,Size INTEGER NOT NULL,AddDate INTEGER NOT NULL,ModificationDate INTEGER NOT NULL,Revision INTEGER NOT NULL,IsDamaged INTEGER NOT NULL,IsFolder INTEGER NOT NULL,IsEncrypted INTEGER NOT NULL,SyncState INTEGER NOT NULL,Shortname TEXT NOT NULL,Extention TEXT NOT NULL,ParentId INTEGER NOT NULL,Login TEXT NOT NULL, UNIQUE( _id , GroupId,Login ) ON CONFLICT REPLACE)");
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = prefs.edit();
                    // Reached only during the second package's upgrade to 8, which resets the
                    // session on the application singleton rather than in this database.
                    IBCApplication app = IBCApplication.getInstance();
                    app.setPassword("");
                    app.setGroupId("0");
                    app.getSettings().putBoolean(SettingKey.AUTO_LOGIN, false);
                    editor.apply();
				}
			}
			// Applies to every package that crosses version 8. All mapping rows in Contacts,
			// Calendars and Events are discarded, and the tables are recreated with the onCreate
			// definitions.
			if (oldV <= 8 && newV > 8) {
				db.execSQL("DROP TABLE Contacts");
				db.execSQL(
						"CREATE TABLE Contacts( _id  INTEGER NOT NULL, IBardId INTEGER NOT NULL, GroupId INTEGER NOT NULL, ToSend INTEGER NOT NULL DEFAULT 0,ToDelete INTEGER NOT NULL DEFAULT 0,VersionId INTEGER NOT NULL, IBardVersion INTEGER NOT NULL,ContactId INTEGER NOT NULL,IBardContactId INTEGER NOT NULL)");

				// Events is dropped together with Calendars, since every event row carries a
				// CalendarId that points into Calendars.
				db.execSQL("DROP TABLE Calendars");
				db.execSQL(
						"DROP TABLE Events");

				db.execSQL(
						"CREATE TABLE Calendars( _id  INTEGER NOT NULL, IBardId INTEGER NOT NULL, IBardVersion INTEGER NOT NULL,GroupId INTEGER NOT NULL, ToSend INTEGER NOT NULL DEFAULT 0,ToDelete INTEGER NOT NULL DEFAULT 0,Hash VARCHAR(32) NOT NULL)");

				db.execSQL(
						"CREATE TABLE Events( _id  INTEGER NOT NULL, IBardId INTEGER NOT NULL, IBardVersion INTEGER NOT NULL,GroupId INTEGER NOT NULL, ToSend INTEGER NOT NULL DEFAULT 0,ToDelete INTEGER NOT NULL DEFAULT 0,Hash VARCHAR(32) NOT NULL,CalendarId INTEGER NOT NULL)");

				// Sets the BUILD_CALENDARS_BASE and BUILD_CONTACTS_BASE flags to true in default
				// shared preferences. apply updates memory at once and writes to disk in the
				// background.
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean(PreferenceKeys.BUILD_CALENDARS_BASE, true);
				editor.putBoolean(PreferenceKeys.BUILD_CONTACTS_BASE, true);
				editor.apply();
			}
			// GarmeTra first appears at version 11.
			if (oldV <= 10 && newV > 10) {
				createOfflineFilesTable(db);
			}
		}

		/**
		 * GarmeTra is unique on Path alone, not on Path and GroupId. Inserting the same path
		 * again, even from another group, replaces the row and gives it a new AUTOINCREMENT _id.
		 */
		private void createOfflineFilesTable(SQLiteDatabase database) {
			database.execSQL("CREATE TABLE GarmeTra( _id INTEGER PRIMARY KEY AUTOINCREMENT , GroupId INTEGER NOT NULL,Path TEXT NOT NULL,DownloadDate INTEGER, UNIQUE( Path ) ON CONFLICT REPLACE)");
		}

	}
	
	/**
	 * Called from both onCreate and onUpgrade, and delegates the work to insertPreferenceNames.
	 */
	private static void createPreferenceNames(SQLiteDatabase db) {
		insertPreferenceNames(db);
	}
	
	/**
	 * Inserts names in array order. On a fresh table BackupContacts therefore gets id 1,
	 * BackupCalendars 2, and BackupPhotos, the sixth entry, id 6.
	 */
	private static void insertPreferenceNames(SQLiteDatabase db) {
		for (String name : backupKeys) {
			insertPreferenceName(db, name);
		}
	}
	
	/**
	 * SQLiteDatabase.insert returns -1 rather than throwing on a constraint failure, and the
	 * result is ignored here.
	 */
	private static void insertPreferenceName(SQLiteDatabase db, String name) {
		ContentValues values = new ContentValues();
		values.put("PreferenceName", name);
		db.insert("PreferencesNames", null, values);
	}
	
	/**
	 * Linear, case-sensitive scan of backupKeys. setPreferenceValue uses it to decide whether a
	 * missing name may be added to PreferencesNames.
	 */
	private boolean isKnownPreference(String preferenceName) {
		for (String name : backupKeys) {
			if (name.equals(preferenceName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the first Calendars row with this local _id in the group, or null when none matches.
	 * The item takes its id from calendarID rather than from the row. ToSend and ToDelete count as
	 * set only when the stored value is exactly 1.
	 */
	public MessageItem findCalendar(int calendarID, int groupId) {
		String[] columns = null;
		
		String selection = "_id=? AND GroupId=?";
		String[] selectionArgs = { String.valueOf(calendarID), String.valueOf(groupId)};
		Cursor cursor = database.query("Calendars", columns, selection, selectionArgs, null, null, null);
		MessageItem calendar = null;
		if (cursor != null && cursor.moveToFirst()) {
			calendar = new MessageItem(calendarID);
			calendar.setIBardId(cursor.getInt(cursor.getColumnIndex("IBardId")));
			calendar.setIBardVersion(cursor.getInt(cursor.getColumnIndex("IBardVersion")));
			calendar.setToDelete(cursor.getInt(cursor.getColumnIndex("ToDelete")) == 1);
			calendar.setToSend(cursor.getInt(cursor.getColumnIndex("ToSend")) == 1);
			calendar.setHash(cursor.getString(cursor.getColumnIndex("Hash")));
			cursor.close();
		}
		return calendar;
	}

	/**
	 * Uses the same mapping as findCalendar but matches on IBardId, so the local _id is read back
	 * from the row. A missing row returns null.
	 */
	public MessageItem findCalendarByIBardId(int calendarID, int groupId) {
		String[] columns = null;
		MessageItem calendar = null;
		String selection = "IBardId=? AND GroupId=?";
		String[] selectionArgs = { String.valueOf(calendarID), String.valueOf(groupId)};
		Cursor cursor = database.query("Calendars", columns, selection, selectionArgs, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				calendar = new MessageItem(cursor.getInt(cursor.getColumnIndex("_id")));
				calendar.setIBardId(cursor.getInt(cursor.getColumnIndex("IBardId")));
				calendar.setIBardVersion(cursor.getInt(cursor.getColumnIndex("IBardVersion")));
				calendar.setToDelete(cursor.getInt(cursor.getColumnIndex("ToDelete")) == 1);
				calendar.setToSend(cursor.getInt(cursor.getColumnIndex("ToSend")) == 1);
				calendar.setHash(cursor.getString(cursor.getColumnIndex("Hash")));
			}
			cursor.close();
		}
		return calendar;
	}

	/**
	 * Returns an open cursor over all columns of the group's calendars with ToSend=1, and the
	 * caller must close it. The other methods here that return a Cursor work the same way.
	 */
	public Cursor queryCalendarsToSend(int groupId) {
		String selection = "ToSend=1 AND GroupId=?";
		String[] selectionArgs = { String.valueOf(groupId)};
		return database.query("Calendars", null, selection, selectionArgs, null, null, null);
	}

	/**
	 * Matches on the local _id and group and builds the item with contactID. Every stored column
	 * except GroupId is copied, and 1 is the only value read as true.
	 */
	public CounterItem findContact(int contactID, int groupId) {
		String selection = "_id=? AND GroupId=?";
		String[] selectionArgs = { String.valueOf(contactID), String.valueOf(groupId)};
		Cursor cursor = database.query("Contacts", null, selection, selectionArgs, null, null, null);
		CounterItem contact = null;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				contact = new CounterItem(contactID);
				contact.setIBardId(cursor.getInt(cursor.getColumnIndex("IBardId")));
				contact.setToDelete(cursor.getInt(cursor.getColumnIndex("ToDelete")) == 1);
				contact.setToSend(cursor.getInt(cursor.getColumnIndex("ToSend")) == 1);
				contact.setVersionId(cursor.getInt(cursor.getColumnIndex("VersionId")));
				contact.setContactId(cursor.getInt(cursor.getColumnIndex("ContactId")));
				contact.setIBardContactId(cursor.getInt(cursor.getColumnIndex("IBardContactId")));
				contact.setIBardVersion(cursor.getInt(cursor.getColumnIndex("IBardVersion")));
			}
			cursor.close();
		}
		return contact;
	}


	/**
	 * Matches the value against the IBardContactId column, not IBardId, and reads the local _id
	 * from the row. Returns null when nothing matches.
	 */
	public CounterItem findContactByIBardId(int ibardContactID, int groupId) {
		String selection = "IBardContactId=? AND GroupId=?";
		String[] selectionArgs = { String.valueOf(ibardContactID), String.valueOf(groupId)};
		Cursor cursor = database.query("Contacts", null, selection, selectionArgs, null, null, null);
		CounterItem contact = null;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				contact = new CounterItem(cursor.getInt(cursor.getColumnIndex("_id")));
				contact.setIBardId(cursor.getInt(cursor.getColumnIndex("IBardId")));
				contact.setToDelete(cursor.getInt(cursor.getColumnIndex("ToDelete")) == 1);
				contact.setToSend(cursor.getInt(cursor.getColumnIndex("ToSend")) == 1);
				contact.setVersionId(cursor.getInt(cursor.getColumnIndex("VersionId")));
				contact.setContactId(cursor.getInt(cursor.getColumnIndex("ContactId")));
				contact.setIBardContactId(cursor.getInt(cursor.getColumnIndex("IBardContactId")));
				contact.setIBardVersion(cursor.getInt(cursor.getColumnIndex("IBardVersion")));
			}
			cursor.close();
		}
		return contact;
	}

	public Cursor queryContactsToSend(int groupId) {
		String selection = "ToSend=1 AND GroupId=?";
		String[] selectionArgs = { String.valueOf(groupId)};
		return database.query("Contacts", null, selection, selectionArgs, null, null, null);
	}
	
	/**
	 * Returns the group's first DownloadTasks row, or null if there is none. With no ORDER BY,
	 * SQLite decides which row comes first when there are several. GroupId is not copied into the
	 * task.
	 */
	public DownloadTask findDownloadTask(int groupId) {
		String selection = "GroupId=?";
		String[] selectionArgs = {String.valueOf(groupId)};
		DownloadTask task  = null;
		Cursor cursor = database.query("DownloadTasks", null, selection, selectionArgs, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				task = new DownloadTask();
				task.setId(cursor.getLong(cursor.getColumnIndex("_id")));
				task.setDisplayName(cursor.getString(cursor.getColumnIndex("DisplayName")));
				task.setPath(cursor.getString(cursor.getColumnIndex("Path")));
			}
			cursor.close();
		}
		return task;
	}

	/**
	 * Looks up an event by local _id and group, copying IBardId, version, flags, Hash and
	 * CalendarId. insertEvent also uses it to decide whether to delete before inserting.
	 */
	public FileItem findEvent(int eventID, int groupId) {
		String selection = "_id=? AND GroupId=?";
		String[] selectionArgs = { String.valueOf(eventID), String.valueOf(groupId)};
		Cursor cursor = database.query("Events", null, selection, selectionArgs, null, null, null);
		FileItem event = null;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				event = new FileItem(eventID);
				event.setIBardId(cursor.getInt(cursor.getColumnIndex("IBardId")));
				event.setIBardVersion(cursor.getInt(cursor.getColumnIndex("IBardVersion")));
				event.setToDelete(cursor.getInt(cursor.getColumnIndex("ToDelete")) == 1);
				event.setToSend(cursor.getInt(cursor.getColumnIndex("ToSend")) == 1);
				event.setHash(cursor.getString(cursor.getColumnIndex("Hash")));
				event.setCalendarId(cursor.getInt(cursor.getColumnIndex("CalendarId")));
			}
			cursor.close();
		}
		return event;
	}

	/**
	 * Matches on IBardId rather than _id and reads the local _id from the row. Returns null when
	 * nothing matches.
	 */
	public FileItem findEventByIBardId(int eventID, int groupId) {
		String selection = "IBardId=? AND GroupId=?";
		String[] selectionArgs = { String.valueOf(eventID), String.valueOf(groupId)};
		Cursor cursor = database.query("Events", null, selection, selectionArgs, null, null, null);
		FileItem event = null;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				event = new FileItem(cursor.getInt(cursor.getColumnIndex("_id")));
				event.setIBardId(cursor.getInt(cursor.getColumnIndex("IBardId")));
				event.setIBardVersion(cursor.getInt(cursor.getColumnIndex("IBardVersion")));
				event.setToDelete(cursor.getInt(cursor.getColumnIndex("ToDelete")) == 1);
				event.setToSend(cursor.getInt(cursor.getColumnIndex("ToSend")) == 1);
				event.setHash(cursor.getString(cursor.getColumnIndex("Hash")));
				event.setCalendarId(cursor.getInt(cursor.getColumnIndex("CalendarId")));
			}
			cursor.close();
		}
		return event;
	}

	public Cursor queryEventsToSend(int groupId) {
		String selection = "ToSend=1 AND GroupId=?";
		String[] selectionArgs = { String.valueOf(groupId)};
		return database.query("Events", null, selection, selectionArgs, null, null, null);
	}

	/**
	 * The id is read back from the row, which equals fileId because the query matched on it. Size
	 * and the dates are read with getInt.
	 */
	public RecordItem findFile(int fileId, int groupId) {
		String selection = "_id=? AND GroupId=?";
		String[] selectionArgs = { String.valueOf(fileId), String.valueOf(groupId)};
		Cursor cursor = database.query("Files", null, selection, selectionArgs, null, null, null);
		RecordItem file = null;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				file = new RecordItem(cursor.getInt(cursor.getColumnIndex("_id")));
				file.setIBardId(cursor.getInt(cursor.getColumnIndex("IBardId")));
				file.setToDelete(cursor.getInt(cursor.getColumnIndex("ToDelete"))==1);
				file.setToSend(cursor.getInt(cursor.getColumnIndex("ToSend"))==1);
				file.setPath(cursor.getString(cursor.getColumnIndex("Path")));
				file.setDisplayName(cursor.getString(cursor.getColumnIndex("DisplayName")));
				file.setSize(cursor.getInt(cursor.getColumnIndex("Size")));
				file.setAddDate(cursor.getInt(cursor.getColumnIndex("AddDate")));
				file.setModificationDate(cursor.getInt(cursor.getColumnIndex("ModificationDate")));
				file.setParentId(cursor.getInt(cursor.getColumnIndex("ParentId")));
				file.setType(cursor.getInt(cursor.getColumnIndex("Type")));
			}
			cursor.close();
		}
		return file;
	}

	/**
	 * Path together with GroupId is the Files table's unique key, so at most one row can match
	 * here.
	 */
	public RecordItem findFileByPath(String filePath, int groupId) {
		String selection = "Path=? AND GroupId=?";
		String[] selectionArgs = { filePath, String.valueOf(groupId)};
		Cursor cursor = database.query("Files", null, selection, selectionArgs, null, null, null);
		RecordItem file = null;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				file = new RecordItem(cursor.getInt(cursor.getColumnIndex("_id")));
				file.setIBardId(cursor.getInt(cursor.getColumnIndex("IBardId")));
				file.setToDelete(cursor.getInt(cursor.getColumnIndex("ToDelete"))==1);
				file.setToSend(cursor.getInt(cursor.getColumnIndex("ToSend"))==1);
				file.setPath(cursor.getString(cursor.getColumnIndex("Path")));
				file.setDisplayName(cursor.getString(cursor.getColumnIndex("DisplayName")));
				file.setSize(cursor.getInt(cursor.getColumnIndex("Size")));
				file.setAddDate(cursor.getInt(cursor.getColumnIndex("AddDate")));
				file.setModificationDate(cursor.getInt(cursor.getColumnIndex("ModificationDate")));
				file.setType(cursor.getInt(cursor.getColumnIndex("Type")));
				file.setParentId(cursor.getInt(cursor.getColumnIndex("ParentId")));
			}
			cursor.close();
		}
		return file;
	}

	/**
	 * Adds the Type condition for the enum value, for example Photo adds "Type=1". Only File,
	 * Photo, Music and Film add a condition to the selection.
	 */
	public Cursor queryFilesByType(ObjectType objectType, int groupId) {
		String selection = "GroupId=? AND ";
		switch (objectType) {
			case File:
				selection += "Type=0";
				break;
			case Photo:
				selection += "Type=1";
				break;
			case Music:
				selection += "Type=2";
				break;
			case Film:
				selection += "Type=3";
				break;
		}
		String[] selectionArgs = {String.valueOf(groupId)};
		return database.query("Files", null, selection, selectionArgs, null, null, null);
	}

	// Total size of files to send whose media type has backup enabled
	public long sumBackupFileSize(int groupId) {
		// IFNULL turns an empty result into 0 instead of NULL. Each branch keeps only the files of
		// one media type whose Backup* preference value in the file's own group is 1. The outer
		// WHERE then keeps only rows of the group that are marked ToSend=1. Example: photos of 100
		// and 200 bytes with BackupPhotos=1 plus a 50-byte song with BackupMusic=0 give 300.
		String query = " SELECT IFNULL(SUM(Size),0) FROM ( ";
		query += "SELECT * FROM Files  JOIN [PreferencesNames] AS pvn ON pvn.[PreferenceName]='BackupPhotos' JOIN [PreferencesValues] AS pv ON pv._id=pvn._id AND pv.GroupId=Files.GroupId WHERE Type=1 AND pv.[PreferenceValue]=1";
		query += " UNION ALL ";
		query += "SELECT * FROM Files  JOIN [PreferencesNames] AS pvn ON pvn.[PreferenceName]='BackupMusic' JOIN [PreferencesValues] AS pv ON pv._id=pvn._id AND pv.GroupId=Files.GroupId WHERE Type=2 AND pv.[PreferenceValue]=1";
		query += " UNION ALL ";
		query += "SELECT * FROM Files  JOIN [PreferencesNames] AS pvn ON pvn.[PreferenceName]='BackupFilms' JOIN [PreferencesValues] AS pv ON pv._id=pvn._id AND pv.GroupId=Files.GroupId WHERE Type=3 AND pv.[PreferenceValue]=1";
		query += ")";
		query +=" WHERE GroupId=? AND ToSend=1";

		// The single ? binds the outer GroupId filter. The inner joins read preference values from
		// each file's own group, so after the outer filter only that group's Backup* values count.
		// PreferenceValue is TEXT, so SQLite compares the literal 1 as "1". The query yields one
		// row, and the loop adds that one total.
		Cursor c = database.rawQuery(query, new String[]{String.valueOf(groupId)});
		long sum = 0;
		if (c != null) {
			while (c.moveToNext()) {
				sum += c.getLong(0);
			}
			c.close();
		}
		return sum;
	}

	/**
	 * Uses the same Type mapping as queryFilesByType, appended after the ToSend and GroupId
	 * conditions. Any other ObjectType adds no Type condition, so every to-send file of the group
	 * is returned.
	 */
	public Cursor queryFilesToSendByType(ObjectType objectType, int groupId) {
		String selection = "ToSend=1 AND GroupId=?";
		switch (objectType) {
			case File:
				selection += " AND Type=0";
				break;
			case Photo:
				selection += " AND Type=1";
				break;
			case Music:
				selection += " AND Type=2";
				break;
			case Film:
				selection += " AND Type=3";
				break;
		}
		String[] selectionArgs = {String.valueOf(groupId)};
		return database.query("Files", null, selection, selectionArgs, null, null, null);
	}

	/**
	 * MMS=1 restricts the result to MMS rows. querySmsToSend is the counterpart with MMS=0.
	 */
	public Cursor queryMmsToSend(int groupId) {
		String selection = "ToSend=1 AND MMS=1 AND GroupId=?";
		String[] selectionArgs = { String.valueOf(groupId)};
		return database.query("Messages", null, selection, selectionArgs, null, null, null);
	}

	/**
	 * MMS is part of the match because Messages can hold an SMS and an MMS with the same _id. The
	 * mms flag is bound as "1" or "0" to pick one of them.
	 */
	public FlagItem findMessage(int messageId, boolean mms, int groupId) {
		String selection = "_id=? AND MMS=? AND GroupId=?";
		String[] selectionArgs = { String.valueOf(messageId), mms?"1":"0", String.valueOf(groupId)};
		Cursor cursor = database.query("Messages", null, selection, selectionArgs, null, null, null);
		FlagItem message = null;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				message = new FlagItem(messageId);
				message.setIBardId(cursor.getInt(cursor.getColumnIndex("IBardId")));
				message.setToDelete(cursor.getInt(cursor.getColumnIndex("ToDelete")) == 1);
				message.setMms(cursor.getInt(cursor.getColumnIndex("MMS")) == 1);
				message.setToSend(cursor.getInt(cursor.getColumnIndex("ToSend")) == 1);
			}
			cursor.close();
		}
		return message;
	}


	/**
	 * Runs two lookups: the name's id in PreferencesNames, then that id's value for the group. An
	 * unknown name leaves id at 0, which no AUTOINCREMENT row gets, so the second query finds
	 * nothing and defaultValue is returned. Only the exact text "1" is true. Example: a stored "1"
	 * returns true even with defaultValue false, and a stored "0" or "true" returns false.
	 */
	public boolean getPreferenceBoolean(String preferenceName, boolean defaultValue, int groupId) {
		int id = 0;
		Cursor c = database.query("PreferencesNames", null,
				"PreferenceName=?", new String[]{preferenceName}, null, null, null);
		if (c != null) {
			if (c.moveToFirst()) {
				id = c.getInt(c.getColumnIndex("_id"));
			}
			c.close();
		}
		c = database.query("PreferencesValues", null,
				"_id=? AND GroupId=?",
				new String[]{String.valueOf(id), String.valueOf(groupId)}, null, null, null);
		String response = null;
		if (c != null) {
			if (c.moveToFirst()) {
				response = c.getString(c.getColumnIndex("PreferenceValue"));
			}
			c.close();
		}
		if (response == null) {
			return defaultValue;
		}
		return response.equals("1");
	}
	
	/**
	 * Uses the same two-step lookup as getPreferenceBoolean. The stored text is parsed with
	 * Integer.valueOf and unboxed, so a non-numeric or empty value throws NumberFormatException.
	 * Example: "30" returns 30.
	 */
	public int getPreferenceInt(String preferenceName, int defaultValue, int groupId) {
		int id = 0;
		Cursor c = database.query("PreferencesNames", null,
				"PreferenceName=?", new String[]{preferenceName}, null, null, null);
		if (c != null) {
			if (c.moveToFirst()) {
				id = c.getInt(c.getColumnIndex("_id"));
			}
			c.close();
		}
		c = database.query("PreferencesValues", null,
				"_id=? AND GroupId=?",
				new String[]{String.valueOf(id), String.valueOf(groupId)}, null, null, null);
		String response = null;
		if (c != null) {
			if (c.moveToFirst()) {
				response = c.getString(c.getColumnIndex("PreferenceValue"));
			}
			c.close();
		}
		if (response == null) {
			return defaultValue;
		}
		return Integer.valueOf(response);
	}

	/**
	 * Returns null rather than a default when either the name or the group's value is missing.
	 */
	public String getPreferenceString(String preferenceName, int groupId) {
		int id = 0;
		Cursor c = database.query("PreferencesNames", null,
				"PreferenceName=?", new String[]{preferenceName}, null, null, null);
		if (c != null) {
			if (c.moveToFirst()) {
				id = c.getInt(c.getColumnIndex("_id"));
			}
			c.close();
		}
		c = database.query("PreferencesValues", null,
				"_id=? AND GroupId=?",
				new String[]{String.valueOf(id), String.valueOf(groupId)}, null, null, null);
		String response = null;
		if (c != null) {
			if (c.moveToFirst()) {
				response = c.getString(c.getColumnIndex("PreferenceValue"));
			}
			c.close();
		}
		return response;
	}


	/**
	 * MMS=0 restricts the result to SMS rows waiting to be sent.
	 */
	public Cursor querySmsToSend(int groupId) {
		String selection = "ToSend=1 AND MMS=0 AND GroupId=?";
		String[] selectionArgs = { String.valueOf(groupId)};
		return database.query("Messages", null, selection, selectionArgs, null, null, null);
	}

	/**
	 * With existing false no query runs and null is returned. Otherwise the group's first
	 * SendTasks row becomes a SyncRequest. Object and Operation are mapped back through
	 * ObjectType.valueOf(int) and ActionType.valueOf(int), IgnoreChecks set to 1 becomes the third
	 * constructor argument, and the row's _id becomes the priority, the same value deleteSendTask
	 * matches on. A value that no case lists leaves objectType or actionType null.
	 */
	public SyncRequest findSendTask(boolean existing, int groupId) {
		ActionType actionType = null;
		ObjectType objectType = null;
		Cursor c = null;
		SyncRequest syncRequest = null;
		if (existing) {
			c = database.query("SendTasks", null, "GroupId=?", new String[]{String.valueOf(groupId)}, null, null, null);
		}
		if (c != null) {
			if (c.moveToFirst()) {
				switch (ObjectType.valueOf(c.getInt(c.getColumnIndex("Object")))) {
					case Contact:
						objectType = ObjectType.Contact;
						break;
					case Music:
						objectType = ObjectType.Music;
						break;
					case Film:
						objectType = ObjectType.Film;
						break;
					case Photo:
						objectType = ObjectType.Photo;
						break;
					case APN:
						objectType = ObjectType.APN;
						break;
					case Calendar:
						objectType = ObjectType.Calendar;
						break;
					case Message:
						objectType = ObjectType.Message;
						break;
					case File:
						objectType = ObjectType.File;
						break;
					case Setting:
						objectType = ObjectType.Setting;
						break;
				}
				switch (ActionType.valueOf(c.getInt(c.getColumnIndex("Operation")))) {
					case Send:
						actionType = ActionType.Send;
						break;
					case Get:
						actionType = ActionType.Get;
						break;
					case Sync:
						actionType = ActionType.Sync;
						break;
				}
				syncRequest = new SyncRequest(objectType, actionType, c.getInt(c.getColumnIndex("IgnoreChecks")) == 1);
				syncRequest.setPriority(c.getInt(c.getColumnIndex("_id")));
			}
			c.close();
		}
		return syncRequest;
	}

	/**
	 * Reads the AUTOMATIC_BACKUP flag for the application's current group, defaulting to false.
	 * When set, it returns the localized "on" text joined by ", " to the lowercased detail text;
	 * otherwise it returns the "off" text.
	 */
	public String getBackupStatusText() {
		boolean backupEnabled = getPreferenceBoolean(PreferenceKeys.AUTOMATIC_BACKUP, false,
				IBCApplication.getInstance().getGroupIdValue());
		if (backupEnabled) {
			if (backupEnabled) {
				return IBCApplication.getInstance().getString(StringRes2.backup_status_on)
						+", "+
						IBCApplication.getInstance().getString(StringRes2.backup_status_detail).toLowerCase();
			} else {
				return "";
			}
		} else {
			return IBCApplication.getInstance().getString(StringRes2.backup_status_off);
		}
	}

	/**
	 * ToSend and ToDelete are put as Booleans, which ContentValues binds as 1 or 0 and which
	 * matches the ==1 reads in findCalendar. With no unique key, an existing _id gets a second
	 * row. Returns the new rowid, or -1 on failure.
	 */
	public long insertCalendar(MessageItem calendar, int groupId) {
		ContentValues values = new ContentValues();
		values.put("_id", calendar.getId());
		values.put("IBardId", calendar.getIBardId());
		values.put("ToSend", calendar.isToSend());
		values.put("ToDelete", calendar.isToDelete());
		values.put("Hash", calendar.getHash());
		values.put("GroupId", groupId);
		values.put("IBardVersion", calendar.getIBardVersion());
		return database.insert("Calendars", null, values);
	}


	/**
	 * Copies every contact field plus the group. Contacts has no unique key, so callers that want
	 * one row per contact must check with findContact first.
	 */
	public long insertContact(CounterItem contact, int groupId) {
		ContentValues values = new ContentValues();
		values.put("_id", contact.getId());
		values.put("IBardId", contact.getIBardId());
		values.put("ToSend", contact.isToSend());
		values.put("ToDelete", contact.isToDelete());
		values.put("VersionId", contact.getVersionId());
		values.put("ContactId", contact.getContactId());
		values.put("IBardContactId", contact.getIBardContactId());
		values.put("IBardVersion", contact.getIBardVersion());
		values.put("GroupId", groupId);
		return database.insert("Contacts", null, values);
	}
	
	/**
	 * The download id and the group form the unique key, so inserting the same pair again replaces
	 * the earlier title and path.
	 */
	public long insertDownloadTask(long downloadId, String title, String fileName, int groupId) {
		ContentValues values = new ContentValues();
		values.put("_id", downloadId);
		values.put("Path", fileName);
		values.put("DisplayName", title);
		values.put("GroupId", groupId);
		return database.insert("DownloadTasks", null, values);
	}


	/**
	 * Events has no unique key, so a row with this _id and group is deleted first, which makes the
	 * insert act as a replace. Returns the rowid from insert, or -1 when a NOT NULL column such as
	 * Hash is null.
	 */
	public long insertEvent(FileItem event, int groupId) {
		if (findEvent(event.getId(), groupId) != null) {
			deleteEvent(event.getId(), groupId);
		}
		ContentValues values = new ContentValues();
		values.put("_id", event.getId());
		values.put("IBardId", event.getIBardId());
		values.put("IBardVersion", event.getIBardVersion());
		values.put("ToSend", event.isToSend());
		values.put("ToDelete", event.isToDelete());
		values.put("Hash", event.getHash());
		values.put("CalendarId", event.getCalendarId());
		values.put("GroupId", groupId);
		return database.insert("Events", null, values);
	}


	/**
	 * Booleans are converted to 1/0 explicitly. Under UNIQUE(Path, GroupId) ON CONFLICT REPLACE,
	 * any row with the same path in the group is replaced, even one with another _id.
	 */
	public long insertFile(RecordItem file, int groupId) {
		ContentValues values = new ContentValues();
		values.put("_id", file.getId());
		values.put("IBardId", file.getIBardId());
		values.put("ToSend", file.isToSend()?1:0);
		values.put("ToDelete", file.isToDelete()?1:0);
		values.put("Path", file.getPath());
		values.put("DisplayName", file.getDisplayName());
		values.put("Size", file.getSize());
		values.put("AddDate", file.getAddDate());
		values.put("ModificationDate", file.getModificationDate());
		values.put("Type", file.getType());
		values.put("GroupId", groupId);
		values.put("ParentId", file.getParentId());
		return database.insert("Files", null, values);
	}


	/**
	 * Closing the helper closes the database it opened. The database field keeps its reference, so
	 * open must run again before further use.
	 */
	public void close() {
		helper.close();
	}


	/**
	 * Messages has no unique key, so inserting the same message twice stores two rows. Returns the
	 * rowid or -1.
	 */
	public long insertMessage(FlagItem message, int groupId) {
		ContentValues values = new ContentValues();
		values.put("_id", message.getId());
		values.put("IBardId", message.getIBardId());
		values.put("MMS", message.isMms()?1:0);
		values.put("ToSend", message.isToSend()?1:0);
		values.put("ToDelete", message.isToDelete()?1:0);
		values.put("GroupId", groupId);

		return database.insert("Messages", null, values);
	}

	/**
	 * Returns true when the group has any stored value for the name, whatever its text. An unknown
	 * name looks up id 0 and returns false.
	 */
	public boolean hasPreference(String preferenceName, int groupId) {
		int id = 0;
		Cursor c = database.query("PreferencesNames", null,
				"PreferenceName=?", new String[]{preferenceName}, null, null, null);
		if (c != null) {
			if (c.moveToFirst()) {
				id = c.getInt(c.getColumnIndex("_id"));
			}
			c.close();
		}
		c = database.query("PreferencesValues", null,
				"_id=? AND GroupId=?",
				new String[]{String.valueOf(id), String.valueOf(groupId)}, null, null, null);
		if (c != null) {
			if (c.moveToFirst()) {
				c.close();
				return true;
			}
			c.close();
		}
		return false;
	}

	/**
	 * Stores the path with the current wall-clock time in milliseconds and the application's
	 * current group. Returns the new rowid, which changes each time the same path is inserted
	 * again.
	 */
	public long insertOfflineFile(String filePath) {
		ContentValues values = new ContentValues();
		values.put("Path", filePath);
		values.put("DownloadDate", System.currentTimeMillis());
		values.put("GroupId", IBCApplication.getInstance().getGroupIdValue());
		return database.insert("GarmeTra", null, values);
	}

	/**
	 * Deletes contact rows of every group, unlike deleteContact, which is limited to one group.
	 */
	public void deleteAllContacts() {
		database.execSQL("delete from Contacts");
	}

	/**
	 * Deduplicates by (Object, Operation, GroupId). When a matching row exists, its _id is
	 * returned and nothing is written, so the existing row's IgnoreChecks stays as it was. With
	 * existing false no query runs, c_temp stays null and 0 is returned without inserting.
	 * Otherwise the insert's new AUTOINCREMENT id is returned, or -1 on failure.
	 */
	public long insertSendTask(SyncRequest syncRequest, boolean existing, int groupId) {
		Cursor c_temp = null;
		if (existing) {
			c_temp = database.query("SendTasks", null,
				"Object=? AND Operation=? AND GroupId=?",
				new String[]{String.valueOf(syncRequest.getObjectType().getObjectId()),
					String.valueOf(syncRequest.getAction().getActionId()),
					String.valueOf(groupId)}, null, null, null);
		}
		long id = 0;
		if (c_temp != null) {
			if (!c_temp.moveToFirst()) {
				ContentValues values = new ContentValues();
				// Each case writes the id of the same enum constant, for example Photo stores
				// ObjectType.Photo.getObjectId(). A type not listed leaves Object unset, and the
				// NOT NULL constraint then makes insert return -1.
				switch (syncRequest.getObjectType()) {
					case Message:
						values.put("Object", ObjectType.Message.getObjectId());
						break;
					case Contact:
						values.put("Object", ObjectType.Contact.getObjectId());
						break;
					case Music:
						values.put("Object", ObjectType.Music.getObjectId());
						break;
					case Film:
						values.put("Object", ObjectType.Film.getObjectId());
						break;
					case Photo:
						values.put("Object", ObjectType.Photo.getObjectId());
						break;
					case APN:
						values.put("Object", ObjectType.APN.getObjectId());
						break;
					case Calendar:
						values.put("Object", ObjectType.Calendar.getObjectId());
						break;
					case Setting:
						values.put("Object", ObjectType.Setting.getObjectId());
						break;
					case File:
						values.put("Object", ObjectType.File.getObjectId());
						break;
				}
				switch (syncRequest.getAction()) {
					case Send:
						values.put("Operation", ActionType.Send.getActionId());
						break;
					case Get:
						values.put("Operation", ActionType.Get.getActionId());
						break;
					case Sync:
						values.put("Operation", ActionType.Sync.getActionId());
						break;
				}
				values.put("GroupId", groupId);
				// isSendNow is stored as IgnoreChecks, which findSendTask turns back into the
				// third SyncRequest constructor argument.
				values.put("IgnoreChecks", syncRequest.isSendNow()?1:0);
				id = database.insert("SendTasks", null, values);
			} else {
				id = c_temp.getInt(c_temp.getColumnIndex("_id"));
			}
			c_temp.close();
		}

		return id;
	}

	/**
	 * Deletes only the FileCacheV2 row whose own _id is folderId for this group and login. Rows
	 * that list it as ParentId stay.
	 */
	public void deleteFileCache(long folderId, int groupId, String login) {
		database.delete("FileCacheV2", "_id=? AND GroupId=? AND Login=?",
			new String[]{String.valueOf(folderId), String.valueOf(groupId), login});
	}

	/**
	 * Maps a local thread id to its IBardId within a group. Threads has no unique key, so repeated
	 * calls add rows.
	 */
	public long insertThread(int threadId, int ibardThreadId, int groupId) {
		ContentValues values = new ContentValues();

		values.put("_id", threadId);
		values.put("IBardId", ibardThreadId);
		values.put("GroupId", groupId);
		return database.insert("Threads", null, values);
	}

	/**
	 * Matches the value against the local _id column of Calendars. Returns true when at least one
	 * row was removed.
	 */
	public boolean deleteCalendar(long ibardCalendarId, int groupId) {
		return database.delete("Calendars",
				"_id=? AND GroupId=?",
				new String[]{String.valueOf(ibardCalendarId), String.valueOf(groupId)}) > 0;
	}

	/**
	 * Reads BACKUP_WHEN_CHARGE for the application's current group, defaulting to false when no
	 * value is stored.
	 */
	public boolean isBackupWhenCharging() {
		int groupId = IBCApplication.getInstance().getGroupIdValue();
		return getPreferenceBoolean(PreferenceKeys.BACKUP_WHEN_CHARGE, false, groupId);
	}

	/**
	 * Removes the contact with this local _id in the group. Returns true when any row was deleted.
	 */
	public boolean deleteContact(long contactId, int groupId) {
		return database.delete("Contacts", "_id=? AND GroupId=?", new String[]{String.valueOf(contactId), String.valueOf(groupId)}) > 0;
	}

	/**
	 * Reads BACKUP_WHEN_WIFI for the application's current group, defaulting to false when no
	 * value is stored.
	 */
	public boolean isBackupWhenWifi() {
		int groupId = IBCApplication.getInstance().getGroupIdValue();
		return getPreferenceBoolean(PreferenceKeys.BACKUP_WHEN_WIFI, false, groupId);
	}


	// Removes only the first download task of the group
	public void deleteDownloadTasks(int groupId) {
		String selection = "GroupId=?";
		String[] selectionArgs = { String.valueOf(groupId)};
		Cursor c = database.query(
			"DownloadTasks", null,
			selection, selectionArgs, null, null, null);
		if (c != null) {
			if (c.moveToFirst()) {
				// The delete is narrowed to the _id read from the first row, so the group's other
				// tasks stay. Given the table's unique key, this removes at most one row.
				selection = "GroupId=?"
					+ " AND _id=?";
				selectionArgs = new String[]{
						String.valueOf(groupId),
						String.valueOf(c.getLong(c.getColumnIndex("_id")))};
				database.delete("DownloadTasks", selection, selectionArgs);
			}
			c.close();
		}
	}


	/**
	 * Opens or creates database.db at an absolute path in the app's files directory, which runs
	 * onCreate or onUpgrade as needed. SQLiteException extends SQLException, so a failed writable
	 * open falls back to a read-only handle, and writes through this object then throw. Returns
	 * this so construction and opening can be chained.
	 */
	public BackupDatabase open() {
		helper = new BackupDatabaseHelper(context, context.getFilesDir().getAbsolutePath()+"/database.db", null, 11);
		try {
			database = helper.getWritableDatabase();
		} catch (SQLException e) {
			database = helper.getReadableDatabase();
		}
		return this;
	}


	/**
	 * Deletes the event with this local _id in the group. insertEvent also calls it before
	 * re-inserting.
	 */
	public boolean deleteEvent(long eventID, int groupId) {
		return database.delete("Events", "_id=? AND GroupId=?", new String[]{String.valueOf(eventID), String.valueOf(groupId)}) > 0;
	}


	/**
	 * Deletes by local _id. deleteFileByPath removes by the table's unique key instead.
	 */
	public boolean deleteFile(long fileID, int groupId) {
		return database.delete("Files", "_id=? AND GroupId=?", new String[]{String.valueOf(fileID), String.valueOf(groupId)}) > 0;
	}

    /**
     * Columns are filled from FileEntry getters whose names differ from the column names: Revision
     * from getSortIndex, AddDate from getCaption, ModificationDate from getTitle, IsDamaged from
     * isCached, IsEncrypted from isShared, Shortname from getDirectory, and ParentId from
     * getModifiedTime. queryFileCache and findFileCache apply the reverse mapping, so a change
     * must be made on both sides. SyncState is written with toString and read back with
     * parseEnumString.
     */
    public void insertFileCache(FileEntry file, int groupId, String login) {
        ContentValues values = new ContentValues();
        values.put("_id", file.getUniqueKey());
        values.put("GroupId", groupId);
        values.put("Revision", file.getSortIndex());
        values.put("Name", file.getName());
        values.put("AddDate", file.getCaption());
        values.put("ModificationDate", file.getTitle());
        values.put("IsDamaged", file.isCached());
        values.put("IsEncrypted", file.isShared());
        values.put("IsFolder", file.isFolder());
        values.put("SyncState", file.getSyncMode().toString());
        values.put("Size", file.getSize());
        values.put("Shortname", file.getDirectory());
        values.put("Extention", file.getExtension());
        values.put("ParentId", file.getModifiedTime());
        values.put("Login", login);
        // Thanks to UNIQUE(_id, GroupId, Login) ON CONFLICT REPLACE, the insert acts as an upsert.
        // When the table is missing, it is created with the onCreate definition and the insert
        // retried once; any other SQLite error is printed and dropped.
        try {
            database.insert("FileCacheV2", null, values);
        } catch (SQLiteException e) {
            e.printStackTrace();
            // The table may be missing on databases upgraded from older versions
            if (e.getMessage().contains("no such table: FileCacheV2")) {
                database.execSQL("CREATE TABLE FileCacheV2( _id INTEGER NOT NULL, GroupId INTEGER NOT NULL, Name TEXT NOT NULL,Size INTEGER NOT NULL,AddDate INTEGER NOT NULL,ModificationDate INTEGER NOT NULL,Revision INTEGER NOT NULL,IsDamaged INTEGER NOT NULL,IsFolder INTEGER NOT NULL,IsEncrypted TEXT NOT NULL,SyncState INTEGER NOT NULL,Shortname TEXT NOT NULL,Extention TEXT NOT NULL,ParentId INTEGER NOT NULL,Login TEXT NOT NULL, UNIQUE( _id , GroupId,Login ) ON CONFLICT REPLACE)");
                database.insert("FileCacheV2", null, values);
            }
            return;
        }
    }

	/**
	 * Path plus GroupId is unique, so at most one row is deleted. Returns true when that row
	 * existed.
	 */
	public boolean deleteFileByPath(String filePath, int groupId) {
		return database.delete("Files",
			"Path=? AND GroupId=?",
			new String[]{filePath, String.valueOf(groupId)}) > 0;
	}


	/**
	 * Finds the name's id. If the name is absent but listed in backupKeys, it is inserted and
	 * looked up again, which restores a known key missing from PreferencesNames. Names outside
	 * backupKeys store nothing. The value is then upserted, and REPLACE with UNIQUE(_id, GroupId)
	 * overwrites any earlier value. Example: on a fresh database, setting BackupPhotos to "1" for
	 * group 5 twice leaves the single row (6, 5, "1").
	 */
	public void setPreferenceValue(String preferenceName, String value, int groupId) {
		int id = 0;
		Cursor c = database.query("PreferencesNames", null,
				"PreferenceName=?", new String[]{preferenceName}, null, null, null);
		if (c != null) {
			if (c.moveToFirst()) {
				id = c.getInt(c.getColumnIndex("_id"));
			}
			c.close();
		}
		if (id == 0) {
			if (isKnownPreference(preferenceName)) {
				insertPreferenceName(database, preferenceName);
				c = database.query("PreferencesNames", null,
						"PreferenceName=?", new String[]{preferenceName}, null, null, null);
				if (c != null) {
					if (c.moveToFirst()) {
						id = c.getInt(c.getColumnIndex("_id"));
					}
					c.close();
				}
			}
		}
		if (id != 0) {
			ContentValues values = new ContentValues();
			values.put("_id", id);
			values.put("PreferenceValue", value);
			values.put("GroupId", groupId);
			database.insertWithOnConflict("PreferencesValues", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		} else {
			context.getPackageName();
		}
	}


	/**
	 * Uses the same Type mapping as queryFilesByType and returns the number of rows removed.
	 */
	public int deleteFilesByType(ObjectType objectType, int groupId) {
		String selection = "GroupId=? AND ";
		switch (objectType) {
			case File:
				selection += "Type=0";
				break;
			case Photo:
				selection += "Type=1";
				break;
			case Music:
				selection += "Type=2";
				break;
			case Film:
				selection += "Type=3";
				break;
		}
		String[] selectionArgs = {String.valueOf(groupId)};
		return database.delete("Files", selection, selectionArgs);
	}

	/**
	 * Changes only the Revision column, setting it to getSortIndex, and creates no row when
	 * nothing matches. If the table is missing, it is created and the update repeated; the new
	 * table is empty, so that update matches nothing.
	 */
	public void updateFileCacheRevision(FileEntry file, int groupId, String login) {
	    try {
            ContentValues values = new ContentValues();
            values.put("Revision", file.getSortIndex());
            database.update("FileCacheV2", values, "_id=? AND GroupId=? AND Login=?",
                    new String[]{String.valueOf(file.getUniqueKey()), String.valueOf(groupId), login});
        } catch (SQLiteException e) {
            e.printStackTrace();
            if (e.getMessage().contains("no such table: FileCacheV2")) {
                database.execSQL("CREATE TABLE FileCacheV2( _id INTEGER NOT NULL, GroupId INTEGER NOT NULL, Name TEXT NOT NULL,Size INTEGER NOT NULL,AddDate INTEGER NOT NULL,ModificationDate INTEGER NOT NULL,Revision INTEGER NOT NULL,IsDamaged INTEGER NOT NULL,IsFolder INTEGER NOT NULL,IsEncrypted TEXT NOT NULL,SyncState INTEGER NOT NULL,Shortname TEXT NOT NULL,Extention TEXT NOT NULL,ParentId INTEGER NOT NULL,Login TEXT NOT NULL, UNIQUE( _id , GroupId,Login ) ON CONFLICT REPLACE)");
                ContentValues values = new ContentValues();
                values.put("Revision", file.getSortIndex());
                database.update("FileCacheV2", values, "_id=? AND GroupId=? AND Login=?",
                        new String[]{String.valueOf(file.getUniqueKey()), String.valueOf(groupId), login});
            }
            return;
        }
	}

	/**
	 * MMS is part of the match, so deleting an SMS id leaves an MMS with the same id in place.
	 * Returns true when any row was removed.
	 */
	public boolean deleteMessage(long messageId, boolean mms, int groupId) {
		return database.delete("Messages",
			"_id=? AND MMS=? AND GroupId=?",
          new String[]{String.valueOf(messageId), mms?"1":"0", String.valueOf(groupId)}) > 0;
	}

	/**
	 * Rewrites every sync column except _id and GroupId. Returns true when a row matched.
	 */
	public boolean updateCalendarRow(long calendarId, MessageItem calendar, int groupId) {
		ContentValues values = new ContentValues();
		values.put("IBardId", calendar.getIBardId());
		values.put("IBardVersion", calendar.getIBardVersion());
		values.put("ToSend", calendar.isToSend()?1:0);
		values.put("ToDelete", calendar.isToDelete()?1:0);
		values.put("Hash", calendar.getHash());
		return database.update("Calendars", values,
			"_id=? AND GroupId=?",
                new String[]{String.valueOf(calendarId), String.valueOf(groupId)}) > 0;
	}

	/**
	 * With existing false nothing is deleted, the same flag convention as insertSendTask and
	 * findSendTask.
	 */
	public void deleteSendTask(int sendTaskId, boolean existing, int groupId) {
		if (existing) {
			database.delete("SendTasks",
				"_id=? AND GroupId=?",
				new String[]{String.valueOf(sendTaskId), String.valueOf(groupId)});
		}
	}

	/**
	 * Uses the item's own id as the row key.
	 */
	public boolean updateCalendar(MessageItem calendar, int groupId) {
		return updateCalendarRow(calendar.getId(), calendar, groupId);
	}


	/**
	 * Lists the group's FileCacheV2 entries for this login, folders first (IsFolder DESC) and then
	 * by name ignoring case. Each row is rebuilt into a FileEntry with the reverse of
	 * insertFileCache's column mapping. Any SQLException, including a missing table, yields an
	 * empty list.
	 */
	public ArrayList queryFileCache(int groupId, String login) {
	    try {
            Cursor c = database.query("FileCacheV2", null,
                    "GroupId=? AND Login=?",
                    new String[]{String.valueOf(groupId),
                            login},
                    null, null, "IsFolder DESC, Name COLLATE NOCASE ASC");
            ArrayList<FileEntry> files = new ArrayList<>();
            if (c != null) {
                while (c.moveToNext()) {
                    FileEntry.Builder builder = new FileEntry.Builder(
                            c.getString(c.getColumnIndex("Name")),
                            c.getLong(c.getColumnIndex("_id")),
                            c.getLong(c.getColumnIndex("ParentId"))
                    )
                            .setSortIndex(c.getInt(c.getColumnIndex("Revision")))
                            .setCaption(c.getString(c.getColumnIndex("AddDate")))
                            .setTitle(c.getString(c.getColumnIndex("ModificationDate")));
                    boolean damaged = c.getInt(c.getColumnIndex("IsDamaged")) == 1;
                    // IsEncrypted is a TEXT column, so a Boolean written by insertFileCache is
                    // stored as text. getInt converts it back, and true reads as 1.
                    boolean encrypted = c.getInt(c.getColumnIndex("IsEncrypted")) == 1;
                    boolean folder = c.getInt(c.getColumnIndex("IsFolder")) == 1;
                    files.add(builder.setCached(damaged)
                            .setShared(encrypted)
                            .setFolder(folder)
                            .setSize(c.getLong(c.getColumnIndex("Size")))
                            .setDirectory(c.getString(c.getColumnIndex("Shortname")))
                            .setExtension(c.getString(c.getColumnIndex("Extention")))
                            .setSyncMode(FileEntry.SyncMode.parseEnumString(c
                                    .getString(c.getColumnIndex("SyncState"))))
                            .build());
                }
                c.close();
            }
            // No cached entries: report null when the group has nothing cached or no revision yet
            if (files.isEmpty()) {
                // This check ignores login and looks at any row of the group. Null means the group
                // has no cached rows or its first row has Revision 0. An empty list means the
                // group has rows with a nonzero first revision, but none for this login.
                c = database.query("FileCacheV2", null,
						"GroupId=?",
						new String[]{String.valueOf(groupId)}, null, null, null);
				if (c != null) {
					if (!c.moveToFirst() || c.getInt(c.getColumnIndex("Revision")) == 0) {
						files = null;
					}
					c.close();
				}

            }
            return files;
        } catch (SQLException e) {
	        e.printStackTrace();
	        return new ArrayList<>();
        }
	}


	/**
	 * Rewrites the contact's sync columns by local _id and group. Returns true when a row matched.
	 */
	public boolean updateContactRow(long contactId, CounterItem contact, int groupId) {
		ContentValues values = new ContentValues();
		values.put("IBardId", contact.getIBardId());
		values.put("ToSend", contact.isToSend()?1:0);
		values.put("ToDelete", contact.isToDelete()?1:0);
		values.put("VersionId", contact.getVersionId());
		values.put("ContactId", contact.getContactId());
		values.put("IBardContactId", contact.getIBardContactId());
		values.put("IBardVersion", contact.getIBardVersion());

		return database.update("Contacts", values, "_id=? AND GroupId=?", new String[]{String.valueOf(contactId),
			String.valueOf(groupId)}) > 0;
	}


	/**
	 * Projects only six columns, so GroupId, for example, is not readable from this cursor.
	 */
	public Cursor queryCalendars(int groupId) {
		String selection = "GroupId=?";
		String[] selectionArgs = {String.valueOf(groupId)};
		String[] columns = { "_id",
				"IBardId",
				"ToSend",
				"ToDelete",
				"IBardVersion",
				"Hash"};
		return database.query("Calendars", columns, selection, selectionArgs, null, null, null);
	}

	/**
	 * Uses the contact's own id as the row key.
	 */
	public boolean updateContact(CounterItem contact, int groupId) {
		return updateContactRow(contact.getId(), contact, groupId);
	}

	/**
	 * Returns all columns of every contact row in the group.
	 */
	public Cursor queryContacts(int groupId) {
		String selection = "GroupId=?";
		String[] selectionArgs = {String.valueOf(groupId)};
		return database.query("Contacts", null, selection, selectionArgs, null, null, null);
	}


	/**
	 * Rewrites every event column except _id and GroupId, including CalendarId. Returns true when
	 * a row matched.
	 */
	public boolean updateEventRow(long eventID, FileItem event, int groupId) {
		ContentValues values = new ContentValues();
		values.put("IBardId", event.getIBardId());
		values.put("IBardVersion", event.getIBardVersion());
		values.put("ToSend", event.isToSend()?1:0);
		values.put("ToDelete", event.isToDelete()?1:0);
		values.put("Hash", event.getHash());
		values.put("CalendarId", event.getCalendarId());
		return database.update("Events", values, "_id=? AND GroupId=?", new String[]{String.valueOf(eventID), String.valueOf(groupId)}) > 0;
	}

	/**
	 * Returns all columns of every event row in the group, whatever its flags.
	 */
	public Cursor queryEvents(int groupId) {
		String selection = "GroupId=?";
		String[] selectionArgs = {String.valueOf(groupId)};
		return database.query("Events", null, selection, selectionArgs, null, null, null);
	}

	/**
	 * Uses the event's own id as the row key.
	 */
	public boolean updateEvent(FileItem event, int groupId) {
		return updateEventRow(event.getId(), event, groupId);
	}

	/**
	 * Uses the query overload that takes a limit argument; passing null applies no limit.
	 */
	public Cursor queryMmsMessages(int groupId) {
		String selection = "MMS=1 AND GroupId=?";
		String[] selectionArgs = { String.valueOf(groupId)};
		return database.query("Messages", null, selection, selectionArgs, null, null, null, null);
	}

	/**
	 * Path is rewritten too. If it equals another row's path in the same group, the UNIQUE(Path,
	 * GroupId) REPLACE resolution deletes that other row during the update.
	 */
	public boolean updateFileRow(long fileId, RecordItem file, int groupId) {
		ContentValues values = new ContentValues();
		values.put("IBardId", file.getIBardId());
		values.put("ToSend", file.isToSend()?1:0);
		values.put("ToDelete", file.isToDelete()?1:0);
		values.put("Path", file.getPath());
		values.put("DisplayName", file.getDisplayName());
		values.put("Size", file.getSize());
		values.put("AddDate", file.getAddDate());
		values.put("ModificationDate", file.getModificationDate());
		values.put("Type", file.getType());
		values.put("ParentId", file.getParentId());
		return database.update("Files", values, "_id=? AND GroupId=?", new String[]{String.valueOf(fileId), String.valueOf(groupId)}) > 0;
	}

	/**
	 * Skips rows with ToDelete=1 and projects the same six columns as queryCalendars.
	 */
	public Cursor queryCalendarsNotDeleted(int groupId) {
		String selection = "ToDelete=0 AND GroupId=?";
		String[] selectionArgs = { String.valueOf(groupId)};
		String[] columns = { "_id",
				"IBardId",
				"ToSend",
				"ToDelete",
				"IBardVersion",
				"Hash"};
		return database.query("Calendars", columns, selection, selectionArgs, null, null, null);
	}

	/**
	 * Same columns as updateFileRow but keyed by the current path. Setting a new path in file
	 * moves the row to that path.
	 */
	public boolean updateFileByPath(String filePath, RecordItem file, int groupId) {
		ContentValues values = new ContentValues();
		values.put("IBardId", file.getIBardId());
		values.put("ToSend", file.isToSend()?1:0);
		values.put("ToDelete", file.isToDelete()?1:0);
		values.put("Path", file.getPath());
		values.put("DisplayName", file.getDisplayName());
		values.put("Size", file.getSize());
		values.put("AddDate", file.getAddDate());
		values.put("ModificationDate", file.getModificationDate());
		values.put("Type", file.getType());
		values.put("ParentId", file.getParentId());
		return database.update("Files", values,
			"Path=? AND GroupId=?",
			new String[]{filePath, String.valueOf(groupId)}) > 0;
	}


	/**
	 * type is concatenated into the SQL as an int, and only 0 to 3 occur in Files rows. The cursor
	 * holds only five columns.
	 */
	public Cursor queryFilesNotDeletedByType(int type, int groupId) {
		String selection = "ToDelete=0 and Type="+type+" AND GroupId=?";
		String[] selectionArgs = { String.valueOf(groupId)};
		String[] columns = { "_id",
				"IBardId",
				"ToSend",
				"ToDelete",
				"Path"};
		return database.query("Files", columns, selection, selectionArgs, null, null, null);
	}

	/**
	 * Uses the file's own id as the row key.
	 */
	public boolean updateFile(RecordItem file, int groupId) {
		return updateFileRow(file.getId(), file, groupId);
	}

	/**
	 * Returns every SMS row of the group, whatever its flags.
	 */
	public Cursor querySmsMessages(int groupId) {
		String selection = "MMS=0 AND GroupId=?";
		String[] selectionArgs = { String.valueOf(groupId)};
		return database.query("Messages", null, selection, selectionArgs, null, null, null);
	}

	/**
	 * The message's MMS flag selects which row is matched. Writing MMS back stores the same value,
	 * so an update never moves a row between SMS and MMS.
	 */
	public boolean updateMessageRow(long messageId, FlagItem message, int groupId) {
		String whereClause = "_id=? AND GroupId=? AND MMS="+(message.isMms()?"1":"0");
		ContentValues values = new ContentValues();
		values.put("IBardId", message.getIBardId());
		values.put("MMS", message.isMms()?1:0);
		values.put("ToSend", message.isToSend()?1:0);
		values.put("ToDelete", message.isToDelete()?1:0);

		return database.update("Messages", values,
			whereClause,
			new String[]{String.valueOf(messageId), String.valueOf(groupId)}) > 0;
	}

    /**
     * (_id, GroupId, Login) is FileCacheV2's unique key, so at most one row matches. The cursor is
     * closed in finally even if building the entry throws. Any SQLiteException, including a
     * missing table, returns null, the same as not found.
     */
    public FileEntry findFileCache(long id, int groupId, String login) {
	    try {
            Cursor c = database.query("FileCacheV2", null,
                    "GroupId=? AND _id=? AND Login=?",
                    new String[]{String.valueOf(groupId),
                            String.valueOf(id), login},
                    null, null, "IsFolder DESC, Name COLLATE NOCASE ASC");
            FileEntry file = null;
            if (c != null) {
                try {
                    if (c.moveToFirst()) {
                        file = new FileEntry.Builder(
                                c.getString(c.getColumnIndex("Name")),
                                c.getLong(c.getColumnIndex("_id")),
                                c.getLong(c.getColumnIndex("ParentId"))
                        )
                                .setSortIndex(c.getInt(c.getColumnIndex("Revision")))
                                .setCaption(c.getString(c.getColumnIndex("AddDate")))
                                .setTitle(c.getString(c.getColumnIndex("ModificationDate")))
                                .setCached(c.getInt(c.getColumnIndex("IsDamaged")) == 1)
                                .setShared(c.getInt(c.getColumnIndex("IsEncrypted")) == 1)
                                .setFolder(c.getInt(c.getColumnIndex("IsFolder")) == 1)
                                .setSize(c.getLong(c.getColumnIndex("Size")))
                                .setDirectory(c.getString(c.getColumnIndex("Shortname")))
                                .setExtension(c.getString(c.getColumnIndex("Extention")))
                                .setSyncMode(FileEntry.SyncMode.parseEnumString(c
                                        .getString(c.getColumnIndex("SyncState"))))
                                .build();
                    }
                } finally {
                    c.close();
                }
            }
            return file;
        } catch (SQLiteException e) {
	        return null;
        }
	}

	/**
	 * Uses the message's own id as the row key.
	 */
	public boolean updateMessage(FlagItem message, int groupId) {
		return updateMessageRow(message.getId(), message, groupId);
	}

	/**
	 * Reads the FileCache table, not FileCacheV2, listing rows whose ParentId equals folderId,
	 * folders first and then by name ignoring case. SyncState is read as an int into setParameter,
	 * and folder keeps the raw IsFolder integer.
	 */
	public ArrayList queryFileCacheChildren(long folderId, int groupId, String login) {
	    Cursor c = database.query("FileCache",	null,
				    "GroupId=? AND ParentId=? AND Login=?",
                    new String[]{String.valueOf(groupId), String.valueOf(folderId), login},
                    null, null, "IsFolder DESC, Name COLLATE NOCASE ASC");
        ArrayList<FileContainer> files = new ArrayList<>();
        if (c!=null) {
		while (c.moveToNext()) {
		FileContainer container = new FileContainer();
        container.setId(c.getLong(c.getColumnIndex("_id")));
        container.setRevision(c.getInt(c.getColumnIndex("Revision")));
        container.name = c.getString(c.getColumnIndex("Name"));
        container.addDate = c.getString(c.getColumnIndex("AddDate"));
        container.modificationDate = c.getString(c.getColumnIndex("ModificationDate"));
        container.damaged = c.getInt(c.getColumnIndex("IsDamaged")) == 1;
        container.encrypted = (c.getInt(c.getColumnIndex("IsEncrypted")) == 1);
        container.folder = c.getInt(c.getColumnIndex("IsFolder"));
        container.setParameter(c.getInt(c.getColumnIndex("SyncState")));
        container.fileSize = c.getLong(c.getColumnIndex("Size"));
        container.shortName = c.getString(c.getColumnIndex("Shortname"));
        container.extension = c.getString(c.getColumnIndex("Extention"));
        container.parentId = c.getLong(c.getColumnIndex("ParentId"));
        files.add(container);
        }
        c.close();
        }
		// No children: report null when the folder is not cached or has no revision yet
		if (files.isEmpty()) {
			// Unlike the children query, this lookup of the folder's own row does not filter on
			// login.
			c = database.query("FileCache", null,
					"GroupId=? AND _id=?",
					new String[]{String.valueOf(groupId)
							, String.valueOf(folderId)}, null, null, null);
			if (c != null) {
				if (!c.moveToFirst() || c.getInt(c.getColumnIndex("Revision")) == 0) {
					files = null;
				}
				c.close();
			}
		}
        return files;
    }

}
