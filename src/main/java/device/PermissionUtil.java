/*
 * Defines permission sets that depend on the API level, checks them against the application
 * instance, and requests them from activities or fragments. On API 33 (TIRAMISU) and above, the
 * storage sets use the per-media read permissions; below that, they use the external storage ones.
 * isGrantedForRequest maps fixed request codes to sets. When a set is not fully granted, it
 * switches off the matching backup preference or deletes file entries for the current group. Below
 * API 23 (M), every check other than allGranted returns true, and requests do nothing.
 */
package device;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.talronor.v6.ibardcore.IBCApplication;

import logging.Logger;
import app.resources.StringRes;
import app.storage.BackupDatabase;
import app.storage.ObjectType;

public abstract class PermissionUtil {

	public static String[] CONTACTS_PERMISSIONS = new String[]{
			Manifest.permission.READ_CONTACTS,
			Manifest.permission.WRITE_CONTACTS};

	/**
	 * Built by the private builders below when the class initializes, so each set follows the SDK
	 * level of the running device.
	 */
	public static String[] READ_STORAGE_PERMISSIONS = readStoragePermissions();

	public static String[] STORAGE_WRITE_PERMISSIONS = storageWritePermissions();

	public static String[] CONTACTS_STORAGE_PERMISSIONS = contactsStoragePermissions();

	public static String[] STORAGE_CAMERA_PERMISSIONS = storageCameraPermissions();

	public static String[] IMAGE_CAMERA_PERMISSIONS = imageCameraPermissions();

	/**
	 * Built by a separate call, so it is a distinct array with the same contents as
	 * IMAGE_CAMERA_PERMISSIONS.
	 */
	public static String[] IMAGE_CAMERA_PERMISSIONS_COPY = imageCameraPermissions();

	public static String[] VIDEO_CAMERA_PERMISSIONS = videoCameraPermissions();

	public static String[] IMAGE_READ_PERMISSIONS = imageReadPermissions();

	public static String[] VIDEO_READ_PERMISSIONS = videoReadPermissions();

	public static String[] AUDIO_CAMERA_PERMISSIONS = audioCameraPermissions();

	public static String[] SMS_PERMISSIONS = new String[]{
			Manifest.permission.READ_SMS,
			Manifest.permission.RECEIVE_SMS,
			Manifest.permission.RECEIVE_MMS};

	public static String[] CALENDAR_PERMISSIONS = new String[]{
			Manifest.permission.READ_CALENDAR,
			Manifest.permission.WRITE_CALENDAR,};

	/**
	 * Unlike the built sets, this one is the same on every SDK level and always includes
	 * WRITE_EXTERNAL_STORAGE.
	 */
	public static String[] CAMERA_STORAGE_PERMISSIONS = new String[]{
			Manifest.permission.CAMERA,
			Manifest.permission.WRITE_EXTERNAL_STORAGE};


