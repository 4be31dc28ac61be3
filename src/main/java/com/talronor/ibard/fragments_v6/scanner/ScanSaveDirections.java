/*
 * Builds the argument-free action from the save-scan screen back to the main screen. The action
 * object follows the same map-backed layout as the preview actions. No code in the class ever puts
 * an entry into its map, so selectedFile is always absent and reads as null.
 */
package com.talronor.ibard.fragments_v6.scanner;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import app.resources.ResourceIdsG;

import java.io.Serializable;
import java.util.HashMap;

public abstract class ScanSaveDirections {
    /**
     * Each call returns a new instance; instances compare equal through equals because they share
     * the same null selectedFile and action id.
     */
    public static ActionSaveScanFragmentToMainFragment actionToMainFragment() {
        return new ActionSaveScanFragmentToMainFragment();
    }

    public static class ActionSaveScanFragmentToMainFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionSaveScanFragmentToMainFragment() {
        }

        @Override
        public int getActionId() {
            return ResourceIdsG.action_saveScanFragment_to_mainFragment;
        }

        /**
         * The map is always empty, so the else branch runs every time and writes the selectedFile
         * key with a null value. The Parcelable or Serializable branch above would pick its method
         * from the declared FileLocalModel class.
         */
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("selectedFile")) {
                FileLocalModel selectedFile = (FileLocalModel)this.arguments.get("selectedFile");
                if (Parcelable.class.isAssignableFrom(FileLocalModel.class) || selectedFile == null) {
                    __result.putParcelable("selectedFile", (Parcelable)Parcelable.class.cast(selectedFile));
                } else {
                    if (!Serializable.class.isAssignableFrom(FileLocalModel.class)) {
                        throw new UnsupportedOperationException(FileLocalModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    __result.putSerializable("selectedFile", (Serializable)Serializable.class.cast(selectedFile));
                }
            } else {
                __result.putSerializable("selectedFile", null);
            }

            return __result;
        }

        /**
         * Always returns null, since the map never receives this key.
         */
        public FileLocalModel getSelectedFile() {
            return (FileLocalModel)this.arguments.get("selectedFile");
        }

        /**
         * With no keys stored, the containsKey comparison always agrees and both selected files
         * are null, so equality depends only on the class and the action id.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ScanSaveDirections.ActionSaveScanFragmentToMainFragment that = (ScanSaveDirections.ActionSaveScanFragmentToMainFragment)object;
                if (this.arguments.containsKey("selectedFile") != that.arguments.containsKey("selectedFile")) {
                    return false;
                } else {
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

        /**
         * With a null selectedFile the chain gives 31*1+0 = 31, then 31*31 = 961 plus the action
         * id.
         */
        @Override
        public int hashCode() {
            byte result = 1;
            int __result = 31 * result + (this.getSelectedFile() != null ? this.getSelectedFile().hashCode() : 0);
            __result = 31 * __result + this.getActionId();
            return __result;
        }

        @Override
        public String toString() {
            return "ActionSaveScanFragmentToMainFragment(actionId=" + this.getActionId() + "){selectedFile=" + this.getSelectedFile() + "}";
        }
    }
}
