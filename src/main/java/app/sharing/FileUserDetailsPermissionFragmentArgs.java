/*
 * Reads one required argument, stored under the key "file" and typed SharedFileUserInfoParcelable,
 * from a navigation Bundle. fromBundle is the only constructor path, because the constructor is
 * private. It throws on a missing or null value, so getFile on a returned object never gives null.
 * equals, hashCode and toString all read the value through getFile.
 */
package app.sharing;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.talronor.v6.fragment.disc.files.share.model.SharedFileUserInfoParcelable;

import java.io.Serializable;
import java.util.HashMap;

public class FileUserDetailsPermissionFragmentArgs implements NavArgs {
    /**
     * Holds arguments by name. Only "file" is put, and only by fromBundle.
     */
    private final HashMap arguments = new HashMap();

    private FileUserDetailsPermissionFragmentArgs() {
    }

    @NonNull
    public static FileUserDetailsPermissionFragmentArgs fromBundle(@NonNull Bundle bundle) {
        FileUserDetailsPermissionFragmentArgs __result = new FileUserDetailsPermissionFragmentArgs();
        // Needed before get so the Bundle can rebuild the app-defined parcelable class when it
        // unparcels.
        bundle.setClassLoader(FileUserDetailsPermissionFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("file")) {
            // Checks the declared class, not the runtime value, so the branch taken never varies.
            // A wrong-typed value throws ClassCastException at the cast.
            if (Parcelable.class.isAssignableFrom(SharedFileUserInfoParcelable.class) || Serializable.class.isAssignableFrom(SharedFileUserInfoParcelable.class)) {
                SharedFileUserInfoParcelable file = (SharedFileUserInfoParcelable) bundle.get("file");
                if (file == null) {
                    throw new IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("file", file);
            } else {
                throw new UnsupportedOperationException(SharedFileUserInfoParcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // A key mapped to null is rejected too, above, so the getter's non-null mark holds.
            throw new IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SharedFileUserInfoParcelable getFile() {
        return (SharedFileUserInfoParcelable) arguments.get("file");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        FileUserDetailsPermissionFragmentArgs that = (FileUserDetailsPermissionFragmentArgs) object;
        // Compares key presence, then the values by their equals. Null on both sides is equal.
        if (arguments.containsKey("file") != that.arguments.containsKey("file")) {
            return false;
        }
        if (getFile() != null ? !getFile().equals(that.getFile()) : that.getFile() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Hash is 31 * 1 plus the value's hash, consistent with equals.
        result = 31 * result + (getFile() != null ? getFile().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FileUserDetailsPermissionFragmentArgs{" +
                "file=" + getFile() +
                "}";
    }
}
