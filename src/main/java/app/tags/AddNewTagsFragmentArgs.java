/*
 * Carries the one navigation argument of the add-tags screen, a FileLocalModel stored under the
 * key "tagsEditSelectedFile". Instances can only be built through fromBundle, which reads that key
 * from a Bundle into a private map and throws if the key is missing or its value is null.
 * getTagsEditSelectedFile reads the file back from the map. equals, hashCode and toString all go
 * through that getter, so two instances are equal when their files are equal.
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

public class AddNewTagsFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name. After fromBundle returns, the map holds exactly one non-null
     * "tagsEditSelectedFile" entry.
     */
    private final HashMap arguments = new HashMap();

    private AddNewTagsFragmentArgs() {
    }

    @NonNull
    public static AddNewTagsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        AddNewTagsFragmentArgs __result = new AddNewTagsFragmentArgs();
        // Setting the class loader lets the Bundle unpack the app's own FileLocalModel class when
        // the value is read below.
        bundle.setClassLoader(AddNewTagsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("tagsEditSelectedFile")) {
            // FileLocalModel has to be Parcelable or Serializable to travel in a Bundle; otherwise
            // fromBundle throws UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(FileLocalModel.class) || Serializable.class.isAssignableFrom(FileLocalModel.class)) {
                FileLocalModel tagsEditSelectedFile = (FileLocalModel)bundle.get("tagsEditSelectedFile");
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
        AddNewTagsFragmentArgs that = (AddNewTagsFragmentArgs) object;
        if (arguments.containsKey("tagsEditSelectedFile") != that.arguments.containsKey("tagsEditSelectedFile")) {
            return false;
        }
        // This is a null-safe comparison: two instances match when both files are null or the
        // first file's equals accepts the second.
        if (getTagsEditSelectedFile() != null ? !getTagsEditSelectedFile().equals(that.getTagsEditSelectedFile()) : that.getTagsEditSelectedFile() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The hash starts at 1 and mixes in the file's hash, or 0 for null, which keeps it
        // consistent with equals.
        result = 31 * result + (getTagsEditSelectedFile() != null ? getTagsEditSelectedFile().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AddNewTagsFragmentArgs{"
            + "tagsEditSelectedFile=" + getTagsEditSelectedFile()
            + "}";
    }
}
