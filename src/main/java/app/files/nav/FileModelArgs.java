/*
 * Reads the required "fileModel" navigation argument from a Bundle and exposes it as a
 * FileLocalModel. Two instances are equal when their models are equal. fromBundle is the only way
 * to build an instance, because the constructor is private.
 */
package app.files.nav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("ALL")
public class FileModelArgs implements NavArgs {
    /**
     * Holds at most one entry under the "fileModel" key, which fromBundle always sets to a
     * non-null FileLocalModel.
     */
    private final HashMap arguments = new HashMap();

    private FileModelArgs() {
    }

    @SuppressWarnings("unchecked")
    public static FileModelArgs fromBundle(Bundle bundle) {
        FileModelArgs fileModelArgs = new FileModelArgs();
        // Sets the class loader before reading so the bundle can rebuild the stored
        // FileLocalModel.
        bundle.setClassLoader(FileModelArgs.class.getClassLoader());
        // A missing key or a null value throws IllegalArgumentException. If FileLocalModel is
        // neither Parcelable nor Serializable, the read throws UnsupportedOperationException.
        if (bundle.containsKey("fileModel")) {
            if (Parcelable.class.isAssignableFrom(FileLocalModel.class) || Serializable.class.isAssignableFrom(FileLocalModel.class)) {
                FileLocalModel fileLocalModel = (FileLocalModel) bundle.get("fileModel");
                if (fileLocalModel != null) {
                    fileModelArgs.arguments.put("fileModel", fileLocalModel);
                    return fileModelArgs;
                }
                throw new IllegalArgumentException("Argument \"fileModel\" is marked as non-null but was passed a null value.");
            }
            throw new UnsupportedOperationException(FileLocalModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        throw new IllegalArgumentException("Required argument \"fileModel\" is missing and does not have an android:defaultValue");
    }

    public FileLocalModel getFileModel() {
        return (FileLocalModel) this.arguments.get("fileModel");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || FileModelArgs.class != obj.getClass()) {
            return false;
        }
        FileModelArgs fileModelArgs = (FileModelArgs) obj;
        // Instances are equal when both hold the key and their models are equal, or when both
        // models are null.
        if (this.arguments.containsKey("fileModel") != fileModelArgs.arguments.containsKey("fileModel")) {
            return false;
        }
        if (getFileModel() != null) {
            if (!getFileModel().equals(fileModelArgs.getFileModel())) {
                return false;
            }
            return true;
        } else if (fileModelArgs.getFileModel() == null) {
            return true;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Consistent with equals: equal models give equal hashes, and a null model hashes to 31.
        return 31 + (getFileModel() != null ? getFileModel().hashCode() : 0);
    }

    public String toString() {
        return "AddCommentFragmentArgs{fileModel=" + getFileModel() + "}";
    }
}
