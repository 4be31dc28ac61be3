/*
 * Holds the navigation arguments for the file-details screen. fromBundle copies a required,
 * non-null "fileModel" FileLocalModel out of a Bundle into a private map, and getFileModel reads
 * it back. Equality, hash and text are based on that single value.
 */
package app.filedetails;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.io.Serializable;
import java.util.HashMap;

public class FileDetailsFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    /**
     * Instances come only from fromBundle, so the map always holds a fileModel.
     */
    private FileDetailsFragmentArgs() {
    }

    @NonNull
    public static FileDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        FileDetailsFragmentArgs __result = new FileDetailsFragmentArgs();
        // The class loader is set so that the Bundle can rebuild FileLocalModel from its parcelled
        // form.
        bundle.setClassLoader(FileDetailsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("fileModel")) {
            // The check is on the class, not the value, so it throws on every call or on none.
            if (!Parcelable.class.isAssignableFrom(FileLocalModel.class) && !Serializable.class.isAssignableFrom(FileLocalModel.class)) {
                throw new UnsupportedOperationException(FileLocalModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A value of a different type under this key throws ClassCastException at the cast.
            FileLocalModel fileModel = (FileLocalModel)bundle.get("fileModel");
            if (fileModel == null) {
                throw new IllegalArgumentException("Argument \"fileModel\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("fileModel", fileModel);
        } else {
            // A Bundle without the key is rejected outright, since the argument has no default.
            throw new IllegalArgumentException("Required argument \"fileModel\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FileLocalModel getFileModel() {
        return (FileLocalModel)arguments.get("fileModel");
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
        FileDetailsFragmentArgs that = (FileDetailsFragmentArgs)object;
        if (arguments.containsKey("fileModel") != that.arguments.containsKey("fileModel")) {
            return false;
        }
        // Compares the stored models with their own equals. A null on both sides also counts as
        // equal.
        if (getFileModel() != null ? !getFileModel().equals(that.getFileModel()) : that.getFileModel() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // With one field this is 31 plus the model's hash, or 31 when the model is null.
        result = 31 * result + (getFileModel() != null ? getFileModel().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FileDetailsFragmentArgs{"
                + "fileModel=" + getFileModel()
                + "}";
    }
}
