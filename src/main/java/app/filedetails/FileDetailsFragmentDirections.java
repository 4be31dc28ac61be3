/*
 * Builds the navigation action from the file-details screen to comment editing.
 * actionToEditComment wraps a file model and a comment, both required non-null, in an
 * ActionToEditComment. Callers navigate by reading its getActionId and getArguments. Each argument
 * is written to the Bundle as Parcelable when its class implements Parcelable, otherwise as
 * Serializable, and an exception is thrown when it is neither. Equality, hash and text cover both
 * arguments plus the action id.
 */
package app.filedetails;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.talronor.apiclient2.models.model.FileComment;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import resources.ResourceIds;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Abstract with only a static factory, so it is never instantiated.
 */
public abstract class FileDetailsFragmentDirections {
    @NonNull
    public static ActionToEditComment actionToEditComment(@NonNull FileLocalModel fileModel,
            @NonNull FileComment fileCommentModel) {
        return new ActionToEditComment(fileModel, fileCommentModel);
    }

    public static class ActionToEditComment implements NavDirections {
        /**
         * Keyed by argument name. The constructor fills both keys, and getArguments copies them
         * into a new Bundle on each call.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        @NonNull
        public FileComment getFileCommentModel() {
            return (FileComment)arguments.get("fileCommentModel");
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
            ActionToEditComment that = (ActionToEditComment)object;
            if (arguments.containsKey("fileModel") != that.arguments.containsKey("fileModel")) {
                return false;
            }
            if (getFileModel() != null ? !getFileModel().equals(that.getFileModel()) : that.getFileModel() != null) {
                return false;
            }
            if (arguments.containsKey("fileCommentModel") != that.arguments.containsKey("fileCommentModel")) {
                return false;
            }
            if (getFileCommentModel() != null ? !getFileCommentModel().equals(that.getFileCommentModel()) : that.getFileCommentModel() != null) {
                return false;
            }
            // Both sides return the same constant, so this check passes for any two instances.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getFileModel() != null ? getFileModel().hashCode() : 0);
            result = 31 * result + (getFileCommentModel() != null ? getFileCommentModel().hashCode() : 0);
            // Example: for model hash a and comment hash b, result = 31*(31*(31 + a) + b) +
            // actionId.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionFileDetailsFragmentToEditCommentFragment(actionId=" + getActionId() + "){"
                    + "fileModel=" + getFileModel()
                    + ", fileCommentModel=" + getFileCommentModel()
                    + "}";
        }

        @Override
        public int getActionId() {
            return ResourceIds.actionFileDetailsFragmentToEditCommentFragment;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("fileModel")) {
                FileLocalModel fileModel = (FileLocalModel) arguments.get("fileModel");
                // The Parcelable test is on the declared class. A null value also takes this
                // branch, because casting null to Parcelable is allowed.
                if (Parcelable.class.isAssignableFrom(FileLocalModel.class) || fileModel == null) {
                    __result.putParcelable("fileModel", (Parcelable) Parcelable.class.cast(fileModel));
                } else if (Serializable.class.isAssignableFrom(FileLocalModel.class)) {
                    // This branch runs only when FileLocalModel is Serializable but not
                    // Parcelable.
                    __result.putSerializable("fileModel", (Serializable) Serializable.class.cast(fileModel));
                } else {
                    throw new UnsupportedOperationException(FileLocalModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("fileCommentModel")) {
                FileComment fileCommentModel = (FileComment) arguments.get("fileCommentModel");
                if (Parcelable.class.isAssignableFrom(FileComment.class) || fileCommentModel == null) {
                    __result.putParcelable("fileCommentModel", (Parcelable) Parcelable.class.cast(fileCommentModel));
                } else if (Serializable.class.isAssignableFrom(FileComment.class)) {
                    __result.putSerializable("fileCommentModel", (Serializable) Serializable.class.cast(fileCommentModel));
                } else {
                    throw new UnsupportedOperationException(FileComment.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        /**
         * Private, so instances come only from actionToEditComment.
         */
        private ActionToEditComment(@NonNull FileLocalModel fileModel,
                @NonNull FileComment fileCommentModel) {
            // @NonNull does not stop a null at run time, so each argument is checked explicitly. A
            // throw here discards the half-filled object before any caller sees it.
            if (fileModel == null) {
                throw new IllegalArgumentException("Argument \"fileModel\" is marked as non-null but was passed a null value.");
            }
            arguments.put("fileModel", fileModel);
            if (fileCommentModel == null) {
                throw new IllegalArgumentException("Argument \"fileCommentModel\" is marked as non-null but was passed a null value.");
            }
            arguments.put("fileCommentModel", fileCommentModel);
        }
    }
}
