/*
 * Builds navigation requests from the file preview screen to four destinations: file details,
 * sharing in a service, link-sharing settings and tag editing. Each static factory wraps one
 * non-null FileLocalModel in a nested NavDirections class, which pairs it with a fixed action id
 * from ActionIds. A navigation controller reads getActionId to pick the route and getArguments to
 * get the Bundle for the target screen. The four nested classes share one shape and differ only in
 * argument key, action id and toString label, so a change made to one usually belongs in all four.
 */
package com.talronor.ibard;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import resources.ActionIds;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds no state of its own. The nested constructors are private, so outside code gets a
 * directions object only through these factories, and construction always rejects a null file.
 */
public abstract class FilePreviewFragmentDirections {
    /**
     * Passes fileModel on unchanged. A null value fails here with IllegalArgumentException instead
     * of later, when the arguments are read.
     */
    public static FileDetailsDirections toFileDetails(FileLocalModel fileModel) {
        return new FileDetailsDirections(fileModel);
    }

    /**
     * The file ends up in the Bundle under the key "selectedFile".
     */
    public static ShareInServiceDirections toShareInService(FileLocalModel selectedFile) {
        return new ShareInServiceDirections(selectedFile);
    }

    /**
     * Uses the same argument key "selectedFile" as the share-in-service route but a different
     * action id, so the two objects never compare equal.
     */
    public static ShareFileLinkSettingsDirections toShareFileLinkSettings(FileLocalModel selectedFile) {
        return new ShareFileLinkSettingsDirections(selectedFile);
    }

    /**
     * The key here is "tagsEditSelectedFile", not "selectedFile", so the receiving screen must
     * look it up under that name.
     */
    public static EditTagsDirections toEditTags(FileLocalModel tagsEditSelectedFile) {
        return new EditTagsDirections(tagsEditSelectedFile);
    }

    public static class FileDetailsDirections implements NavDirections {
        /**
         * Raw map from argument name to value. Only the constructor writes to it, and it writes
         * one entry, so the getter, getArguments, equals and hashCode all see the same model for
         * the object's whole life.
         */
        private final HashMap arguments = new HashMap();

