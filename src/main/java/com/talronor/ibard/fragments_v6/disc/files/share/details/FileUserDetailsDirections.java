/*
 * Builds the navigation directions that leave the shared-user details screen. One is a bare action
 * to the expiry date screen, and the other is an action to the permission screen that carries the
 * selected user under the argument key "file". The argument action stores its value in a map, and
 * getArguments converts it to a Bundle. The storage is chosen as Parcelable or Serializable by the
 * argument's declared class. Equality and hashing use the stored user together with the action id.
 */
package com.talronor.ibard.fragments_v6.disc.files.share.details;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.talronor.v6.fragment.disc.files.share.model.SharedFileUserInfoParcelable;

import com.talronor.ibard.R;

import java.io.Serializable;
import java.util.HashMap;

public abstract class FileUserDetailsDirections {

    /**
     * Carries no arguments, so the expiry date screen gets only the action id.
     */
    public static NavDirections toFileUserDetailsExpiryDate() {
        return new ActionOnlyNavDirections(R.id.actionToFileUserDetailsExpiryDate);
    }

    /**
     * A null user is rejected by the private constructor with IllegalArgumentException.
     */
    public static FileUserDetailsPermissionAction toFileUserDetailsPermission(SharedFileUserInfoParcelable file) {
        return new FileUserDetailsPermissionAction(file);
    }

    public static class FileUserDetailsPermissionAction implements NavDirections {
        @NonNull
        private final HashMap arguments = new HashMap();

        @Nullable
        public SharedFileUserInfoParcelable getFile() {
            return (SharedFileUserInfoParcelable) this.arguments.get("file");
        }

        private FileUserDetailsPermissionAction(@NonNull SharedFileUserInfoParcelable file) {
            // Enforces the non-null contract at runtime, since the annotation does not block a
            // null by itself.
            if (file == null) {
                throw new IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("file", file);
            }
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                FileUserDetailsPermissionAction that = (FileUserDetailsPermissionAction) object;
                // An action that holds the key never equals one that lacks it.
                if (this.arguments.containsKey("file") != that.arguments.containsKey("file")) {
                    return false;
                } else {
                    // A null-safe comparison: two null users match, and a single null is a
                    // mismatch.
                    if (this.getFile() != null) {
                        if (!this.getFile().equals(that.getFile())) {
                            return false;
                        }
                    } else if (that.getFile() != null) {
                        return false;
                    }

                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        public int hashCode() {
            // For example, a user hash of 5 gives (31 + 5) * 31 = 1116 plus the action id, and a
            // null user gives 961 plus the action id.
            int result = 31 + (this.getFile() != null ? this.getFile().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        public int getActionId() {
            return R.id.actionFileUserDetailsFragmentToFileUserDetailsPermissionFragment;
        }

        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("file")) {
                SharedFileUserInfoParcelable file = (SharedFileUserInfoParcelable) this.arguments.get("file");
                // The declared class decides between Parcelable and Serializable storage, and a
                // null value is stored with putParcelable.
                if (Parcelable.class.isAssignableFrom(SharedFileUserInfoParcelable.class) || file == null) {
                    __result.putParcelable("file", (Parcelable) Parcelable.class.cast(file));
                } else {
                    if (!Serializable.class.isAssignableFrom(SharedFileUserInfoParcelable.class)) {
                        // Thrown only when the type is neither Parcelable nor Serializable, so the
                        // error shows up when the Bundle is built.
                        throw new UnsupportedOperationException(SharedFileUserInfoParcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    __result.putSerializable("file", (Serializable) Serializable.class.cast(file));
                }
            }

            return __result;
        }

        public String toString() {
            // Includes the action id and the user's own toString output.
            return "ActionFileUserDetailsFragmentToFileUserDetailsPermissionFragment(actionId=" + this.getActionId() + "){file=" + this.getFile() + "}";
        }
    }
}
