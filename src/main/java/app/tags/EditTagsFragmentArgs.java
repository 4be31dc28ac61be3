/*
 * Carries the one navigation argument of the edit-tags screen, a FileLocalModel under the key
 * "tagsEditSelectedFile". The private constructor leaves fromBundle as the only factory.
 * fromBundle reads the key from a Bundle, stores it in a private map, and throws
 * IllegalArgumentException when the key is absent or its value is null. The getter reads the map.
 * Equality, hashing and the string form are all based on that single file.
 */
package app.tags;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.io.Serializable;
import java.util.HashMap;

public class EditTagsFragmentArgs implements NavArgs {
    /**
     * Holds one entry after a successful fromBundle, the non-null selected file under its argument
     * name.
     */
    private final HashMap arguments = new HashMap();

    private EditTagsFragmentArgs() {
    }

    @NonNull
    public static EditTagsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        EditTagsFragmentArgs __result = new EditTagsFragmentArgs();
        // The Bundle needs this class loader to rebuild a FileLocalModel written by the app.
        bundle.setClassLoader(EditTagsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("tagsEditSelectedFile")) {
            // Only a Parcelable or Serializable FileLocalModel can be read from a Bundle; any
            // other kind fails here with UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(FileLocalModel.class) || Serializable.class.isAssignableFrom(FileLocalModel.class)) {
                FileLocalModel tagsEditSelectedFile = (FileLocalModel)bundle.get("tagsEditSelectedFile");
                // A key that is present but holds null is rejected just like a missing key, so the
                // getter never returns null for an instance built here.
                if (tagsEditSelectedFile == null) {
                    throw new IllegalArgumentException("Argument \"tagsEditSelectedFile\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("tagsEditSelectedFile", tagsEditSelectedFile);
            } else {
                throw new UnsupportedOperationException(FileLocalModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"tagsEditSelectedFile\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public FileLocalModel getTagsEditSelectedFile() {
        return (FileLocalModel) arguments.get("tagsEditSelectedFile");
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
        EditTagsFragmentArgs that = (EditTagsFragmentArgs) object;
        if (arguments.containsKey("tagsEditSelectedFile") != that.arguments.containsKey("tagsEditSelectedFile")) {
            return false;
        }
        // The files are compared with equals when this side is non-null; otherwise both sides must
        // be null.
        if (getTagsEditSelectedFile() != null ? !getTagsEditSelectedFile().equals(that.getTagsEditSelectedFile()) : that.getTagsEditSelectedFile() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Uses 31 * 1 plus the file's hash, or 0 when the file is null.
        result = 31 * result + (getTagsEditSelectedFile() != null ? getTagsEditSelectedFile().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "EditTagsFragmentArgs{"
            + "tagsEditSelectedFile=" + getTagsEditSelectedFile()
            + "}";
    }
}
