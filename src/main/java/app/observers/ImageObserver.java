package app.observers;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.provider.MediaStore.Images.Media;

import com.talronor.v6.ibardcore.IBCApplication;

import java.io.File;

import app.storage.BackupDatabase;
import app.storage.RecordItem;

/**
 * Singleton observer that mirrors MediaStore external images into the backup database as
 * RecordItem rows flagged TYPE_IMAGE, scoped to the group id read from the application.
 */
public class ImageObserver extends ContentObserver implements ChangeListenable {
	private static ImageObserver instance;
	private Context context;
	private BackupDatabase database;
	private ChangeListener listener;
	private int storageType = RecordItem.TYPE_IMAGE;
	private int userId;
	// The MediaStore collection mirrored and the preference that marks its first import done;
	// VideoObserver and AudioObserver mirror theirs with the same passes.
	private android.net.Uri contentUri = Media.EXTERNAL_CONTENT_URI;
	private String basePreference = "BuildPhotosBase";

	private ImageObserver(Handler handler, Context context) {
		this(handler, context, Media.EXTERNAL_CONTENT_URI, RecordItem.TYPE_IMAGE, "BuildPhotosBase");
	}

	protected ImageObserver(Handler handler, Context context, android.net.Uri contentUri, int storageType,
			String basePreference) {
		super(handler);
		this.contentUri = contentUri;
		this.storageType = storageType;
		this.basePreference = basePreference;
		this.context = context;
		this.database = ((IBCApplication) this.context.getApplicationContext())
				.obtainController();
		this.userId = ((IBCApplication) this.context.getApplicationContext())
				.getGroupIdValue();
		// The first full import is guarded by whether the base preference exists, not by its
		// value, so once it is stored the import never runs again for this userId.
		if (!this.database.hasPreference(basePreference, this.userId)) {
			importImages();
			this.database.setPreferenceValue(basePreference, "0",
					this.userId);
		}
		// The constructor already runs one reconciliation pass, and getInstance runs another right
		// after creating the instance.
		onChange(false);
	}

	/**
	 * Falls back to the last path segment of _data when _display_name is null, e.g.
	 * "/sdcard/DCIM/a.jpg" gives "a.jpg". If both are null, new File throws NullPointerException.
	 */
	private String displayNameOf(Cursor cursor) {
		String displayName = cursor.getString(cursor
				.getColumnIndex("_display_name"));

		if (displayName != null) {
			return displayName;
		} else {
			String fullPath = cursor.getString(cursor.getColumnIndex("_data"));
			return (new File(fullPath)).getName();
		}
	}

	public static synchronized ImageObserver getInstance(Handler handler,
			Context context) {
		if (instance == null)
			instance = new ImageObserver(handler, context);
		// Every getInstance call triggers a full pass, and the Handler and Context passed on later
		// calls are ignored.
		instance.onChange(false);
		return instance;
	}

	@Override
	public void setListener(ChangeListener listener) {
		this.listener = listener;
		// The new listener is told right away through onChange.
		onChange(false);
	}

