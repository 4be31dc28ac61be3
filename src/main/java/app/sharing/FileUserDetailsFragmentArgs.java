/*
 * Reads the one required "fileUserModel" argument, a SharedFileUserInfoParcelable, from a
 * navigation Bundle and keeps it for the destination. Instances come only from fromBundle, since
 * the constructor is private. fromBundle throws rather than return an object without a non-null
 * value, so getFileUserModel on a returned object never gives null. Equality, hashing and the
 * string form all go through that getter.
 */
package app.sharing;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.talronor.v6.fragment.disc.files.share.model.SharedFileUserInfoParcelable;

import java.io.Serializable;
import java.util.HashMap;

public class FileUserDetailsFragmentArgs implements NavArgs {
    /**
     * Maps argument name to value. fromBundle puts only the "fileUserModel" entry.
     */
    private final HashMap arguments = new HashMap();

    private FileUserDetailsFragmentArgs() {
    }

    @NonNull
    public static FileUserDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        FileUserDetailsFragmentArgs __result = new FileUserDetailsFragmentArgs();
        // Setting the class loader lets the Bundle unmarshal the app's own parcelable type. If it
        // were dropped, get could fail with a class-not-found error.
        bundle.setClassLoader(FileUserDetailsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("fileUserModel")) {
            // The test depends only on the declared type, so its result is fixed. A stored value
            // of a different type fails at the cast with ClassCastException.
            if (Parcelable.class.isAssignableFrom(SharedFileUserInfoParcelable.class) || Serializable.class.isAssignableFrom(SharedFileUserInfoParcelable.class)) {
                SharedFileUserInfoParcelable fileUserModel = (SharedFileUserInfoParcelable) bundle.get("fileUserModel");
                if (fileUserModel == null) {
                    throw new IllegalArgumentException("Argument \"fileUserModel\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("fileUserModel", fileUserModel);
            } else {
                throw new UnsupportedOperationException(SharedFileUserInfoParcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // Both a missing key and an explicit null end in IllegalArgumentException, so no
            // half-filled instance escapes.
            throw new IllegalArgumentException("Required argument \"fileUserModel\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SharedFileUserInfoParcelable getFileUserModel() {
        return (SharedFileUserInfoParcelable) arguments.get("fileUserModel");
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
        FileUserDetailsFragmentArgs that = (FileUserDetailsFragmentArgs) object;
        // Presence of the key is checked before the models are compared with their own equals. Two
        // nulls count as equal.
        if (arguments.containsKey("fileUserModel") != that.arguments.containsKey("fileUserModel")) {
            return false;
        }
        if (getFileUserModel() != null ? !getFileUserModel().equals(that.getFileUserModel()) : that.getFileUserModel() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // 31 * 1 plus the model's hash, matching the single field equals compares.
        result = 31 * result + (getFileUserModel() != null ? getFileUserModel().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FileUserDetailsFragmentArgs{" +
                "fileUserModel=" + getFileUserModel() +
                "}";
    }
}
