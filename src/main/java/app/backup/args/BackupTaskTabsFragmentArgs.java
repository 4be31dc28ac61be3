/*
 * Turns a navigation argument Bundle into an object with typed getters, keeping the values in a
 * private map keyed by argument name. Instances come only from fromBundle, which requires a
 * non-null task and user and throws if either is missing or null. The optional taskDetails,
 * schedule and notificationSettings are stored as null when absent, so after a successful
 * fromBundle the map holds all five keys. equals and hashCode compare all five values, so two
 * instances built from bundles with the same contents are equal.
 */
package app.backup.args;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.apiclient2.models.model.admin.BackupTaskSchedule;
import com.talronor.apiclient2.models.model.admin.NotificationSettings;
import com.talronor.apiclient2.models.response.admin.AdminBackupTask;
import com.talronor.apiclient2.models.response.admin.AdminBackupTaskDetails;

import java.io.Serializable;
import java.util.HashMap;

public class BackupTaskTabsFragmentArgs implements NavArgs {
  @SuppressWarnings("unchecked")
  private final HashMap values = new HashMap<>();

  /**
   * Private, so fromBundle is the only way to obtain an instance and the map is always fully
   * populated.
   */
  private BackupTaskTabsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static BackupTaskTabsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BackupTaskTabsFragmentArgs __result = new BackupTaskTabsFragmentArgs();
    // Bundle unmarshals Parcelable and Serializable values lazily with its class loader; pointing
    // it at the app's loader lets the model classes be found when bundle.get runs below.
    bundle.setClassLoader(BackupTaskTabsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("task")) {
      AdminBackupTask task;
      // The check is on the declared class, not the stored value, so its result is the same on
      // every call; the UnsupportedOperationException branch is reached only if the model type
      // implements neither interface.
      if (Parcelable.class.isAssignableFrom(AdminBackupTask.class) || Serializable.class.isAssignableFrom(AdminBackupTask.class)) {
        task = (AdminBackupTask) bundle.get("task");
      } else {
        throw new UnsupportedOperationException(AdminBackupTask.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A present key with a null value is rejected like a missing key, which is what lets getTask
      // be annotated non-null.
      if (task == null) {
        throw new IllegalArgumentException("Argument \"task\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("task", task);
    } else {
      throw new IllegalArgumentException("Required argument \"task\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("user")) {
      AccountUser user;
      if (Parcelable.class.isAssignableFrom(AccountUser.class) || Serializable.class.isAssignableFrom(AccountUser.class)) {
        user = (AccountUser) bundle.get("user");
      } else {
        throw new UnsupportedOperationException(AccountUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // Same rule as task: user must be present and non-null.
      if (user == null) {
        throw new IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("user", user);
    } else {
      throw new IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue");
    }
    // Optional argument: a present key is stored as given, even if null, and an absent key is
    // stored as null, so getTaskDetails cannot tell the two apart.
    if (bundle.containsKey("taskDetails")) {
      AdminBackupTaskDetails taskDetails;
      if (Parcelable.class.isAssignableFrom(AdminBackupTaskDetails.class) || Serializable.class.isAssignableFrom(AdminBackupTaskDetails.class)) {
        taskDetails = (AdminBackupTaskDetails) bundle.get("taskDetails");
      } else {
        throw new UnsupportedOperationException(AdminBackupTaskDetails.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.values.put("taskDetails", taskDetails);
    } else {
      __result.values.put("taskDetails", null);
    }
    // Optional like taskDetails; an absent schedule reads back as null.
    if (bundle.containsKey("schedule")) {
      BackupTaskSchedule schedule;
      if (Parcelable.class.isAssignableFrom(BackupTaskSchedule.class) || Serializable.class.isAssignableFrom(BackupTaskSchedule.class)) {
        schedule = (BackupTaskSchedule) bundle.get("schedule");
      } else {
        throw new UnsupportedOperationException(BackupTaskSchedule.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.values.put("schedule", schedule);
    } else {
      __result.values.put("schedule", null);
    }
    // Optional like taskDetails; an absent notificationSettings reads back as null.
    if (bundle.containsKey("notificationSettings")) {
      NotificationSettings notificationSettings;
      if (Parcelable.class.isAssignableFrom(NotificationSettings.class) || Serializable.class.isAssignableFrom(NotificationSettings.class)) {
        notificationSettings = (NotificationSettings) bundle.get("notificationSettings");
      } else {
        throw new UnsupportedOperationException(NotificationSettings.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.values.put("notificationSettings", notificationSettings);
    } else {
      __result.values.put("notificationSettings", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public NotificationSettings getNotificationSettings() {
    return (NotificationSettings) values.get("notificationSettings");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public BackupTaskSchedule getSchedule() {
    return (BackupTaskSchedule) values.get("schedule");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public AdminBackupTask getTask() {
    // Never null for an instance from fromBundle, since a null or missing task throws there.
    return (AdminBackupTask) values.get("task");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public AdminBackupTaskDetails getTaskDetails() {
    return (AdminBackupTaskDetails) values.get("taskDetails");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    BackupTaskTabsFragmentArgs that = (BackupTaskTabsFragmentArgs) object;
    // fromBundle puts all five keys in every instance, so these presence checks always agree; the
    // value comparisons that follow decide equality and are null-safe.
    if (values.containsKey("task") != that.values.containsKey("task")) {
      return false;
    }
    if (getTask() != null ? !getTask().equals(that.getTask()) : that.getTask() != null) {
      return false;
    }
    if (values.containsKey("user") != that.values.containsKey("user")) {
      return false;
    }
    if (getUser() != null ? !getUser().equals(that.getUser()) : that.getUser() != null) {
      return false;
    }
    if (values.containsKey("taskDetails") != that.values.containsKey("taskDetails")) {
      return false;
    }
    if (getTaskDetails() != null ? !getTaskDetails().equals(that.getTaskDetails()) : that.getTaskDetails() != null) {
      return false;
    }
    if (values.containsKey("schedule") != that.values.containsKey("schedule")) {
      return false;
    }
    if (getSchedule() != null ? !getSchedule().equals(that.getSchedule()) : that.getSchedule() != null) {
      return false;
    }
    if (values.containsKey("notificationSettings") != that.values.containsKey("notificationSettings")) {
      return false;
    }
    if (getNotificationSettings() != null ? !getNotificationSettings().equals(that.getNotificationSettings()) : that.getNotificationSettings() != null) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public AccountUser getUser() {
    // Never null for an instance from fromBundle, since a null or missing user throws there.
    return (AccountUser) values.get("user");
  }

  @Override
  public int hashCode() {
    // Combines the five values in the same order equals checks them, with 31 as the multiplier and
    // 0 for null, so equal instances produce equal hashes.
    int result = 1;
    result = 31 * result + (getTask() != null ? getTask().hashCode() : 0);
    result = 31 * result + (getUser() != null ? getUser().hashCode() : 0);
    result = 31 * result + (getTaskDetails() != null ? getTaskDetails().hashCode() : 0);
    result = 31 * result + (getSchedule() != null ? getSchedule().hashCode() : 0);
    result = 31 * result + (getNotificationSettings() != null ? getNotificationSettings().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EvreLioJobDetailsTabsFragmentArgs{"
        + "task=" + getTask()
        + ", user=" + getUser()
        + ", taskDetails=" + getTaskDetails()
        + ", schedule=" + getSchedule()
        + ", notificationSettings=" + getNotificationSettings()
        + "}";
  }
}
