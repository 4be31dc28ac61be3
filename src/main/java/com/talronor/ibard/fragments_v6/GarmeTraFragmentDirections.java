/*
 * Builds the navigation requests that leave the GarmeTra screen. toEmptyAction returns an
 * ActionOnlyNavDirections with no arguments. Each of the other three factories wraps one required
 * FileLocalModel in an action class that stores it in a private map under a fixed key. Each
 * action's getArguments copies that map into a Bundle for the navigation controller, and its
 * equals, hashCode and toString use the same argument and action id, so two requests for the same
 * file and destination compare equal.
 */
package com.talronor.ibard.fragments_v6;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import app.resources.NavigationIds;

import java.io.Serializable;
import java.util.HashMap;

public abstract class GarmeTraFragmentDirections {
  @NonNull
  public static NavDirections toEmptyAction() {
    return new ActionOnlyNavDirections(NavigationIds.garmeTraHeaderAction);
  }

  @NonNull
  public static ToFileDetailsAction toFileDetails(@NonNull FileLocalModel fileModel) {
    return new ToFileDetailsAction(fileModel);
  }

  @NonNull
  public static ToShareInServiceAction toShareInService(@NonNull FileLocalModel selectedFile) {
    return new ToShareInServiceAction(selectedFile);
  }

  @NonNull
  public static ToShareFileLinkSettingsAction toShareFileLinkSettings(
      @NonNull FileLocalModel selectedFile) {
    return new ToShareFileLinkSettingsAction(selectedFile);
  }

  /**
   * Carries the file for the file details destination under the key fileModel.
   */
  public static class ToFileDetailsAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * The NonNull annotation is not enforced at runtime, so this explicit check makes a null file
     * fail at construction with IllegalArgumentException.
     */
    private ToFileDetailsAction(@NonNull FileLocalModel fileModel) {
      if (fileModel == null) {
        throw new IllegalArgumentException("Argument \"fileModel\" is marked as non-null but was passed a null value.");
      }
      // The constructor is the only writer of the private map, so every instance holds this key.
      this.arguments.put("fileModel", fileModel);
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outArgs = new Bundle();
      if (arguments.containsKey("fileModel")) {
        FileLocalModel fileModel = (FileLocalModel) arguments.get("fileModel");
        // The class check gives the same answer on every call; Parcelable is tried first, and a
        // null value also goes there because casting null succeeds.
        if (Parcelable.class.isAssignableFrom(FileLocalModel.class) || fileModel == null) {
          __outArgs.putParcelable("fileModel", (Parcelable) Parcelable.class.cast(fileModel));
        } else if (Serializable.class.isAssignableFrom(FileLocalModel.class)) {
          __outArgs.putSerializable("fileModel", (Serializable) Serializable.class.cast(fileModel));
        } else {
          // Reached only if FileLocalModel implements neither interface, and then on every call.
          throw new UnsupportedOperationException(FileLocalModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Unlike the app review action, a missing key would leave the bundle empty, but the
      // constructor always fills it.
      return __outArgs;
    }

    @Override
    @IdRes
    public int getActionId() {
      return NavigationIds.actionGarmeTraFragmentToFileDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public FileLocalModel getFileModel() {
      return (FileLocalModel) arguments.get("fileModel");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }

      ToFileDetailsAction that = (ToFileDetailsAction) object;
      // Compares key presence, then the value with null equal only to null, then the action id;
      // the key test cannot differ here because every instance has the key.
      if (arguments.containsKey("fileModel") != that.arguments.containsKey("fileModel")) {
        return false;
      }
      if (getFileModel() != null ? !getFileModel().equals(that.getFileModel()) : that.getFileModel() != null) {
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
      // Example: a file model whose hashCode is 5 gives 31 * (31 + 5) + actionId, that is 1116 +
      // actionId.
      result = 31 * result + (getFileModel() != null ? getFileModel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGarmeTraFragmentToFileDetailsFragment(actionId=" + getActionId() + "){"
          + "fileModel=" + getFileModel()
          + "}";
    }
  }

  /**
   * Same pattern as ToFileDetailsAction, carrying the file under selectedFile to the
   * share-in-service destination.
   */
  public static class ToShareInServiceAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Rejects null at construction, as ToFileDetailsAction does.
     */
    private ToShareInServiceAction(@NonNull FileLocalModel selectedFile) {
      if (selectedFile == null) {
        throw new IllegalArgumentException("Argument \"selectedFile\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("selectedFile", selectedFile);
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outArgs = new Bundle();
      if (arguments.containsKey("selectedFile")) {
        FileLocalModel selectedFile = (FileLocalModel) arguments.get("selectedFile");
        // Parcelable is chosen first whenever FileLocalModel implements it, and a null value also
        // lands here.
        if (Parcelable.class.isAssignableFrom(FileLocalModel.class) || selectedFile == null) {
          __outArgs.putParcelable("selectedFile", (Parcelable) Parcelable.class.cast(selectedFile));
        } else if (Serializable.class.isAssignableFrom(FileLocalModel.class)) {
          __outArgs.putSerializable("selectedFile", (Serializable) Serializable.class.cast(selectedFile));
        } else {
          throw new UnsupportedOperationException(FileLocalModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outArgs;
    }

    @Override
    @IdRes
    public int getActionId() {
      return NavigationIds.actionGarmeTraFragmentToShareInServiceFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public FileLocalModel getSelectedFile() {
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
      // Checks key presence, then the value, then the action id, in the same order as the other
      // actions.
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
      // Combines the file hash and action id as 31 * (31 + fileHash) + actionId; a null file
      // contributes 0.
      result = 31 * result + (getSelectedFile() != null ? getSelectedFile().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGarmeTraFragmentToShareInServiceFragment(actionId=" + getActionId() + "){"
          + "selectedFile=" + getSelectedFile()
          + "}";
    }
  }

  /**
   * Carries the file under selectedFile to the link settings destination, which is opened from the
   * share link menu.
   */
  public static class ToShareFileLinkSettingsAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Null is rejected here, so getSelectedFile returns non-null for every instance.
     */
    private ToShareFileLinkSettingsAction(@NonNull FileLocalModel selectedFile) {
      if (selectedFile == null) {
        throw new IllegalArgumentException("Argument \"selectedFile\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("selectedFile", selectedFile);
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outArgs = new Bundle();
      if (arguments.containsKey("selectedFile")) {
        FileLocalModel selectedFile = (FileLocalModel) arguments.get("selectedFile");
        if (Parcelable.class.isAssignableFrom(FileLocalModel.class) || selectedFile == null) {
          __outArgs.putParcelable("selectedFile", (Parcelable) Parcelable.class.cast(selectedFile));
        } else if (Serializable.class.isAssignableFrom(FileLocalModel.class)) {
          __outArgs.putSerializable("selectedFile", (Serializable) Serializable.class.cast(selectedFile));
        } else {
          throw new UnsupportedOperationException(FileLocalModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outArgs;
    }

    @Override
    @IdRes
    public int getActionId() {
      return NavigationIds.actionGarmeTraFragmentToShareFileLinkSettingsFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public FileLocalModel getSelectedFile() {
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

      ToShareFileLinkSettingsAction that = (ToShareFileLinkSettingsAction) object;
      // The key is set by the constructor, so only the value and action id checks below can make
      // two instances differ.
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
      // A null file adds 0 here, giving 961 + actionId.
      result = 31 * result + (getSelectedFile() != null ? getSelectedFile().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGarmeTraFragmentToShareFileLinkSettingsFragment(actionId=" + getActionId() + "){"
          + "selectedFile=" + getSelectedFile()
          + "}";
    }
  }
}