        /**
         * The null check sets the invariant that the "fileModel" entry exists and is non-null once
         * construction succeeds.
         */
        private FileDetailsDirections(FileLocalModel fileModel) {
            if (fileModel == null) {
                throw new IllegalArgumentException("Argument \"fileModel\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("fileModel", fileModel);
            }
        }

        /**
         * Builds a fresh Bundle on each call. Because the constructor guarantees a non-null model,
         * only FileLocalModel's type decides the branch. If the class implements Parcelable, the
         * model goes in with putParcelable. Otherwise, if it implements Serializable, it goes in
         * with putSerializable. If it implements neither, the call throws. The same branch is
         * taken on every call.
         */
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("fileModel")) {
                FileLocalModel fileModel = (FileLocalModel)this.arguments.get("fileModel");
                if (Parcelable.class.isAssignableFrom(FileLocalModel.class) || fileModel == null) {
                    __result.putParcelable("fileModel", (Parcelable) Parcelable.class.cast(fileModel));
                } else {
                    // Reached only when FileLocalModel is not Parcelable. The
                    // UnsupportedOperationException appears when getArguments is called, not when
                    // the directions object is built.
                    if (!Serializable.class.isAssignableFrom(FileLocalModel.class)) {
                        throw new UnsupportedOperationException(FileLocalModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    __result.putSerializable("fileModel", (Serializable)Serializable.class.cast(fileModel));
                }
            }

            return __result;
        }

        /**
         * The navigation graph uses this id to find the route out of the preview screen. The id
         * also takes part in equals and hashCode.
         */
        public int getActionId() {
            return ActionIds.actionFilePreviewFragmentToFileDetailsFragment;
        }

        /**
         * Returns the stored instance. After successful construction it is never null.
         */
        public FileLocalModel getFileModel() {
            return (FileLocalModel)this.arguments.get("fileModel");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                FilePreviewFragmentDirections.FileDetailsDirections that = (FilePreviewFragmentDirections.FileDetailsDirections)object;
                if (this.arguments.containsKey("fileModel") != that.arguments.containsKey("fileModel")) {
                    return false;
                } else {
                    if (this.getFileModel() != null) {
                        if (!this.getFileModel().equals(that.getFileModel())) {
                            return false;
                        }
                    } else if (that.getFileModel() != null) {
                        return false;
                    }

                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        /**
         * Uses the usual 31-based combination: result = 31 * (31 * 1 + h) + actionId, where h is
         * the model's hash, or 0 for null. For example, h = 2 and actionId = 7 give 31 * 33 + 7 =
         * 1030. Equal objects share model and id, so they get equal hashes.
         */
        public int hashCode() {
            int _result = 1;
            _result = 31 * _result + (this.getFileModel() != null ? this.getFileModel().hashCode() : 0);
            _result = 31 * _result + this.getActionId();
            return _result;
        }

        /**
         * Combines a fixed route label, the action id and the model's own toString output.
         */
        public String toString() {
            return "ActionFilePreviewFragmentToFileDetailsFragment(actionId=" + this.getActionId() + "){fileModel=" + this.getFileModel() + "}";
        }
    }

    /**
     * Same shape as FileDetailsDirections. The file is held under "selectedFile" and is paired
     * with the share-in-service action id.
     */
    public static class ShareInServiceDirections implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Rejects null, so the "selectedFile" entry is always present and non-null afterwards.
         */
        private ShareInServiceDirections(FileLocalModel selectedFile) {
            if (selectedFile == null) {
                throw new IllegalArgumentException("Argument \"selectedFile\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("selectedFile", selectedFile);
            }
        }

        /**
         * Makes the same type-driven choice between putParcelable and putSerializable as
         * FileDetailsDirections.getArguments, under the key "selectedFile".
         */
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("selectedFile")) {
                FileLocalModel selectedFile = (FileLocalModel)this.arguments.get("selectedFile");
                if (Parcelable.class.isAssignableFrom(FileLocalModel.class) || selectedFile == null) {
                    __result.putParcelable("selectedFile", (Parcelable) Parcelable.class.cast(selectedFile));
                } else {
                    if (!Serializable.class.isAssignableFrom(FileLocalModel.class)) {
                        throw new UnsupportedOperationException(FileLocalModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    __result.putSerializable("selectedFile", (Serializable)Serializable.class.cast(selectedFile));
                }
            }

            return __result;
        }

        public int getActionId() {
            return ActionIds.actionFilePreviewFragmentToShareInServiceFragment;
        }

        public FileLocalModel getSelectedFile() {
            return (FileLocalModel)this.arguments.get("selectedFile");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                // Equality rules match FileDetailsDirections: same class, same key presence, equal
                // files and equal action id.
                FilePreviewFragmentDirections.ShareInServiceDirections that = (FilePreviewFragmentDirections.ShareInServiceDirections)object;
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
         * Same formula as in FileDetailsDirections: 961 + 31 * fileHash + actionId.
         */
        public int hashCode() {
            int _result = 1;
            _result = 31 * _result + (this.getSelectedFile() != null ? this.getSelectedFile().hashCode() : 0);
            _result = 31 * _result + this.getActionId();
            return _result;
        }

        public String toString() {
            return "ActionFilePreviewFragmentToShareInServiceFragment(actionId=" + this.getActionId() + "){selectedFile=" + this.getSelectedFile() + "}";
        }
    }

    /**
     * Holds the same argument under the same key as ShareInServiceDirections, but uses the
     * link-settings action id.
     */
    public static class ShareFileLinkSettingsDirections implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ShareFileLinkSettingsDirections(FileLocalModel selectedFile) {
            if (selectedFile == null) {
                throw new IllegalArgumentException("Argument \"selectedFile\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("selectedFile", selectedFile);
            }
        }

        /**
         * Type-driven choice of Bundle method, keyed by "selectedFile". The exception case is
         * reached only when FileLocalModel is neither Parcelable nor Serializable.
         */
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
            }

            return __result;
        }

        public int getActionId() {
            return ActionIds.actionFilePreviewFragmentToShareFileLinkSettingsFragment;
        }

        public FileLocalModel getSelectedFile() {
            return (FileLocalModel)this.arguments.get("selectedFile");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                FilePreviewFragmentDirections.ShareFileLinkSettingsDirections that = (FilePreviewFragmentDirections.ShareFileLinkSettingsDirections)object;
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
         * Same hash formula. The different action id usually gives a different hash from
         * ShareInServiceDirections for the same file.
         */
        public int hashCode() {
            int _result = 1;
            _result = 31 * _result + (this.getSelectedFile() != null ? this.getSelectedFile().hashCode() : 0);
            _result = 31 * _result + this.getActionId();
            return _result;
        }

        public String toString() {
            return "ActionFilePreviewFragmentToShareFileLinkSettingsFragment(actionId=" + this.getActionId() + "){selectedFile=" + this.getSelectedFile() + "}";
        }
    }

    /**
     * Tag-editing route. Its only argument is stored under "tagsEditSelectedFile".
     */
    public static class EditTagsDirections implements NavDirections {
        private final HashMap arguments = new HashMap();

        private EditTagsDirections(FileLocalModel tagsEditSelectedFile) {
            if (tagsEditSelectedFile == null) {
                throw new IllegalArgumentException("Argument \"tagsEditSelectedFile\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("tagsEditSelectedFile", tagsEditSelectedFile);
            }
        }

        /**
         * Type-driven choice of Bundle method, keyed by "tagsEditSelectedFile".
         */
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("tagsEditSelectedFile")) {
                FileLocalModel tagsEditSelectedFile = (FileLocalModel)this.arguments.get("tagsEditSelectedFile");
                if (Parcelable.class.isAssignableFrom(FileLocalModel.class) || tagsEditSelectedFile == null) {
                    __result.putParcelable("tagsEditSelectedFile", (Parcelable)Parcelable.class.cast(tagsEditSelectedFile));
                } else {
                    if (!Serializable.class.isAssignableFrom(FileLocalModel.class)) {
                        throw new UnsupportedOperationException(FileLocalModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    __result.putSerializable("tagsEditSelectedFile", (Serializable)Serializable.class.cast(tagsEditSelectedFile));
                }
            }

            return __result;
        }

        public int getActionId() {
            return ActionIds.actionFilePreviewFragmentToEditTagsFragment;
        }

        public FileLocalModel getTagsEditSelectedFile() {
            return (FileLocalModel)this.arguments.get("tagsEditSelectedFile");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                // Equality compares the tag-editing file and the action id, following the same
                // rules as the other three classes.
                EditTagsDirections that = (FilePreviewFragmentDirections.EditTagsDirections)object;
                if (this.arguments.containsKey("tagsEditSelectedFile") != that.arguments.containsKey("tagsEditSelectedFile")) {
                    return false;
                } else {
                    if (this.getTagsEditSelectedFile() != null) {
                        if (!this.getTagsEditSelectedFile().equals(that.getTagsEditSelectedFile())) {
                            return false;
                        }
                    } else if (that.getTagsEditSelectedFile() != null) {
                        return false;
                    }

                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        /**
         * Same hash formula, built from the tag-editing file's hash and the tag-editing action id.
         */
        public int hashCode() {
            int _result = 1;
            _result = 31 * _result + (this.getTagsEditSelectedFile() != null ? this.getTagsEditSelectedFile().hashCode() : 0);
            _result = 31 * _result + this.getActionId();
            return _result;
        }

        public String toString() {
            return "ActionFilePreviewFragmentToEditTagsFragment(actionId=" + this.getActionId() + "){tagsEditSelectedFile=" + this.getTagsEditSelectedFile() + "}";
        }
    }
}
