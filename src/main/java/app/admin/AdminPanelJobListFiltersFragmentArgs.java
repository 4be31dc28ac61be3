/*
 * Holds the two required list arguments for AdminPanelJobListFiltersFragment, backupTasks and
 * users, read from a navigation Bundle. The constructor is private, so fromBundle is the only way
 * to build an instance. It stores each list in a private map, or throws if a key is missing or its
 * value is null. The getters read back from that map, and equals, hashCode and toString compare
 * and print the two lists by value.
 */
package app.admin;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class AdminPanelJobListFiltersFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name. Once fromBundle returns, the map always holds both keys with non-null
   * lists.
   */
  private final HashMap arguments = new HashMap();

  private AdminPanelJobListFiltersFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static AdminPanelJobListFiltersFragmentArgs fromBundle(Bundle bundle) {
    AdminPanelJobListFiltersFragmentArgs __result = new AdminPanelJobListFiltersFragmentArgs();
    // Set before any read so the Bundle unparcels the list contents with this class's loader.
    bundle.setClassLoader(AdminPanelJobListFiltersFragmentArgs.class.getClassLoader());
    // A missing key and a present-but-null value fail in different ways, each with an
    // IllegalArgumentException carrying its own message.
    if (bundle.containsKey("backupTasks")) {
      if (Parcelable.class.isAssignableFrom(ArrayList.class) || Serializable.class.isAssignableFrom(ArrayList.class)) {
        ArrayList backupTasks = (ArrayList) bundle.get("backupTasks");
        if (backupTasks == null) {
          throw new IllegalArgumentException("Argument \"backupTasks\" is marked as non-null but was passed a null value.");
        }
        // The list is stored exactly as read from the Bundle.
        __result.arguments.put("backupTasks", backupTasks);
      } else {
        throw new UnsupportedOperationException(ArrayList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"backupTasks\" is missing and does not have an android:defaultValue");
    }
    // Checked only after backupTasks has succeeded, so a Bundle missing both keys reports
    // backupTasks.
    if (bundle.containsKey("users")) {
      if (Parcelable.class.isAssignableFrom(ArrayList.class) || Serializable.class.isAssignableFrom(ArrayList.class)) {
        ArrayList users = (ArrayList) bundle.get("users");
        if (users == null) {
          throw new IllegalArgumentException("Argument \"users\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("users", users);
      } else {
        throw new UnsupportedOperationException(ArrayList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"users\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Never null for an instance built by fromBundle.
   */
  public ArrayList getBackupTasks() {
    return (ArrayList) arguments.get("backupTasks");
  }

  public ArrayList getUsers() {
    return (ArrayList) arguments.get("users");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AdminPanelJobListFiltersFragmentArgs that = (AdminPanelJobListFiltersFragmentArgs) object;
    // Key presence is compared first, then list contents with ArrayList.equals, so two instances
    // whose lists hold equal elements in the same order are equal.
    if (arguments.containsKey("backupTasks") != that.arguments.containsKey("backupTasks")) {
      return false;
    }
    if (getBackupTasks() != null ? !getBackupTasks().equals(that.getBackupTasks()) : that.getBackupTasks() != null) {
      return false;
    }
    if (arguments.containsKey("users") != that.arguments.containsKey("users")) {
      return false;
    }
    if (getUsers() != null ? !getUsers().equals(that.getUsers()) : that.getUsers() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: with both lists empty, an empty ArrayList hashes to 1, so the result is
    // 31*(31*1+1)+1 = 993.
    result = 31 * result + (getBackupTasks() != null ? getBackupTasks().hashCode() : 0);
    result = 31 * result + (getUsers() != null ? getUsers().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AdminPanelJobListFiltersFragmentArgs{"
        + "backupTasks=" + getBackupTasks()
        + ", users=" + getUsers()
        + "}";
  }
}
