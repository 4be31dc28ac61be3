/*
 * Holds the one required navigation argument, a FileLocalModel stored under the key "file".
 * fromBundle reads it from a Bundle into a private map, and getFile casts it back out. The
 * constructor is private, so fromBundle is the only way to build an instance, and it either throws
 * or stores a non-null file. equals, hashCode and toString all read the value through getFile, so
 * two instances compare equal exactly when their files are equal.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.io.Serializable;
import java.util.HashMap;

public class RetentionFragmentArgs implements NavArgs {

    private final HashMap arguments = new HashMap();

    private RetentionFragmentArgs() {

    }

    public static RetentionFragmentArgs fromBundle(@NonNull Bundle bundle) {
        RetentionFragmentArgs result = new RetentionFragmentArgs();
        // The class loader is set before the first read so that bundle.get can rebuild the
        // FileLocalModel the bundle carries instead of failing to find its class.
        bundle.setClassLoader(RetentionFragmentArgs.class.getClassLoader());
        if(bundle.containsKey("file")) {
            // This test looks at the class, not the stored value; if FileLocalModel were neither
            // Parcelable nor Serializable, every call would throw, even with the key present.
            if (Parcelable.class.isAssignableFrom(FileLocalModel.class) ||
                    Serializable.class.isAssignableFrom(FileLocalModel.class)) {
                FileLocalModel file = (FileLocalModel) bundle.get("file");
                if(file == null)
                    throw new IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.");
                result.arguments.put("file", file);
            } else
                throw new UnsupportedOperationException(FileLocalModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        } else
            throw new IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue");
        return result;
    }

    public FileLocalModel getFile() {
        return (FileLocalModel) arguments.get("file");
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
        RetentionFragmentArgs that = (RetentionFragmentArgs) object;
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
        // With a file whose hashCode is 5 this gives 31 * 1 + 5 = 36; a null file adds 0, giving
        // 31.
        result = 31 * result + (getFile() != null ? getFile().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RetentionFragmentArgs{"
                + "file=" + getFile()
                + "}";
    }
}
