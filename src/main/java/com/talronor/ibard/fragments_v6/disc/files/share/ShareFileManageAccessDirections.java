/*
 * Builds the navigation directions that leave the manage-access screen. One factory wraps the
 * selected file in an action that carries it as an argument, and the other returns a bare action
 * with no arguments. The argument action keeps its value in a map under the key "selectedFile".
 * getArguments turns that map into a Bundle when the navigation controller asks for one. Equality
 * and hash code combine the stored file with the action id, so two actions built from equal files
 * compare equal.
 */
package com.talronor.ibard.fragments_v6.disc.files.share;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import com.talronor.ibard.R;

import java.io.Serializable;
import java.util.HashMap;

public abstract class ShareFileManageAccessDirections {

    /**
     * A null selectedFile is rejected by the private constructor with IllegalArgumentException, so
     * the caller must pass a loaded file.
     */
    public static ShareFileLinkSettingsAction toShareFileLinkSettings(FileLocalModel selectedFile) {
        return new ShareFileLinkSettingsAction(selectedFile);
    }

    /**
     * The destination receives only the action id and no argument Bundle content.
     */
    public static NavDirections toShareFileLinkSettingsDefault() {
        return new ActionOnlyNavDirections(R.id.actionToShareFileLinkSettingsDefault);
    }

    public static class ShareFileLinkSettingsAction implements NavDirections {
        /**
         * A raw map keyed by argument name; only the constructor writes to it, so a built action
         * always holds the "selectedFile" key.
         */
        @NonNull
        private final HashMap arguments = new HashMap();

        public FileLocalModel getSelectedFile() {
            return (FileLocalModel) arguments.get("selectedFile");
        }

        private ShareFileLinkSettingsAction(@NonNull FileLocalModel selectedFile) {
            // The annotation alone does not stop a null at runtime, so the non-null contract is
            // enforced here.
            if (selectedFile == null) {
                throw new IllegalArgumentException("Argument \"selectedFile\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("selectedFile", selectedFile);
            }
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ShareFileLinkSettingsAction that = (ShareFileLinkSettingsAction) object;
                // Key presence is compared first, so an action holding the key never equals one
                // without it.
                if (this.arguments.containsKey("selectedFile") != that.arguments.containsKey("selectedFile")) {
                    return false;
                } else {
                    // A null-safe file comparison: two nulls match, and a single null is a
                    // mismatch.
                    if (this.getSelectedFile() != null) {
                        if (!this.getSelectedFile().equals(that.getSelectedFile())) {
                            return false;
                        }
                    } else if (that.getSelectedFile() != null) {
                        return false;
                    }

                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        public int hashCode() {
            // Uses the usual 31-based mixing. For example, a file hash of 5 gives (31 + 5) * 31 =
            // 1116 plus the action id, and a null file gives 961 plus the action id.
            int result = 31 + (this.getSelectedFile() != null ? this.getSelectedFile().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        public int getActionId() {
            return R.id.actionShareFileLinkManageAccessFragmentToShareFileLinkSettingsFragment;
        }

        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("selectedFile")) {
                FileLocalModel selectedFile = (FileLocalModel) this.arguments.get("selectedFile");
                // The branch is chosen by the declared class, not by the instance, and a null
                // value goes through putParcelable because a null needs no type.
                if (Parcelable.class.isAssignableFrom(FileLocalModel.class) || selectedFile == null) {
                    __result.putParcelable("selectedFile", (Parcelable) Parcelable.class.cast(selectedFile));
                } else {
                    if (!Serializable.class.isAssignableFrom(FileLocalModel.class)) {
                        // This is reached only when the type is neither Parcelable nor
                        // Serializable, so the failure appears when the arguments are built, not
                        // when the action is constructed.
                        throw new UnsupportedOperationException(FileLocalModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    __result.putSerializable("selectedFile", (Serializable) Serializable.class.cast(selectedFile));
                }
            }

            return __result;
        }

        public String toString() {
            // The readable form shows the action id and the file's own toString output.
            return "ActionShareFileLinkManageAccessFragmentToShareFileLinkSettingsFragment(actionId=" + this.getActionId() + "){selectedFile=" + this.getSelectedFile() + "}";
        }
    }
}
