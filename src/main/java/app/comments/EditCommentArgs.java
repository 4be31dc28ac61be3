/*
 * Turns a navigation Bundle into a holder of two required arguments: a FileLocalModel under
 * "fileModel" and a FileComment under "fileCommentModel". fromBundle is the only way to build an
 * instance, so every instance holds both values and neither is null. The getters read the values
 * back from a shared map. equals, hashCode and toString all work through those getters, so two
 * instances built from bundles with equal models compare equal.
 */
package app.comments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.talronor.apiclient2.models.model.FileComment;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.io.Serializable;
import java.util.HashMap;

public class EditCommentArgs implements NavArgs {

    /**
     * Keyed by the bundle's argument names. It is filled only inside fromBundle and has no setter,
     * so it does not change afterwards.
     */
    private final HashMap values = new HashMap();

    private EditCommentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static EditCommentArgs fromBundle(Bundle bundle) {
        EditCommentArgs __result = new EditCommentArgs();
        // Set before any get, so the bundle uses this class's loader when it unparcels the model
        // classes.
        bundle.setClassLoader(EditCommentArgs.class.getClassLoader());
        if (bundle.containsKey("fileModel")) {
            FileLocalModel fileModel;
            // Each argument goes through this check. The value is read with bundle.get and cast
            // only when the type is Parcelable or Serializable. A value of another type stored
            // under the key fails with ClassCastException on the cast.
            if (Parcelable.class.isAssignableFrom(FileLocalModel.class) || Serializable.class
                    .isAssignableFrom(FileLocalModel.class)) {
                fileModel = (FileLocalModel) bundle.get("fileModel");
            } else {
                throw new UnsupportedOperationException(
                        FileLocalModel.class.getName() + " must implement Parcelable or " +
                                "Serializable or must be an Enum.");
            }
            // A key that is present but maps to null is rejected, just like a missing key, and
            // each case has its own message.
            if (fileModel == null) {
                throw new IllegalArgumentException(
                        "Argument \"fileModel\" is marked as non-null but was " +
                                "passed a null value.");
            }
            __result.values.put("fileModel", fileModel);
        } else {
            throw new IllegalArgumentException(
                    "Required argument \"fileModel\" is missing and does " +
                            "not have an android:defaultValue");
        }
        // Checked only after fileModel has passed, so a bundle missing both keys reports
        // fileModel.
        if (bundle.containsKey("fileCommentModel")) {
            FileComment fileCommentModel;
            if (Parcelable.class.isAssignableFrom(FileComment.class) || Serializable.class
                    .isAssignableFrom(FileComment.class)) {
                fileCommentModel = (FileComment) bundle.get("fileCommentModel");
            } else {
                throw new UnsupportedOperationException(
                        FileComment.class.getName() + " must implement Parcelable or " +
                                "Serializable or must be an Enum.");
            }
            if (fileCommentModel == null) {
                throw new IllegalArgumentException(
                        "Argument \"fileCommentModel\" is marked as " +
                                "non-null but was passed a null value.");
            }
            __result.values.put("fileCommentModel", fileCommentModel);
        } else {
            throw new IllegalArgumentException(
                    "Required argument \"fileCommentModel\" is missing " +
                            "and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public FileComment getFileComment() {
        return (FileComment) values.get("fileCommentModel");
    }

    @SuppressWarnings("unchecked")
    public FileLocalModel getFileModel() {
        return (FileLocalModel) values.get("fileModel");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        EditCommentArgs that = (EditCommentArgs) object;
        if (values.containsKey("fileModel") != that.values.containsKey("fileModel")) {
            return false;
        }
        // This comparison allows for null. Instances from fromBundle always hold non-null values,
        // so in practice the result comes from the models' own equals.
        if (getFileModel() != null ? !getFileModel().equals(that.getFileModel()) : that
                .getFileModel() != null) {
            return false;
        }
        if (values.containsKey("fileCommentModel") != that.values.containsKey("fileCommentModel")) {
            return false;
        }
        if (getFileComment() != null ? !getFileComment().equals(that.getFileComment()) : that
                .getFileComment() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: a fileModel hash of 5 and a comment hash of 7 give 31*1+5 = 36, then 31*36+7 =
        // 1123. Swapping the two lines changes the result.
        result = 31 * result + (getFileModel() != null ? getFileModel().hashCode() : 0);
        result = 31 * result + (getFileComment() != null ? getFileComment().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "EditCommentFragmentArgs{" + "fileModel=" + getFileModel() + ", fileCommentModel=" +
                getFileComment() + "}";
    }
}
