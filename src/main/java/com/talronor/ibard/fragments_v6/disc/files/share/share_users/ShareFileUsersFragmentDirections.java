/*
 * Builds the navigation actions that leave the shared-file users screen. toShareInService carries
 * a FileLocalModel under the key selectedFile, and toFileUserDetails carries a
 * SharedFileUserInfoParcelable under fileUserModel. Each action stores its single argument in a
 * private map at construction and refuses null, and getArguments turns that map into a new Bundle
 * on each call. getActionId gives the action resource id, and equals, hashCode and toString are
 * derived from the argument plus that id.
 */
package com.talronor.ibard.fragments_v6.disc.files.share.share_users;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.fragment.disc.files.share.model.SharedFileUserInfoParcelable;

import resources.ResourceIds;

import java.io.Serializable;
import java.util.HashMap;

public abstract class ShareFileUsersFragmentDirections {

  @NonNull
  public static ToShareInServiceAction toShareInService(@NonNull FileLocalModel selectedFile) {
    return new ToShareInServiceAction(selectedFile);
  }

  @NonNull
  public static ToFileUserDetailsAction toFileUserDetails(
      @NonNull SharedFileUserInfoParcelable fileUserModel) {
    return new ToFileUserDetailsAction(fileUserModel);
  }

  @SuppressWarnings("unchecked")
  public static class ToShareInServiceAction implements NavDirections {
    /**
     * Raw map keyed by argument name; the constructor always inserts its one key, so the later
     * containsKey checks pass.
     */
    private final HashMap arguments = new HashMap();

    private ToShareInServiceAction(@NonNull FileLocalModel selectedFile) {
      // Enforces the @NonNull contract at runtime, since the annotation alone does not stop a null
      // argument.
      if (selectedFile == null) {
        throw new IllegalArgumentException("Argument \"selectedFile\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("selectedFile", selectedFile);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("selectedFile")) {
        FileLocalModel selectedFile = (FileLocalModel) arguments.get("selectedFile");
        // Picks the Bundle method by declared type: putParcelable when FileLocalModel is
        // Parcelable or the value is null, putSerializable when it is Serializable, otherwise an
        // UnsupportedOperationException raised when the Bundle is built rather than when the
        // action is created.
        if (Parcelable.class.isAssignableFrom(FileLocalModel.class) || selectedFile == null) {
          __result.putParcelable("selectedFile", Parcelable.class.cast(selectedFile));
        } else if (Serializable.class.isAssignableFrom(FileLocalModel.class)) {
          __result.putSerializable("selectedFile", Serializable.class.cast(selectedFile));
        } else {
          throw new UnsupportedOperationException(FileLocalModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return ResourceIds.action_shareFileUsersFragment_to_shareInServiceFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FileLocalModel getSelectedFile() {
      // Unchecked cast from the raw map; the constructor stored only a FileLocalModel under this
      // key.
      return (FileLocalModel) arguments.get("selectedFile");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToShareInServiceAction that = (ToShareInServiceAction) object;
      // Compares key presence first, then value equality with two nulls counted as equal, then
      // action id, so equal arguments and ids give equal actions.
      if (arguments.containsKey("selectedFile") != that.arguments.containsKey("selectedFile")) {
        return false;
      }
      if (getSelectedFile() != null ? !getSelectedFile().equals(that.getSelectedFile()) : that.getSelectedFile() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: an argument hash of 5 and an action id of 7 give 31*1+5 = 36, then 31*36+7 =
      // 1123, so actions that are equal by equals always hash alike.
      result = 31 * result + (getSelectedFile() != null ? getSelectedFile().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The label text is fixed, while the id and argument come from the getters.
      return "ActionShareFileUsersFragmentToShareInServiceFragment(actionId=" + getActionId() + "){" +
          "selectedFile=" + getSelectedFile() +
          "}";
    }
  }

  @SuppressWarnings("unchecked")
  public static class ToFileUserDetailsAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ToFileUserDetailsAction(@NonNull SharedFileUserInfoParcelable fileUserModel) {
      if (fileUserModel == null) {
        throw new IllegalArgumentException("Argument \"fileUserModel\" is marked as non-null but was passed a null value.");
      }
      // getArguments writes only keys present in this map, so this key string must match the one
      // read there and in getFileUserModel.
      this.arguments.put("fileUserModel", fileUserModel);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("fileUserModel")) {
        SharedFileUserInfoParcelable fileUserModel = (SharedFileUserInfoParcelable) arguments.get("fileUserModel");
        // Same type-driven choice as for selectedFile, applied to SharedFileUserInfoParcelable.
        if (Parcelable.class.isAssignableFrom(SharedFileUserInfoParcelable.class) || fileUserModel == null) {
          __result.putParcelable("fileUserModel", Parcelable.class.cast(fileUserModel));
        } else if (Serializable.class.isAssignableFrom(SharedFileUserInfoParcelable.class)) {
          __result.putSerializable("fileUserModel", Serializable.class.cast(fileUserModel));
        } else {
          throw new UnsupportedOperationException(SharedFileUserInfoParcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // This id also takes part in equals and hashCode.
      return ResourceIds.action_ShareFileUsersFragment_to_FileUserDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SharedFileUserInfoParcelable getFileUserModel() {
      return (SharedFileUserInfoParcelable) arguments.get("fileUserModel");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToFileUserDetailsAction that = (ToFileUserDetailsAction) object;
      if (arguments.containsKey("fileUserModel") != that.arguments.containsKey("fileUserModel")) {
        return false;
      }
      if (getFileUserModel() != null ? !getFileUserModel().equals(that.getFileUserModel()) : that.getFileUserModel() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getFileUserModel() != null ? getFileUserModel().hashCode() : 0);
      result = 31 * result + getActionId();
      // Same 31-based combination as the other action; actions of the two classes can share a
      // hash, but equals still separates them by class.
      return result;
    }

    @Override
    public String toString() {
      return "ActionShareFileUsersFragmentToFileUserDetailsFragment(actionId=" + getActionId() + "){" +
          "fileUserModel=" + getFileUserModel() +
          "}";
    }
  }
}
