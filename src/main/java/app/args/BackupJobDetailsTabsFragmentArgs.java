/*
 * Holds the four navigation arguments of the backup job details tabs screen in one map, built only
 * through fromBundle because the constructor is private. fromBundle reads "task" as a required
 * non-null value and "taskDetails", "schedule" and "notificationSettings" as optional values that
 * default to null. The typed getters then read back from that map, and equals, hashCode and
 * toString compare, hash and print the same four entries.
 */
package app.args;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.talronor.apiclient2.models.model.admin.BackupTaskSchedule;
import com.talronor.apiclient2.models.model.admin.NotificationSettings;
import com.talronor.apiclient2.models.response.admin.AdminBackupTask;
import com.talronor.apiclient2.models.response.admin.AdminBackupTaskDetails;

import java.io.Serializable;
import java.util.HashMap;

public class BackupJobDetailsTabsFragmentArgs implements NavArgs {
    /**
     * Keyed by the argument names; fromBundle either throws or puts all four keys, so every built
     * instance has exactly these four entries, some possibly null.
     */
    private final HashMap arguments = new HashMap();

    private BackupJobDetailsTabsFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static BackupJobDetailsTabsFragmentArgs fromBundle(Bundle bundle) {
        BackupJobDetailsTabsFragmentArgs __result = new BackupJobDetailsTabsFragmentArgs();
        // Set before any get so the bundle can rebuild the app's own Parcelable or Serializable
        // classes during unparcelling.
        bundle.setClassLoader(BackupJobDetailsTabsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("task")) {
            // These checks test only the declared classes, not the stored value, so they give the
            // same answer on every call; the branch that throws is reached only if the class
            // implements neither interface.
            if (Parcelable.class.isAssignableFrom(AdminBackupTask.class) || Serializable.class.isAssignableFrom(AdminBackupTask.class)) {
                // If the bundle holds a value of some other type under this key, this cast throws
                // ClassCastException.
                AdminBackupTask task = (AdminBackupTask) bundle.get("task");
                // A present key with a null value is rejected just like a missing key, so getTask
                // never returns null on an instance built here.
                if (task == null) {
                    throw new IllegalArgumentException("Argument \"task\" is marked as non-null but was passed a null value.");
                } else {
                    __result.arguments.put("task", task);
                }
            } else {
                throw new UnsupportedOperationException(AdminBackupTask.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"task\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("taskDetails")) {
            if (Parcelable.class.isAssignableFrom(AdminBackupTaskDetails.class) || Serializable.class.isAssignableFrom(AdminBackupTaskDetails.class)) {
                AdminBackupTaskDetails taskDetails = (AdminBackupTaskDetails) bundle.get("taskDetails");
                // Unlike "task", a null stored under this key is accepted as it is.
                __result.arguments.put("taskDetails", taskDetails);
            } else {
                throw new UnsupportedOperationException(AdminBackupTaskDetails.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // An absent optional key is stored as an explicit null, which keeps the key set
            // identical across instances for the containsKey checks in equals.
            __result.arguments.put("taskDetails", null);
        }
        if (bundle.containsKey("schedule")) {
            if (Parcelable.class.isAssignableFrom(BackupTaskSchedule.class) || Serializable.class.isAssignableFrom(BackupTaskSchedule.class)) {
                BackupTaskSchedule schedule = (BackupTaskSchedule) bundle.get("schedule");
                __result.arguments.put("schedule", schedule);
            } else {
                throw new UnsupportedOperationException(BackupTaskSchedule.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            __result.arguments.put("schedule", null);
        }
        if (bundle.containsKey("notificationSettings")) {
            if (Parcelable.class.isAssignableFrom(NotificationSettings.class) || Serializable.class.isAssignableFrom(NotificationSettings.class)) {
                NotificationSettings notificationSettings = (NotificationSettings) bundle.get("notificationSettings");
                __result.arguments.put("notificationSettings", notificationSettings);
            } else {
                throw new UnsupportedOperationException(NotificationSettings.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            __result.arguments.put("notificationSettings", null);
        }
        return __result;
    }

    public NotificationSettings getNotificationSettings() {
        return (NotificationSettings) arguments.get("notificationSettings");
    }

    public BackupTaskSchedule getSchedule() {
        return (BackupTaskSchedule) arguments.get("schedule");
    }

    public AdminBackupTask getTask() {
        return (AdminBackupTask) arguments.get("task");
    }

    public AdminBackupTaskDetails getTaskDetails() {
        return (AdminBackupTaskDetails) arguments.get("taskDetails");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        BackupJobDetailsTabsFragmentArgs that = (BackupJobDetailsTabsFragmentArgs) object;
        // Key presence is compared before values, so a missing key and a key mapped to null would
        // count as different; with fromBundle all four keys are always present, so in practice
        // only the values decide.
        if (arguments.containsKey("task") != that.arguments.containsKey("task")) {
            return false;
        }
        // Null-safe comparison: two nulls match, and one null against a non-null fails.
        if (getTask() != null ? !getTask().equals(that.getTask()) : that.getTask() != null) {
            return false;
        }
        if (arguments.containsKey("taskDetails") != that.arguments.containsKey("taskDetails")) {
            return false;
        }
        if (getTaskDetails() != null ? !getTaskDetails().equals(that.getTaskDetails()) : that.getTaskDetails() != null) {
            return false;
        }
        if (arguments.containsKey("schedule") != that.arguments.containsKey("schedule")) {
            return false;
        }
        if (getSchedule() != null ? !getSchedule().equals(that.getSchedule()) : that.getSchedule() != null) {
            return false;
        }
        if (arguments.containsKey("notificationSettings") != that.arguments.containsKey("notificationSettings")) {
            return false;
        }
        if (getNotificationSettings() != null ? !getNotificationSettings().equals(that.getNotificationSettings()) : that.getNotificationSettings() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each argument folds in with a multiplier of 31 and null counts as 0; with only task set,
        // with hash h, the result is 31*31*31*(31 + h).
        int result = 1;
        result = 31 * result + (getTask() != null ? getTask().hashCode() : 0);
        result = 31 * result + (getTaskDetails() != null ? getTaskDetails().hashCode() : 0);
        result = 31 * result + (getSchedule() != null ? getSchedule().hashCode() : 0);
        result = 31 * result + (getNotificationSettings() != null ? getNotificationSettings().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints null for absent optional arguments, since the getters return the stored nulls.
        return "BackupJobDetailsTabsFragmentArgs{"
                + "task=" + getTask()
                + ", taskDetails=" + getTaskDetails()
                + ", schedule=" + getSchedule()
                + ", notificationSettings=" + getNotificationSettings()
                + "}";
    }
}
