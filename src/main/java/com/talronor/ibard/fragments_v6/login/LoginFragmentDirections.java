/*
 * Describes the navigation action from the login screen to the main screen. One factory returns an
 * action with an empty argument map. Its getArguments always writes a "selectedFile" entry, which
 * is null when the map lacks one. equals, hashCode and toString work from the action id and that
 * optional file.
 */
package com.talronor.ibard.fragments_v6.login;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import resources.NavigationIds;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.io.Serializable;
import java.util.HashMap;

public abstract class LoginFragmentDirections {
  @NonNull
  @CheckResult
  public static ActionLoginFragmentToMainFragment actionLoginFragmentToMainFragment() {
    return new ActionLoginFragmentToMainFragment();
  }

  public static class ActionLoginFragmentToMainFragment implements NavDirections {
    /**
     * Private and only read in this class, so actions built by the factory carry no selected file.
     */
    private final HashMap arguments = new HashMap();

    private ActionLoginFragmentToMainFragment() {
    }

    @Override
    public int getActionId() {
      return NavigationIds.actionLoginFragmentToMainFragment;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("selectedFile")) {
        FileLocalModel selectedFile = (FileLocalModel) arguments.get("selectedFile");
        // A present but null file also takes this branch and is written as a null Parcelable.
        if (Parcelable.class.isAssignableFrom(FileLocalModel.class) || selectedFile == null) {
          __result.putParcelable("selectedFile", Parcelable.class.cast(selectedFile));
        } else if (Serializable.class.isAssignableFrom(FileLocalModel.class)) {
          __result.putSerializable("selectedFile", Serializable.class.cast(selectedFile));
        } else {
          throw new UnsupportedOperationException(FileLocalModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An absent file is still written as a null entry, so the receiving screen always finds
        // the "selectedFile" key.
        __result.putSerializable("selectedFile", null);
      }
      return __result;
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
      ActionLoginFragmentToMainFragment that = (ActionLoginFragmentToMainFragment) object;
      if (arguments.containsKey("selectedFile") != that.arguments.containsKey("selectedFile")) {
        return false;
      }
      // Two null files count as equal; otherwise the file's own equals decides.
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
      result = 31 * result + (getSelectedFile() != null ? getSelectedFile().hashCode() : 0);
      // With no file and an action id of 7, the result is 31 × (31 × 1 + 0) + 7 = 968.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLoginFragmentToMainFragment(actionId=" + getActionId() + "){"
          + "selectedFile=" + getSelectedFile()
          + "}";
    }
  }
}
