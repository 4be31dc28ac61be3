/*
 * Navigation arguments holding one required FileLocalModel under the key "fileModel". The private
 * constructor leaves fromBundle as the only way to build an instance. fromBundle checks that the
 * key is present and non-null before storing the value, and getFileModel, equals, hashCode and
 * toString all read from that map.
 */
package navigation.args;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("unchecked")
public class FileModelArgs implements NavArgs {
    /**
     * Raw map keyed by argument name; only "fileModel" is ever put into it.
     */
    private final HashMap arguments = new HashMap();

    private FileModelArgs() {
    }

    @SuppressWarnings("unchecked")
    public static FileModelArgs fromBundle(Bundle bundle) {
        FileModelArgs __result = new FileModelArgs();
        // The Bundle gets this class's loader so that unparcelling can find the FileLocalModel
        // class.
        bundle.setClassLoader(FileModelArgs.class.getClassLoader());
        if (bundle.containsKey("fileModel")) {
            // Runtime guard that FileLocalModel can be stored in a Bundle; if not, it throws
            // UnsupportedOperationException before the value is read.
            if (!Parcelable.class.isAssignableFrom(FileLocalModel.class) && !Serializable.class.isAssignableFrom(FileLocalModel.class)) {
                throw new UnsupportedOperationException(FileLocalModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            FileLocalModel fileModel;

            // A value of another type under this key makes the cast throw ClassCastException.
            fileModel = (FileLocalModel) bundle.get("fileModel");
            if (fileModel == null) {
                throw new IllegalArgumentException("Argument \"fileModel\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("fileModel", fileModel);
        } else {
            throw new IllegalArgumentException("Required argument \"fileModel\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public FileLocalModel getFileModel() {
        return (FileLocalModel) arguments.get("fileModel");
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
        FileModelArgs that = (FileModelArgs) object;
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
        // Starts at 1 and multiplies by 31, so a null model hashes to 31*1+0 = 31.
        result = 31 * result + (getFileModel() != null ? getFileModel().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Output reads VersioningFragmentArgs{fileModel=...}, using the model's own toString.
        return "VersioningFragmentArgs{"
                + "fileModel=" + getFileModel()
                + "}";
    }
}
