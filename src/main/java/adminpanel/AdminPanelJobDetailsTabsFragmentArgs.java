/*
 * Unpacks the navigation arguments for the admin job details tabs screen from a Bundle into a
 * private map and exposes them through typed getters. fromBundle is the only way to build an
 * instance. It checks the required task and user, stores null for any of the three optional
 * entries that are absent, and so always leaves all five keys in the map. equals, hashCode and
 * toString read the same five values through the getters.
 */
package adminpanel;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.apiclient2.models.model.admin.BackupTaskSchedule;
import com.talronor.apiclient2.models.model.admin.NotificationSettings;
import com.talronor.apiclient2.models.response.admin.AdminBackupTask;
import com.talronor.apiclient2.models.response.admin.AdminBackupTaskDetails;

import java.io.Serializable;
import java.util.HashMap;

public class AdminPanelJobDetailsTabsFragmentArgs implements NavArgs {
    /**
     * Keyed by the same argument names the bundle uses. It is a raw HashMap, so each getter casts
     * on read. Only fromBundle writes to it, putting exactly these five keys, some of which may
     * map to null.
     */
    private final HashMap values = new HashMap();

    /**
     * Private so that instances come only from fromBundle, which is what guarantees every key is
     * filled.
     */
    private AdminPanelJobDetailsTabsFragmentArgs() {
    }

