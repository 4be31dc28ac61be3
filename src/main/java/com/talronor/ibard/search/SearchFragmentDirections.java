/*
 * Builds the NavDirections for the navigation actions leaving the search screen: one carrying no
 * arguments, one to device details, one to backup job details and one to the main screen. Each
 * argument-carrying class keeps its values in a private HashMap keyed by argument name; setters
 * put into it and return the same object for chaining, and getArguments turns the map into a
 * Bundle when navigation happens. Required arguments are checked in private constructors reached
 * only through the static factories, while optional ones are added afterwards. equals and hashCode
 * compare argument values and the action id, so two directions built with the same values are
 * interchangeable.
 */
package com.talronor.ibard.search;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.talronor.apiclient2.models.model.admin.AdminDevice;
import com.talronor.apiclient2.models.model.admin.AdminUserSession;
import com.talronor.apiclient2.models.model.admin.BackupTaskSchedule;
import com.talronor.apiclient2.models.model.admin.NotificationSettings;
import com.talronor.apiclient2.models.response.admin.AdminBackupTask;
import com.talronor.apiclient2.models.response.admin.AdminBackupTaskDetails;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.io.Serializable;
import java.util.HashMap;

import resources.ResourceIds;

public abstract class SearchFragmentDirections {

    @NonNull
    public static NavDirections actionWithoutArguments() {
        // ActionOnlyNavDirections carries only the action id and supplies an empty Bundle as its
        // arguments.
        return new ActionOnlyNavDirections(ResourceIds.actionSearchWithoutArguments);
    }

    @NonNull
    public static ActionToDeviceDetails actionToDeviceDetails(@NonNull AdminDevice device) {
        // Passing null throws IllegalArgumentException from the constructor; the optional session
        // is added afterwards with setSession.
        return new ActionToDeviceDetails(device);
    }

    @NonNull
    public static ActionToBackupJobDetails actionToBackupJobDetails(@NonNull AdminBackupTask task) {
        return new ActionToBackupJobDetails(task);
    }

    @NonNull
    public static ActionToMainFragment actionToMainFragment() {
        // Starts with no arguments; setSelectedFile adds the optional file.
        return new ActionToMainFragment();
    }

    public static class ActionToDeviceDetails implements NavDirections {
        /**
         * Raw map with the keys "device" and "session". containsKey tells an argument never set
         * apart from one explicitly set to null, which equals relies on.
         */
        private final HashMap arguments = new HashMap();

