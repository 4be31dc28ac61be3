/*
 * Holds the navigation arguments for the group details screen: a required user group, a required
 * users map and an optional edit-mode flag. They can only be read from a Bundle through
 * fromBundle, which checks each argument, stores it in one map and returns the object, or throws
 * on the first problem it finds. The getters read from that map, and equals, hashCode and toString
 * are built on the getters.
 */
package app.usergroup;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.talronor.apiclient2.models.model.admin.UserGroup;

import java.io.Serializable;
import java.util.HashMap;

@MainThread
@SuppressWarnings("unused")
public class GroupDetailsFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name. Since the constructor is private and fromBundle fills all three keys
     * before returning, every instance holds userGroup, users and editMode.
     */
    private final HashMap values = new HashMap();

    private GroupDetailsFragmentArgs() {
    }

    @NonNull
    @MainThread
    public static GroupDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        GroupDetailsFragmentArgs __result = new GroupDetailsFragmentArgs();
        // Set before any read so that Parcelable or Serializable values in the bundle can be
        // rebuilt with this app's class loader.
        bundle.setClassLoader(GroupDetailsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("userGroup")) {
            // Only a Parcelable or Serializable type can be read back with bundle.get, so any
            // other type is rejected with UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(UserGroup.class) || Serializable.class.isAssignableFrom(UserGroup.class)) {
                UserGroup userGroup = (UserGroup) bundle.get("userGroup");
                if (userGroup == null) {
                    throw new IllegalArgumentException("Argument \"userGroup\" is marked as non-null but was passed a null value.");
                } else {
                    __result.values.put("userGroup", userGroup);
                    if (bundle.containsKey("users")) {
                        if (Parcelable.class.isAssignableFrom(HashMap.class) || Serializable.class.isAssignableFrom(HashMap.class)) {
                            HashMap users = (HashMap) bundle.get("users");
                            if (users == null) {
                                throw new IllegalArgumentException("Argument \"users\" is marked as non-null but was passed a null value.");
                            } else {
                                __result.values.put("users", users);
                                // editMode is the one optional argument. A bundle without it
                                // yields false, while userGroup and users must be present and
                                // non-null.
                                if (bundle.containsKey("editMode")) {
                                    __result.values.put("editMode", bundle.getBoolean("editMode"));
                                } else {
                                    __result.values.put("editMode", false);
                                }
                                return __result;
                            }
                        } else {
                            throw new UnsupportedOperationException(HashMap.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                        }
                    } else {
                        throw new IllegalArgumentException("Required argument \"users\" is missing and does not have an android:defaultValue");
                    }
                }
            } else {
                throw new UnsupportedOperationException(UserGroup.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // The checks run in order, so a bundle missing both required arguments reports
            // userGroup, not users.
            throw new IllegalArgumentException("Required argument \"userGroup\" is missing and does not have an android:defaultValue");
        }
    }

    @SuppressWarnings("unchecked")
    public boolean getEditMode() {
        // The cast unboxes the stored Boolean. That works because fromBundle always stores
        // editMode.
        return (Boolean)this.values.get("editMode");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public UserGroup getUserGroup() {
        return (UserGroup)this.values.get("userGroup");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public HashMap getUsers() {
        return (HashMap) this.values.get("users");
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            GroupDetailsFragmentArgs that = (GroupDetailsFragmentArgs) object;
            if (this.values.containsKey("userGroup") != that.values.containsKey("userGroup")) {
                return false;
            } else if (this.getUserGroup() != null ? !this.getUserGroup().equals(that.getUserGroup()) : that.getUserGroup() != null) {
                return false;
            } else if (this.values.containsKey("users") != that.values.containsKey("users")) {
                return false;
            } else if (this.getUsers() != null ? !this.getUsers().equals(that.getUsers()) : that.getUsers() != null) {
                return false;
            } else if (this.values.containsKey("editMode") != that.values.containsKey("editMode")) {
                return false;
            } else if (this.getEditMode() != that.getEditMode()) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds the fields in the same order that equals compares them. With userGroup hash g,
        // users hash u and editMode true, the result is 31*(31*(31+g)+u)+1 = 29792+961g+31u,
        // wrapping on int overflow.
        result = 31 * result + (this.getUserGroup() != null ? this.getUserGroup().hashCode() : 0);
        result = 31 * result + (this.getUsers() != null ? this.getUsers().hashCode() : 0);
        result = 31 * result + (this.getEditMode() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GroupDetailsFragmentArgs{" +
                "userGroup=" + this.getUserGroup() +
                ", users=" + this.getUsers() +
                ", editMode=" + this.getEditMode() +
                "}";
    }
}