	public void importImages() {
		
		String[] projection = { Media.DATA, Media._ID, Media.SIZE,
				Media.DATE_ADDED, Media.DATE_MODIFIED, Media.DISPLAY_NAME };
		Cursor cursor = context.getContentResolver().query(
				contentUri, projection, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				
				int pathColumn = cursor.getColumnIndexOrThrow(Media.DATA);
				int sizeColumn = cursor.getColumnIndexOrThrow(Media.SIZE);
				int idColumn = cursor.getColumnIndexOrThrow(Media._ID);
				int addedColumn = cursor.getColumnIndexOrThrow(Media.DATE_ADDED);
				int modifiedColumn = cursor
						.getColumnIndexOrThrow(Media.DATE_MODIFIED);
				int nameColumn = cursor
						.getColumnIndexOrThrow(Media.DISPLAY_NAME);
				do{
					RecordItem recordItem = new RecordItem(cursor.getInt(idColumn));
					recordItem.setName(cursor.getString(pathColumn));
					recordItem.setCreated(cursor.getInt(addedColumn));
					recordItem.setDescription(cursor.getString(nameColumn));
					recordItem.setSize(cursor.getInt(sizeColumn));
					recordItem.setModified(cursor.getInt(modifiedColumn));
					recordItem.setDirty(true);
					recordItem.setDeleted(false);
					recordItem.setFlags(storageType);
					// Inserts only ids not yet stored, so running the import again does not
					// duplicate rows.
					if (database.findFile(recordItem.getId(), userId) == null)
						database.insertFile(recordItem, userId);
				}while(cursor.moveToNext());
			}
			cursor.close();
		}
		((IBCApplication)context.getApplicationContext()).showFilesSizeNotification("ImagesObserver/getImages");
	}
	
	@Override
	public boolean deliverSelfNotifications() {
		// Changes caused by this observer itself are not delivered back to onChange.
		return false;
	}

	@Override
	public void onChange(boolean selfChange) {
		Cursor cursorPictures = context.getContentResolver().query(
				contentUri, null, null, null, null);
		Cursor cursorDatabase = database.queryFilesNotDeletedByType(storageType, userId);
		if (cursorPictures != null && cursorDatabase != null) {

			// The branch is chosen only by row counts: more images than non-deleted rows means
			// look for additions, fewer means look for deletions, and equal counts mean check each
			// file for changes.
			if (cursorPictures.getCount() > cursorDatabase.getCount()) {
				// Entry added
				// Find added ones
				while (cursorPictures.moveToNext()) {
					// New images are detected by their _data path, not by _id.
					int index = cursorPictures.getInt(cursorPictures
							.getColumnIndex("_id"));
					String filePathPicture = cursorPictures
							.getString(cursorPictures.getColumnIndex("_data"));
					RecordItem recordItem = database.findFileByPath(
							filePathPicture, userId);
					if (recordItem == null) {
						recordItem = new RecordItem(index);
						recordItem.setDirty(true);
						recordItem.setDescription(this.displayNameOf(cursorPictures));
						recordItem.setName(cursorPictures.getString(cursorPictures
								.getColumnIndex("_data")));
						recordItem.setCreated(cursorPictures.getInt(cursorPictures
								.getColumnIndex("date_added")));
						recordItem.setModified(cursorPictures.getInt(cursorPictures
								.getColumnIndex("date_modified")));
						recordItem.setSize(cursorPictures.getInt(cursorPictures
								.getColumnIndex("_size")));
						recordItem.setFlags(storageType);
						database.insertFile(recordItem, userId);
					}
				}
			} else if (cursorPictures.getCount() < cursorDatabase.getCount()) {
				// Entry deleted
				// Find deleted
				while (cursorDatabase.moveToNext()) {
					// A stored row is removed when its file no longer exists on disk, whatever
					// MediaStore reports.
					RecordItem recordItemDatabase = database.findFileByPath(
							cursorDatabase.getString(cursorDatabase
									.getColumnIndex("Path")), userId);
					String myStringFile = recordItemDatabase.getName();
					File myFile = new File(myStringFile);
					boolean isExist = myFile.exists();
					if (!isExist) {
						database.deleteFile(recordItemDatabase.getId(), userId);
					}
				}

			} else {
				// Entry changed somehow
				while (cursorPictures.moveToNext()) {
					RecordItem recordItemPicture = database.findFileByPath(
							cursorPictures.getString(cursorPictures
									.getColumnIndex("_data")), userId);
					if (recordItemPicture != null) {
						File fileCheck = new File(cursorPictures
								.getString(cursorPictures
										.getColumnIndex("_data")));
						// lastModified is in milliseconds and the stored value is compared in
						// seconds, e.g. 5000 ms becomes 5.
						if (recordItemPicture.getSize() != fileCheck.length()
								|| recordItemPicture.getModificationDate() != fileCheck
										.lastModified() / 1000) {
							recordItemPicture.setDirty(true);
							database.updateFile(recordItemPicture, userId);
						}
					} else {

						// New AND deleted file
						while (cursorDatabase.moveToNext()) {
							RecordItem recordItemDatabase = database.findFile(
									cursorDatabase.getInt(cursorDatabase
											.getColumnIndex("_id")), userId);
							String myStringFile = recordItemDatabase.getName();
							File myFile = new File(myStringFile);
							boolean isExist = myFile.exists();
							if (!isExist) {
								database.deleteFile(recordItemDatabase.getId(),
										userId);
							}
						}

						cursorPictures.moveToPosition(-1);
						while (cursorPictures.moveToNext()) {
							int index = cursorPictures.getInt(cursorPictures
									.getColumnIndex("_id"));
							String filePathPicture = cursorPictures
									.getString(cursorPictures
											.getColumnIndex("_data"));
							RecordItem recordItem = database.findFileByPath(
									filePathPicture, userId);
							if (recordItem == null) {
								recordItem = new RecordItem(index);
								recordItem.setDirty(true);
								recordItem.setDescription(cursorPictures
										.getString(cursorPictures
												.getColumnIndex("_display_name")));
								recordItem.setName(cursorPictures
										.getString(cursorPictures
												.getColumnIndex("_data")));
								recordItem.setCreated(cursorPictures
										.getInt(cursorPictures
												.getColumnIndex("date_added")));
								recordItem.setModified(cursorPictures
										.getInt(cursorPictures
												.getColumnIndex("date_modified")));
								recordItem
										.setSize(cursorPictures.getInt(cursorPictures
												.getColumnIndex("_size")));
								recordItem.setFlags(storageType);
								database.insertFile(recordItem, userId);
							}
						}
					}
				}
			}
			cursorPictures.close();
			cursorDatabase.close();
		} else {
			if (cursorPictures != null)
				cursorPictures.close();
			if (cursorDatabase != null)
				cursorDatabase.close();
		}
				
		((IBCApplication)context.getApplicationContext()).showFilesSizeNotification("ImagesObserver/onChange");
		// The listener is notified after every pass, including when a query returned null.
		if (this.listener != null)
			this.listener.onObserverReady(this);
	}
}
