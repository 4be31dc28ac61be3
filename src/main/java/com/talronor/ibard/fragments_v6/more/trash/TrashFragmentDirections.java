/*
 * Builds the two navigation actions that leave the trash screen, one to the file details
 * destination and one to the restore destination, each carrying one file model. Only the static
 * factories can create them because the constructors are private, and each constructor rejects a
 * null model. An action keeps its argument in a map and turns it into a Bundle only when
 * getArguments is called, so a model type that cannot be bundled fails at navigation time and not
 * at creation. Equality and hashing combine the argument with the action id.
 */
package com.talronor.ibard.fragments_v6.more.trash;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import app.resources.NavigationIds;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.io.Serializable;
import java.util.HashMap;

public abstract class TrashFragmentDirections {

  @NonNull
  public static ActionToFileDetails toFileDetails(@NonNull FileLocalModel fileModel) {
    return new ActionToFileDetails(fileModel);
  }

  @NonNull
  public static ActionToTrashRestore toTrashRestore(@NonNull FileLocalModel file) {
    return new ActionToTrashRestore(file);
  }

  public static class ActionToFileDetails implements NavDirections {
    /**
     * Raw map from argument name to value; holds only the "fileModel" entry.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionToFileDetails(@NonNull FileLocalModel fileModel) {
      // @NonNull is not enforced when the code runs, so the null check throws
      // IllegalArgumentException here instead.
      if (fileModel == null) {
        throw new IllegalArgumentException("Argument \"fileModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("fileModel", fileModel);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FileLocalModel getFileModel() {
      return (FileLocalModel) arguments.get("fileModel");
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("fileModel")) {
        FileLocalModel fileModel = (FileLocalModel) arguments.get("fileModel");
        // The choice depends on the declared class, not on the instance: if FileLocalModel
        // implements Parcelable the model goes in with putParcelable, else with putSerializable if
        // Serializable, else UnsupportedOperationException is thrown. The null test sends a null
        // value down the Parcelable path, but the constructor never stores null.
        if (Parcelable.class.isAssignableFrom(FileLocalModel.class) || fileModel == null) {
          __outBundle.putParcelable("fileModel", (Parcelable) Parcelable.class.cast(fileModel));
        } else if (Serializable.class.isAssignableFrom(FileLocalModel.class)) {
          __outBundle.putSerializable("fileModel", (Serializable) Serializable.class.cast(fileModel));
        } else {
          throw new UnsupportedOperationException(FileLocalModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    /**
     * The destination is picked by this id from NavigationIds, not by the class.
     */
    @Override
    public int getActionId() {
      return NavigationIds.actionTrashFragmentToFileDetailsFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToFileDetails that = (ActionToFileDetails) object;
      // Two actions are equal when they hold equal models (compared with equals, null-safe) and
      // the same action id.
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
      // Combines the model hash and action id in the usual 31-based way: for a model hash of 2 and
      // action id 5 the result is 31*(31*1+2)+5 = 1028, so equal actions hash equally.
      result = 31 * result + (getFileModel() != null ? getFileModel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTrashFragmentToFileDetailsFragment(actionId=" + getActionId() + "){"
          + "fileModel=" + getFileModel()
          + "}";
    }
  }

  /**
   * Same shape as ActionToFileDetails, but the argument is stored and bundled under the key "file"
   * and the id points to the restore destination.
   */
  public static class ActionToTrashRestore implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionToTrashRestore(@NonNull FileLocalModel file) {
      if (file == null) {
        throw new IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("file", file);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FileLocalModel getFile() {
      return (FileLocalModel) arguments.get("file");
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("file")) {
        FileLocalModel file = (FileLocalModel) arguments.get("file");
        // Same rule as for fileModel: the declared class picks Parcelable, then Serializable, or
        // the method throws.
        if (Parcelable.class.isAssignableFrom(FileLocalModel.class) || file == null) {
          __outBundle.putParcelable("file", (Parcelable) Parcelable.class.cast(file));
        } else if (Serializable.class.isAssignableFrom(FileLocalModel.class)) {
          __outBundle.putSerializable("file", (Serializable) Serializable.class.cast(file));
        } else {
          throw new UnsupportedOperationException(FileLocalModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return NavigationIds.actionTrashFragmentToTrashRestoreFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToTrashRestore that = (ActionToTrashRestore) object;
      if (arguments.containsKey("file") != that.arguments.containsKey("file")) {
        return false;
      }
      if (getFile() != null ? !getFile().equals(that.getFile()) : that.getFile() != null) {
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
      // Same 31-based combination of the file's hash and the restore action id.
      result = 31 * result + (getFile() != null ? getFile().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTrashFragmentToTrashRestoreFragment(actionId=" + getActionId() + "){"
          + "file=" + getFile()
          + "}";
    }
  }
}