	/**
	 * On TIRAMISU and above, the single storage permission is replaced by the three per-media read
	 * permissions.
	 */
	private static String[] readStoragePermissions() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
			return new String[]{
					Manifest.permission.READ_EXTERNAL_STORAGE};
		} else {
			return new String[]{
					Manifest.permission.READ_MEDIA_IMAGES,
					Manifest.permission.READ_MEDIA_VIDEO,
					Manifest.permission.READ_MEDIA_AUDIO};
		}
	}

	private static String[] storageCameraPermissions() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
			return new String[]{
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.CAMERA};
		} else {
			return new String[]{
					Manifest.permission.READ_MEDIA_IMAGES,
					Manifest.permission.READ_MEDIA_VIDEO,
					Manifest.permission.READ_MEDIA_AUDIO,
					Manifest.permission.CAMERA};
		}
	}

	/**
	 * On newer levels, only image read access is requested alongside contacts, not video or audio.
	 */
	private static String[] contactsStoragePermissions() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
			return new String[]{
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.READ_CONTACTS,
					Manifest.permission.WRITE_CONTACTS};
		} else {
			return new String[]{
					Manifest.permission.READ_MEDIA_IMAGES,
					Manifest.permission.READ_CONTACTS,
					Manifest.permission.WRITE_CONTACTS};
		}
	}

	private static String[] audioCameraPermissions() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
			return new String[]{
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.CAMERA};
		} else {
			return new String[]{
					Manifest.permission.READ_MEDIA_AUDIO,
					Manifest.permission.CAMERA};
		}
	}

	/**
	 * On TIRAMISU and above, the set holds no write permission, only the same three read
	 * permissions as readStoragePermissions.
	 */
	private static String[] storageWritePermissions() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
			return new String[]{
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_EXTERNAL_STORAGE};
		} else {
			return new String[]{
					Manifest.permission.READ_MEDIA_IMAGES,
					Manifest.permission.READ_MEDIA_VIDEO,
					Manifest.permission.READ_MEDIA_AUDIO};
		}
	}


	private static String[] imageCameraPermissions() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
			return new String[]{
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.CAMERA};
		} else {
			return new String[]{
					Manifest.permission.READ_MEDIA_IMAGES,
					Manifest.permission.CAMERA};
		}
	}

	private static String[] imageReadPermissions() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
			return new String[]{
					Manifest.permission.READ_EXTERNAL_STORAGE};
		} else {
			return new String[]{
					Manifest.permission.READ_MEDIA_IMAGES};
		}
	}

	private static String[] videoCameraPermissions() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
			return new String[]{
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.CAMERA};
		} else {
			return new String[]{
					Manifest.permission.READ_MEDIA_VIDEO,
					Manifest.permission.CAMERA};
		}
	}

	private static String[] videoReadPermissions() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
			return new String[]{
					Manifest.permission.READ_EXTERNAL_STORAGE};
		} else {
			return new String[]{
					Manifest.permission.READ_MEDIA_VIDEO};
		}
	}

	/**
	 * Codes outside the handled list leave granted true and change nothing. 822 and 825 check the
	 * same set but act differently when denied: 822 turns off music backup, while 825 deletes the
	 * stored File entries for the group. For example, 824 with READ_MEDIA_IMAGES denied on API 33
	 * returns false and writes "0" to BACKUP_PHOTOS for the current group id.
	 */
	public static boolean isGrantedForRequest(int requestCode) {

		boolean granted = true;
		switch (requestCode) {
			case 801:
				granted = hasAllPermissionsGranted(CONTACTS_PERMISSIONS); break;
			case 802:
				granted = hasAllPermissionsGranted(CALENDAR_PERMISSIONS); break;
			case 803:
				granted = hasAllPermissionsGranted(SMS_PERMISSIONS); break;
			case 822:
			case 825:
				granted = hasAllPermissionsGranted(STORAGE_WRITE_PERMISSIONS); break;
			case 823:
				granted = hasAllPermissionsGranted(VIDEO_READ_PERMISSIONS); break;
			case 824:
				granted = hasAllPermissionsGranted(IMAGE_READ_PERMISSIONS); break;
		}

		// Without the permission, the matching backup setting is switched off
		if (!granted) {
			// The controller and group id are fetched only on the denial path, because that is the
			// only path that writes settings.
			BackupDatabase db = IBCApplication.getController();
			int groupId = IBCApplication.getInstance().getGroupIdValue();
			if (IBCApplication.isDebugBuild()) {
				Logger.tag("PermissionUtil").log("No permission granted in background for request %s", requestCode);
			}
			switch (requestCode) {
				case 801:
					db.setPreferenceValue(PreferenceKeys.BACKUP_CONTACTS, "0", groupId); break;
				case 802:
					db.setPreferenceValue(PreferenceKeys.BACKUP_CALENDARS, "0", groupId); break;
				case 803:
					db.setPreferenceValue(PreferenceKeys.BACKUP_MESSAGES, "0", groupId); break;
				case 822:
					db.setPreferenceValue(PreferenceKeys.BACKUP_MUSIC, "0", groupId); break;
				case 823:
					db.setPreferenceValue(PreferenceKeys.BACKUP_FILMS, "0", groupId); break;
				case 824:
					db.setPreferenceValue(PreferenceKeys.BACKUP_PHOTOS, "0", groupId); break;
				case 825:
					db.deleteFilesByType(ObjectType.File, groupId); break;
			}
		}

		return granted;
	}

	/**
	 * Checks against the given context and stops at the first permission that is not granted; an
	 * empty array returns true.
	 */
	public static boolean hasAllPermissions(Context context, String[] permissions) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			for (String permission : permissions) {
				if (context.checkSelfPermission(permission)
						!= PackageManager.PERMISSION_GRANTED) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * On M and above, it returns false when the application instance is null. In debug builds it
	 * logs the denial together with whether that instance existed.
	 */
	public static boolean hasPermission(String permission) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			boolean hasPermission = false;

			if (IBCApplication.getInstance() != null) {
				hasPermission = IBCApplication.getInstance().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
			}

			if (!hasPermission && IBCApplication.isDebugBuild()) {
				Logger.tag("PermissionUtil").log("%s DENIED. [%s]", permission, IBCApplication.getInstance() != null);
			}

			return hasPermission;
		}
		return true;
	}

	/**
	 * On M and above, this needs IBCApplication.getInstance() to be non-null, because it calls it
	 * without a check; an empty array returns true.
	 */
	public static boolean hasAllPermissionsGranted(String[] permissions) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			for (String permission : permissions) {
				if (IBCApplication.getInstance().checkSelfPermission(permission)
						!= PackageManager.PERMISSION_GRANTED) {
					if (IBCApplication.isDebugBuild()) {
					}
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Shows any rationale toast first, then asks the system; the outcome arrives later in the
	 * activity's permission result callback, carrying requestCode.
	 */
	public static void requestActivityPermissions(Activity activity, String[] permissions,
												  int requestCode) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			showActivityRationale(activity, permissions);
			activity.requestPermissions(permissions, requestCode);
		}
	}

	public static void requestFragmentPermissions(Fragment fragment, String[] permissions,
												  int requestCode) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			showFragmentRationale(fragment, permissions);
			fragment.requestPermissions(permissions, requestCode);
		}
	}

	/**
	 * Looks only at the first permission, so an empty array throws ArrayIndexOutOfBoundsException;
	 * the fragment variant checks every entry.
	 */
	public static boolean showActivityRationale(Activity activity, String[] permissions) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			String permission = permissions[0];
			if (activity.shouldShowRequestPermissionRationale(permission)) {
				Toast.makeText(activity, StringRes.permission_rationale, Toast.LENGTH_LONG).show();
				return true;
			}
		}
		return false;
	}

	/**
	 * Skips permissions that are already granted, and can show one toast for each permission that
	 * needs a rationale; returns true if any toast was shown.
	 */
	public static boolean showFragmentRationale(Fragment fragment, String[] permissions) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			boolean rationale = false;
			for (String permission : permissions) {
				if (!hasPermission(permission) && fragment.shouldShowRequestPermissionRationale(permission)) {
					Toast.makeText(fragment.getContext(), StringRes.permission_rationale, Toast.LENGTH_LONG).show();
					rationale = true;
				}
			}
			return rationale;
		}
		return false;
	}

	/**
	 * Has no SDK check: it only reads the result array, and an empty array counts as all granted.
	 */
	public static boolean allGranted(int[] grantResults) {
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED)
				return false;
		}
		return true;
	}
}