        private ActionToDeviceDetails(@NonNull AdminDevice device) {
            // The NonNull annotation is not enforced when the code runs, so null is rejected here
            // instead; after this check "device" is always present.
            if (device == null) {
                throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("device", device);
        }

        @NonNull
        public ActionToDeviceDetails setSession(@Nullable AdminUserSession session) {
            // Null is accepted and still stores the key, which makes this object unequal to one
            // where setSession was never called.
            this.arguments.put("session", session);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // Each argument is stored with putParcelable when its declared class implements
            // Parcelable or the value is null, with putSerializable when the class is
            // Serializable, and otherwise an UnsupportedOperationException is thrown. The class
            // tests depend only on the declared type, so the chosen branch is the same on every
            // call.
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("device")) {
                AdminDevice device = (AdminDevice) this.arguments.get("device");
                // A null value always takes the putParcelable branch, and casting null succeeds,
                // so the Bundle gets the key with a null value.
                if (Parcelable.class.isAssignableFrom(AdminDevice.class) || device == null) {
                    __result.putParcelable("device", (Parcelable) Parcelable.class.cast(device));
                } else if (Serializable.class.isAssignableFrom(AdminDevice.class)) {
                    __result.putSerializable("device", (Serializable) Serializable.class.cast(device));
                } else {
                    // This failure surfaces only when the Bundle is built at navigation time, not
                    // when the direction is created.
                    throw new UnsupportedOperationException(AdminDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (this.arguments.containsKey("session")) {
                AdminUserSession session = (AdminUserSession) this.arguments.get("session");
                if (Parcelable.class.isAssignableFrom(AdminUserSession.class) || session == null) {
                    __result.putParcelable("session", (Parcelable) Parcelable.class.cast(session));
                } else if (Serializable.class.isAssignableFrom(AdminUserSession.class)) {
                    __result.putSerializable("session", (Serializable) Serializable.class.cast(session));
                } else {
                    throw new UnsupportedOperationException(AdminUserSession.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // An unset session is still written as a null entry, so the Bundle always contains
                // a "session" key.
                __result.putSerializable("session", null);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return ResourceIds.actionSearchToDeviceDetails;
        }

        @Nullable
        public AdminDevice getDevice() {
            // Returns null both when the value is null and when the key is absent; only equals
            // looks at which of the two applies.
            return (AdminDevice) this.arguments.get("device");
        }

        @Nullable
        public AdminUserSession getSession() {
            return (AdminUserSession) this.arguments.get("session");
        }

        /**
         * Two directions are equal when they are the same class, have the same argument keys
         * present, hold equal or both-null values for each argument, and share the action id.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionToDeviceDetails that = (ActionToDeviceDetails) object;
            // Key presence is compared before values, so a direction after setSession(null)
            // differs from one where setSession was never called even though getSession() returns
            // null for both.
            if (this.arguments.containsKey("device") != that.arguments.containsKey("device")) {
                return false;
            }
            if (getDevice() != null) {
                if (!getDevice().equals(that.getDevice())) {
                    return false;
                }

            } else if (that.getDevice() != null) {
                return false;
            }
            if (this.arguments.containsKey("session") != that.arguments.containsKey("session")) {
                return false;
            }
            if (getSession() != null) {
                if (!getSession().equals(that.getSession())) {
                    return false;
                }

            } else if (that.getSession() != null) {
                return false;
            }
            if (getActionId() == that.getActionId()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Computed as ((deviceHash + 31) * 31 + sessionHash) * 31 + actionId with null values
            // counted as 0; with a device hash of 1, no session and an action id of 5 this gives
            // (32 * 31 + 0) * 31 + 5 = 30757. Overflow wraps silently, which is harmless for
            // hashing, and objects equal under equals always hold equal values and so get equal
            // hashes.
            int deviceHash;
            if (getDevice() != null) {
                deviceHash = getDevice().hashCode();
            } else {
                deviceHash = 0;
            }
            int result = ((deviceHash + 31) * 31) + (getSession() != null ? getSession().hashCode() : 0);
            return result * 31 + getActionId();
        }

        @Override
        public String toString() {
            // Shows the action id and both argument values through their own toString.
            return "ActionSearchFragmentToDevicesDetailsFragment(actionId=" + getActionId() + "){device=" + getDevice() + ", session=" + getSession() + "}";
        }
    }

    /**
     * Navigation to backup job details: the task is required, while task details, schedule and
     * notification settings are optional and added through chainable setters.
     */
    public static class ActionToBackupJobDetails implements NavDirections {
        /**
         * Raw map with the keys "task", "taskDetails", "schedule" and "notificationSettings"; as
         * in the device action, key presence and value are tracked separately.
         */
        private final HashMap arguments = new HashMap();

        private ActionToBackupJobDetails(@NonNull AdminBackupTask task) {
            // Rejects null at runtime because the annotation alone does not; "task" is therefore
            // always present afterwards.
            if (task == null) {
                throw new IllegalArgumentException("Argument \"task\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("task", task);
        }

        @NonNull
        public ActionToBackupJobDetails setTaskDetails(@Nullable AdminBackupTaskDetails taskDetails) {
            this.arguments.put("taskDetails", taskDetails);
            return this;
        }

        @NonNull
        public ActionToBackupJobDetails setSchedule(@Nullable BackupTaskSchedule schedule) {
            this.arguments.put("schedule", schedule);
            return this;
        }

        @NonNull
        public ActionToBackupJobDetails setNotificationSettings(@NonNull NotificationSettings notificationSettings) {
            // Stores the value under "notificationSettings" without a null check of its own.
            this.arguments.put("notificationSettings", notificationSettings);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // Follows the same Parcelable-then-Serializable choice per argument; "task" has no
            // else branch because the constructor always sets it, while each of the three optional
            // keys is written as null when unset.
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("task")) {
                AdminBackupTask task = (AdminBackupTask) this.arguments.get("task");
                if (Parcelable.class.isAssignableFrom(AdminBackupTask.class) || task == null) {
                    __result.putParcelable("task", (Parcelable) Parcelable.class.cast(task));
                } else if (Serializable.class.isAssignableFrom(AdminBackupTask.class)) {
                    __result.putSerializable("task", (Serializable) Serializable.class.cast(task));
                } else {
                    throw new UnsupportedOperationException(AdminBackupTask.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (this.arguments.containsKey("taskDetails")) {
                AdminBackupTaskDetails taskDetails = (AdminBackupTaskDetails) this.arguments.get("taskDetails");
                if (Parcelable.class.isAssignableFrom(AdminBackupTaskDetails.class) || taskDetails == null) {
                    __result.putParcelable("taskDetails", (Parcelable) Parcelable.class.cast(taskDetails));
                } else if (Serializable.class.isAssignableFrom(AdminBackupTaskDetails.class)) {
                    __result.putSerializable("taskDetails", (Serializable) Serializable.class.cast(taskDetails));
                } else {
                    throw new UnsupportedOperationException(AdminBackupTaskDetails.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                __result.putSerializable("taskDetails", null);
            }
            if (this.arguments.containsKey("schedule")) {
                BackupTaskSchedule schedule = (BackupTaskSchedule) this.arguments.get("schedule");
                if (Parcelable.class.isAssignableFrom(BackupTaskSchedule.class) || schedule == null) {
                    __result.putParcelable("schedule", (Parcelable) Parcelable.class.cast(schedule));
                } else if (Serializable.class.isAssignableFrom(BackupTaskSchedule.class)) {
                    __result.putSerializable("schedule", (Serializable) Serializable.class.cast(schedule));
                } else {
                    throw new UnsupportedOperationException(BackupTaskSchedule.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                __result.putSerializable("schedule", null);
            }
            if (this.arguments.containsKey("notificationSettings")) {
                NotificationSettings notificationSettings = (NotificationSettings) this.arguments.get("notificationSettings");
                if (Parcelable.class.isAssignableFrom(NotificationSettings.class) || notificationSettings == null) {
                    __result.putParcelable("notificationSettings", (Parcelable) Parcelable.class.cast(notificationSettings));
                } else if (Serializable.class.isAssignableFrom(NotificationSettings.class)) {
                    __result.putSerializable("notificationSettings", (Serializable) Serializable.class.cast(notificationSettings));
                } else {
                    throw new UnsupportedOperationException(NotificationSettings.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                __result.putSerializable("notificationSettings", null);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Identifies this navigation action in the navigation graph; equals and hashCode
            // include it.
            return ResourceIds.actionSearchToBackupJobDetails;
        }

        @Nullable
        public AdminBackupTask getTask() {
            // Each getter below returns null for both an unset and a null-set argument.
            return (AdminBackupTask) this.arguments.get("task");
        }

        @Nullable
        public AdminBackupTaskDetails getTaskDetails() {
            return (AdminBackupTaskDetails) this.arguments.get("taskDetails");
        }

        @Nullable
        public BackupTaskSchedule getSchedule() {
            return (BackupTaskSchedule) this.arguments.get("schedule");
        }

        @Nullable
        public NotificationSettings getNotificationSettings() {
            return (NotificationSettings) this.arguments.get("notificationSettings");
        }

        /**
         * Compares all four arguments in order, each by key presence and then by null-aware
         * equality, and finally the action id.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionToBackupJobDetails that = (ActionToBackupJobDetails) object;
            if (this.arguments.containsKey("task") != that.arguments.containsKey("task")) {
                return false;
            }
            if (getTask() != null) {
                if (!getTask().equals(that.getTask())) {
                    return false;
                }

            } else if (that.getTask() != null) {
                return false;
            }
            if (this.arguments.containsKey("taskDetails") != that.arguments.containsKey("taskDetails")) {
                return false;
            }
            if (getTaskDetails() != null) {
                if (!getTaskDetails().equals(that.getTaskDetails())) {
                    return false;
                }

            } else if (that.getTaskDetails() != null) {
                return false;
            }
            if (this.arguments.containsKey("schedule") != that.arguments.containsKey("schedule")) {
                return false;
            }
            if (getSchedule() != null) {
                if (!getSchedule().equals(that.getSchedule())) {
                    return false;
                }

            } else if (that.getSchedule() != null) {
                return false;
            }
            if (this.arguments.containsKey("notificationSettings") != that.arguments.containsKey("notificationSettings")) {
                return false;
            }
            if (getNotificationSettings() != null) {
                if (!getNotificationSettings().equals(that.getNotificationSettings())) {
                    return false;
                }

            } else if (that.getNotificationSettings() != null) {
                return false;
            }
            if (getActionId() == that.getActionId()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Folds the four values in order with multiplier 31, starting from taskHash + 31. With
            // every value null and an action id of 7: (0 + 31) * 31 = 961, then 961 * 31 = 29791,
            // then 29791 * 31 = 923521, then 923521 * 31 + 7 = 28629158.
            int taskHash;
            int scheduleHash;
            int settingsHash;
            if (getTask() != null) {
                taskHash = getTask().hashCode();
            } else {
                taskHash = 0;
            }
            int result = ((taskHash + 31) * 31) + (getTaskDetails() != null ? getTaskDetails().hashCode() : 0);
            if (getSchedule() != null) {
                scheduleHash = getSchedule().hashCode();
            } else {
                scheduleHash = 0;
            }
            result = (result * 31) + scheduleHash;
            if (getNotificationSettings() != null) {
                settingsHash = getNotificationSettings().hashCode();
            } else {
                settingsHash = 0;
            }
            result = (result * 31) + settingsHash;
            return result * 31 + getActionId();
        }

        @Override
        public String toString() {
            // Lists the action id and all four argument values through their own toString.
            return "ActionSearchFragmentToBackupJobListDetailsFragment(actionId=" + getActionId() + "){task=" + getTask() + ", taskDetails=" + getTaskDetails() + ", schedule=" + getSchedule() + ", notificationSettings=" + getNotificationSettings() + "}";
        }
    }

    /**
     * Navigation back to the main screen with an optional selected file.
     */
    public static class ActionToMainFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionToMainFragment() {
        }

        @NonNull
        public ActionToMainFragment setSelectedFile(@Nullable FileLocalModel selectedFile) {
            // Null is accepted and still stores the key, which affects equals the same way as in
            // the other actions.
            this.arguments.put("selectedFile", selectedFile);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // An unset file is written as a null "selectedFile" entry, so the destination always
            // finds the key.
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("selectedFile")) {
                FileLocalModel selectedFile = (FileLocalModel) this.arguments.get("selectedFile");
                if (Parcelable.class.isAssignableFrom(FileLocalModel.class) || selectedFile == null) {
                    __result.putParcelable("selectedFile", (Parcelable) Parcelable.class.cast(selectedFile));
                } else if (Serializable.class.isAssignableFrom(FileLocalModel.class)) {
                    __result.putSerializable("selectedFile", (Serializable) Serializable.class.cast(selectedFile));
                } else {
                    throw new UnsupportedOperationException(FileLocalModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                __result.putSerializable("selectedFile", null);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return ResourceIds.actionSearchToMainFragment;
        }

        @Nullable
        public FileLocalModel getSelectedFile() {
            return (FileLocalModel) this.arguments.get("selectedFile");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            // Equal only when both have or both lack the "selectedFile" key, the values match
            // null-aware, and the action ids agree.
            ActionToMainFragment that = (ActionToMainFragment) object;
            if (this.arguments.containsKey("selectedFile") != that.arguments.containsKey("selectedFile")) {
                return false;
            }
            if (getSelectedFile() != null) {
                if (!getSelectedFile().equals(that.getSelectedFile())) {
                    return false;
                }

            } else if (that.getSelectedFile() != null) {
                return false;
            }
            if (getActionId() == that.getActionId()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int fileHash;
            if (getSelectedFile() != null) {
                fileHash = getSelectedFile().hashCode();
            } else {
                fileHash = 0;
            }
            // With no file and an action id of 7 this gives (0 + 31) * 31 + 7 = 968.
            return (fileHash + 31) * 31 + getActionId();
        }

        @Override
        public String toString() {
            // Shows the action id and the selected file through its own toString.
            return "ActionSearchFragmentToMainFragment(actionId=" + getActionId() + "){selectedFile=" + getSelectedFile() + "}";
        }
    }
}
