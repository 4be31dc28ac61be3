/*
 * Reads and holds the navigation arguments of the share in service screen, which has one required
 * FileLocalModel named selectedFile. fromBundle is the only way to build an instance. It checks
 * that the key exists and holds a non-null value, then copies it into a private map. equals and
 * hashCode both depend only on that one entry, so two instances are equal exactly when they carry
 * equal files.
 */
package share;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.io.Serializable;
import java.util.HashMap;

public class ShareInServiceFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name and written only in fromBundle, so after construction it always holds
     * exactly one entry: selectedFile.
     */
    private final HashMap values = new HashMap();

    private ShareInServiceFragmentArgs() {
    }

    @NonNull
    public static ShareInServiceFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ShareInServiceFragmentArgs __result = new ShareInServiceFragmentArgs();
        // Sets the class loader before reading, so the bundle can recreate the app's own
        // FileLocalModel class when it unpacks the value.
        bundle.setClassLoader(ShareInServiceFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("selectedFile")) {
            FileLocalModel selectedFile;
            // A value can be read from the bundle only if the type is Parcelable or Serializable.
            // Otherwise an UnsupportedOperationException is thrown before any read.
            if (Parcelable.class.isAssignableFrom(FileLocalModel.class) || Serializable.class.isAssignableFrom(FileLocalModel.class)) {
                selectedFile = (FileLocalModel) bundle.get("selectedFile");
            } else {
                throw new UnsupportedOperationException(FileLocalModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A key that is present but maps to null is rejected, just like a missing key, with an
            // IllegalArgumentException.
            if (selectedFile == null) {
                throw new IllegalArgumentException("Argument \"selectedFile\" is marked as non-null but was passed a null value.");
            }
            __result.values.put("selectedFile", selectedFile);
        } else {
            throw new IllegalArgumentException("Required argument \"selectedFile\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FileLocalModel getSelectedFile() {
        // Never returns null for an instance built by fromBundle, because null values are rejected
        // there.
        return (FileLocalModel) values.get("selectedFile");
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
        ShareInServiceFragmentArgs that = (ShareInServiceFragmentArgs) object;
        // Both instances come from fromBundle and always contain the key, so in practice this
        // check passes and only the file comparison decides equality.
        if (values.containsKey("selectedFile") != that.values.containsKey("selectedFile")) {
            return false;
        }
        if (getSelectedFile() != null ? !getSelectedFile().equals(that.getSelectedFile()) : that.getSelectedFile() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // With the usual start of 1, a file hash of h gives 31 + h. A null file would give 31.
        result = 31 * result + (getSelectedFile() != null ? getSelectedFile().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ShareInServiceFragmentArgs{"
                + "selectedFile=" + getSelectedFile()
                + "}";
    }
}
