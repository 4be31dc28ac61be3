/*
 * Wraps the required "fileModel" navigation argument. fromBundle pulls a FileLocalModel from a
 * Bundle into a private map, and getFileModel casts it back. Only fromBundle can create an
 * instance. It throws IllegalArgumentException when the key is absent or maps to null, so the
 * value read back is never null. Equality, hashing and the string form all depend on that single
 * value.
 */
package category;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.io.Serializable;
import java.util.HashMap;

public class CategoryFragmentArgs implements NavArgs {

    private final HashMap arguments = new HashMap();

    private CategoryFragmentArgs() {

    }

    public static CategoryFragmentArgs fromBundle(@NonNull Bundle bundle) {
        CategoryFragmentArgs result = new CategoryFragmentArgs();
        // Setting the class loader before reading lets the bundle unmarshal the app's own
        // FileLocalModel class.
        bundle.setClassLoader(CategoryFragmentArgs.class.getClassLoader());
        if(bundle.containsKey("fileModel")) {
            if (Parcelable.class.isAssignableFrom(FileLocalModel.class) ||
                    Serializable.class.isAssignableFrom(FileLocalModel.class)) {
                // bundle.get returns an Object, so a value of another type stored under
                // "fileModel" fails here with ClassCastException.
                FileLocalModel fileModel = (FileLocalModel) bundle.get("fileModel");
                if(fileModel == null)
                    throw new IllegalArgumentException("Argument \"fileModel\" is marked as non-null but was passed a null value.");
                result.arguments.put("fileModel", fileModel);
            } else
                throw new UnsupportedOperationException(FileLocalModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        } else
            throw new IllegalArgumentException("Required argument \"fileModel\" is missing and does not have an android:defaultValue");
        return result;
    }

    public FileLocalModel getFileModel() {
        return (FileLocalModel) arguments.get("fileModel");
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        CategoryFragmentArgs that = (CategoryFragmentArgs) object;
        // fromBundle always stores this key, so both sides pass this test and the value comparison
        // below decides the result.
        if (arguments.containsKey("fileModel") != that.arguments.containsKey("fileModel")) {
            return false;
        }
        if (getFileModel() != null ? !getFileModel().equals(that.getFileModel()) : that.getFileModel() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getFileModel() != null ? getFileModel().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CategoryFragmentArgs{"
                + "fileModel=" + getFileModel()
                + "}";
    }
}
