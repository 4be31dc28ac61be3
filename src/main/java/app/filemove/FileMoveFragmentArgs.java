/*
 * Reads the navigation arguments of the file-move screen from a Bundle into a private map and
 * exposes the single required FileLocalModel. fromBundle is the only way to build an instance, so
 * every instance holds a non-null file; equals, hashCode and toString all read it through
 * getFileToMove.
 */
package app.filemove;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.io.Serializable;
import java.util.HashMap;

public class FileMoveFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private FileMoveFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static FileMoveFragmentArgs fromBundle(Bundle bundle) {
        FileMoveFragmentArgs __result = new FileMoveFragmentArgs();
        // The class loader must be set before reading, or the bundle cannot unmarshal the app's
        // FileLocalModel class.
        bundle.setClassLoader(FileMoveFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("fileToMove")) {
            // Guards the cast below: the argument can only come from a bundle if its type is
            // Parcelable or Serializable; otherwise fromBundle fails with
            // UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(FileLocalModel.class) || Serializable.class.isAssignableFrom(FileLocalModel.class)) {
                FileLocalModel fileToMove = (FileLocalModel) bundle.get("fileToMove");
                // A key that is present but holds null is rejected just like a missing key.
                if (fileToMove == null) {
                    throw new IllegalArgumentException("Argument \"fileToMove\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("fileToMove", fileToMove);
            } else {
                throw new UnsupportedOperationException(FileLocalModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"fileToMove\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public FileLocalModel getFileToMove() {
        return (FileLocalModel) arguments.get("fileToMove");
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
        FileMoveFragmentArgs that = (FileMoveFragmentArgs) object;
        // Two instances differ if only one holds the key, before any values are compared.
        if (arguments.containsKey("fileToMove") != that.arguments.containsKey("fileToMove")) {
            return false;
        }
        return getFileToMove() != null ? getFileToMove().equals(that.getFileToMove()) : that.getFileToMove() == null;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Only the file feeds the hash, matching equals; with a null file the result is 31.
        result = 31 * result + (getFileToMove() != null ? getFileToMove().hashCode() : 0);
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
        return "FileMoveFragmentArgs{"
                + "fileToMove=" + getFileToMove()
                + "}";
    }
}
