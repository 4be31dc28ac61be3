/*
 * Builds navigation directions toward the disc destination. actionToNavigationDisc gives an action
 * with no arguments. actionToNavigationDiscWithArgs returns a builder whose setters store
 * initialPosition and openAddFileMenu in a private map and return the builder for chaining.
 * getArguments turns that map into a Bundle and fills defaults for anything unset (0, false and a
 * null selectedFile), and the getters read the same map with the same defaults. equals tells set
 * keys from unset ones, while hashCode does not.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import app.resources.ResourceIds;

import java.io.Serializable;
import java.util.HashMap;

public abstract class NavigationDiscDirections {
  public static NavDirections actionToNavigationDisc() {
    return new ActionOnlyNavDirections(ResourceIds.actionToNavigationDisc);
  }

  public static ActionToNavigationDisc actionToNavigationDiscWithArgs() {
    return new ActionToNavigationDisc();
  }

  public static class ActionToNavigationDisc implements NavDirections {
    /**
     * Holds only the values set through the setters. An absent key means "use the default", which
     * getArguments and the getters both apply.
     */
    private final HashMap arguments = new HashMap();

    private ActionToNavigationDisc() {
    }

    public ActionToNavigationDisc setInitialPosition(int initialPosition) {
      // Autoboxed to Integer. Calling the setter again overwrites the earlier value.
      this.arguments.put("initialPosition", initialPosition);
      return this;
    }

    public ActionToNavigationDisc setOpenAddFileMenu(boolean openAddFileMenu) {
      this.arguments.put("openAddFileMenu", openAddFileMenu);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("initialPosition")) {
        // Unboxes the Integer that setInitialPosition stored.
        int initialPosition = (Integer) arguments.get("initialPosition");
        __result.putInt("initialPosition", initialPosition);
      } else {
        // An unset position is still written, as 0, so the Bundle always carries the key.
        __result.putInt("initialPosition", 0);
      }
      if (arguments.containsKey("openAddFileMenu")) {
        boolean openAddFileMenu = (Boolean) arguments.get("openAddFileMenu");
        __result.putBoolean("openAddFileMenu", openAddFileMenu);
      } else {
        __result.putBoolean("openAddFileMenu", false);
      }
      if (arguments.containsKey("selectedFile")) {
        FileLocalModel selectedFile = (FileLocalModel) arguments.get("selectedFile");
        // A null file takes the Parcelable branch, since putParcelable accepts null.
        if (Parcelable.class.isAssignableFrom(FileLocalModel.class) || selectedFile == null) {
          __result.putParcelable("selectedFile", Parcelable.class.cast(selectedFile));
        } else if (Serializable.class.isAssignableFrom(FileLocalModel.class)) {
          __result.putSerializable("selectedFile", Serializable.class.cast(selectedFile));
        } else {
          throw new UnsupportedOperationException(FileLocalModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // With no file set, the key is still written, holding null.
        __result.putSerializable("selectedFile", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return ResourceIds.actionNavigationStartToNavigationDisc;
    }

    /**
     * An unset value reads as its default, as in getArguments(): 0 here and false for
     * isOpenAddFileMenu.
     */
    @SuppressWarnings("unchecked")
    public int getInitialPosition() {
      return arguments.containsKey("initialPosition") ? (int) arguments.get("initialPosition") : 0;
    }

    @SuppressWarnings("unchecked")
    public boolean isOpenAddFileMenu() {
      return arguments.containsKey("openAddFileMenu") && (boolean) arguments.get("openAddFileMenu");
    }

    @SuppressWarnings("unchecked")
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
      ActionToNavigationDisc that = (ActionToNavigationDisc) object;
      // Presence must match first. If one side has initialPosition set to 0 and the other leaves
      // it unset, they are unequal even though their hashCodes match.
      if (arguments.containsKey("initialPosition") != that.arguments.containsKey("initialPosition")) {
        return false;
      }
      if (arguments.containsKey("initialPosition") && getInitialPosition() != that.getInitialPosition()) {
        return false;
      }
      if (arguments.containsKey("openAddFileMenu") != that.arguments.containsKey("openAddFileMenu")) {
        return false;
      }
      if (arguments.containsKey("openAddFileMenu") && isOpenAddFileMenu() != that.isOpenAddFileMenu()) {
        return false;
      }
      if (arguments.containsKey("selectedFile") != that.arguments.containsKey("selectedFile")) {
        return false;
      }
      // Null-safe comparison through FileLocalModel.equals.
      if (getSelectedFile() != null ? !getSelectedFile().equals(that.getSelectedFile()) : that.getSelectedFile() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Reads both getters, so an unset value counts as its default. Example: position 0, false, no
     * file, action id A gives 923521 + A.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getInitialPosition();
      result = 31 * result + (isOpenAddFileMenu() ? 1 : 0);
      result = 31 * result + (getSelectedFile() != null ? getSelectedFile().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints through the getters, so unset arguments show as their defaults.
      return "ActionNavigationStartToNavigationDisc(actionId=" + getActionId() + "){"
          + "initialPosition=" + getInitialPosition()
          + ", openAddFileMenu=" + isOpenAddFileMenu()
          + ", selectedFile=" + getSelectedFile()
          + "}";
    }
  }
}