    public static AdminPanelJobDetailsTabsFragmentArgs fromBundle(Bundle bundle) {
        AdminPanelJobDetailsTabsFragmentArgs __result = new AdminPanelJobDetailsTabsFragmentArgs();
        // Sets the loader before any get call so the bundle can rebuild the app's Parcelable or
        // Serializable model classes when it unparcels them.
        bundle.setClassLoader(AdminPanelJobDetailsTabsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("task")) {
            // A static type check that does not depend on the bundle's contents. If
            // AdminBackupTask implemented neither interface, every call would throw
            // UnsupportedOperationException, even when a valid value is present.
            if (Parcelable.class.isAssignableFrom(AdminBackupTask.class) || Serializable.class.isAssignableFrom(AdminBackupTask.class)) {
                // If the bundle holds a value of another type under this key, the cast throws
                // ClassCastException.
                AdminBackupTask task = (AdminBackupTask) bundle.get("task");
                // task is required and must be non-null. A key mapped to null is rejected just
                // like a missing key, only with a different message.
                if (task == null) {
                    throw new IllegalArgumentException("Argument \"task\" is marked as non-null but was passed a null value.");
                }
                __result.values.put("task", task);
            } else {
                throw new UnsupportedOperationException(AdminBackupTask.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"task\" is missing and does not have an android:defaultValue");
        }
        // user follows the same rules as task. It is checked only after task passes, so a bundle
        // missing both reports task.
        if (bundle.containsKey("user")) {
            if (Parcelable.class.isAssignableFrom(AccountUser.class) || Serializable.class.isAssignableFrom(AccountUser.class)) {
                AccountUser user = (AccountUser) bundle.get("user");
                if (user == null) {
                    throw new IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.");
                }
                __result.values.put("user", user);
            } else {
                throw new UnsupportedOperationException(AccountUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("taskDetails")) {
            if (Parcelable.class.isAssignableFrom(AdminBackupTaskDetails.class) || Serializable.class.isAssignableFrom(AdminBackupTaskDetails.class)) {
                AdminBackupTaskDetails taskDetails = (AdminBackupTaskDetails) bundle.get("taskDetails");
                // Optional: a key present with a null value is stored as null without complaint.
                __result.values.put("taskDetails", taskDetails);
            } else {
                throw new UnsupportedOperationException(AdminBackupTaskDetails.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // Absent optional entries are still put, as null, so containsKey in equals sees the
            // same key set on both sides.
            __result.values.put("taskDetails", null);
        }
        if (bundle.containsKey("schedule")) {
            if (Parcelable.class.isAssignableFrom(BackupTaskSchedule.class) || Serializable.class.isAssignableFrom(BackupTaskSchedule.class)) {
                BackupTaskSchedule schedule = (BackupTaskSchedule) bundle.get("schedule");
                __result.values.put("schedule", schedule);
            } else {
                throw new UnsupportedOperationException(BackupTaskSchedule.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            __result.values.put("schedule", null);
        }
        if (bundle.containsKey("notificationSettings")) {
            if (Parcelable.class.isAssignableFrom(NotificationSettings.class) || Serializable.class.isAssignableFrom(NotificationSettings.class)) {
                NotificationSettings notificationSettings = (NotificationSettings) bundle.get("notificationSettings");
                __result.values.put("notificationSettings", notificationSettings);
            } else {
                throw new UnsupportedOperationException(NotificationSettings.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            __result.values.put("notificationSettings", null);
        }
        return __result;
    }

    /**
     * May return null because notificationSettings is optional, and the same holds for getSchedule
     * and getTaskDetails. getTask and getUser are non-null for any instance made by fromBundle.
     */
    public NotificationSettings getNotificationSettings() {
        return (NotificationSettings) this.values.get("notificationSettings");
    }

    public BackupTaskSchedule getSchedule() {
        return (BackupTaskSchedule) this.values.get("schedule");
    }

    public AdminBackupTask getTask() {
        return (AdminBackupTask) this.values.get("task");
    }

    public AdminBackupTaskDetails getTaskDetails() {
        return (AdminBackupTaskDetails) this.values.get("taskDetails");
    }

    public AccountUser getUser() {
        return (AccountUser) this.values.get("user");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        AdminPanelJobDetailsTabsFragmentArgs that = (AdminPanelJobDetailsTabsFragmentArgs) object;
        // Key presence is compared before the value because a key mapped to null and an absent key
        // both read as null through the getter. For instances from fromBundle every key is
        // present, so these checks always agree.
        if (this.values.containsKey("task") != that.values.containsKey("task")) {
            return false;
        }
        if (getTask() == null ? that.getTask() != null : !getTask().equals(that.getTask())) {
            return false;
        }
        if (this.values.containsKey("user") != that.values.containsKey("user")) {
            return false;
        }
        if (getUser() == null ? that.getUser() != null : !getUser().equals(that.getUser())) {
            return false;
        }
        if (this.values.containsKey("taskDetails") != that.values.containsKey("taskDetails")) {
            return false;
        }
        if (getTaskDetails() == null ? that.getTaskDetails() != null : !getTaskDetails().equals(that.getTaskDetails())) {
            return false;
        }
        if (this.values.containsKey("schedule") != that.values.containsKey("schedule")) {
            return false;
        }
        if (getSchedule() == null ? that.getSchedule() != null : !getSchedule().equals(that.getSchedule())) {
            return false;
        }
        if (this.values.containsKey("notificationSettings") != that.values.containsKey("notificationSettings")) {
            return false;
        }
        // This last comparison is written the other way round: it returns true when both values
        // are null or equal, and falls through to false otherwise.
        if (getNotificationSettings() == null ? that.getNotificationSettings() == null : getNotificationSettings().equals(that.getNotificationSettings())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equivalent to starting from 1 and folding each field as 31 * result + hash, in the order
        // task, user, taskDetails, schedule, notificationSettings, with null counting as 0. Int
        // overflow wraps. With all five fields null, the result is 31^5 = 28629151.
        return (((((((((getTask() != null ? getTask().hashCode() : 0) + 31) * 31) + (getUser() != null ? getUser().hashCode() : 0)) * 31) + (getTaskDetails() != null ? getTaskDetails().hashCode() : 0)) * 31) + (getSchedule() != null ? getSchedule().hashCode() : 0)) * 31) + (getNotificationSettings() != null ? getNotificationSettings().hashCode() : 0);
    }

    @Override
    public String toString() {
        // Null fields print as the text null through string concatenation.
        return "AdminPanelJobDetailsTabsFragmentArgs{task=" + getTask() + ", user=" + getUser() + ", taskDetails=" + getTaskDetails() + ", schedule=" + getSchedule() + ", notificationSettings=" + getNotificationSettings() + "}";
    }
}
