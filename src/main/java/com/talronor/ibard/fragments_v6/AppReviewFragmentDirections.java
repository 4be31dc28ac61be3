/*
 * Builds the navigation request from the app review screen to the main screen, carrying an
 * optional selectedFile argument. The static toMainFragment factory returns a ToMainFragmentAction
 * whose private map holds its arguments. getArguments turns that map into a Bundle for the
 * navigation controller, and equals, hashCode and toString all read the same selectedFile value
 * and action id.
 */
package com.talronor.ibard.fragments_v6;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import app.resources.NavigationIds;

import java.io.Serializable;
import java.util.HashMap;

public abstract class AppReviewFragmentDirections {
  @NonNull
  public static ToMainFragmentAction toMainFragment() {
    return new ToMainFragmentAction();
  }

  public static class ToMainFragmentAction implements NavDirections {
    /**
     * Keyed by argument name; getArguments, getSelectedFile and equals all read the selectedFile
     * entry from here.
     */
    private final HashMap arguments = new HashMap();

    private ToMainFragmentAction() {
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outArgs = new Bundle();
      if (arguments.containsKey("selectedFile")) {
        FileLocalModel selectedFile = (FileLocalModel) arguments.get("selectedFile");
        // The assignability test depends only on the class, so every call takes the same branch; a
        // null value takes the Parcelable branch because casting null succeeds.
        if (Parcelable.class.isAssignableFrom(FileLocalModel.class) || selectedFile == null) {
          __outArgs.putParcelable("selectedFile", (Parcelable) Parcelable.class.cast(selectedFile));
        } else if (Serializable.class.isAssignableFrom(FileLocalModel.class)) {
          __outArgs.putSerializable("selectedFile", (Serializable) Serializable.class.cast(selectedFile));
        } else {
          throw new UnsupportedOperationException(FileLocalModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // With no entry the key is still written, as null, so the destination finds selectedFile
        // present in the bundle.
        __outArgs.putSerializable("selectedFile",  null);
      }
      return __outArgs;
    }

    @Override
    @IdRes
    public int getActionId() {
      return NavigationIds.actionAppReviewFragmentToMainFragment;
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

      ToMainFragmentAction that = (ToMainFragmentAction) object;
      // Key presence is compared first, so an absent argument and one stored as null are still
      // told apart.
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
      // For a null file the result is 31 * (31 * 1 + 0) + actionId, that is 961 + actionId.
      int result = 1;
      result = 31 * result + (getSelectedFile() != null ? getSelectedFile().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAppReviewFragmentToMainFragment(actionId=" + getActionId() + "){"
          + "selectedFile=" + getSelectedFile()
          + "}";
    }
  }
}
