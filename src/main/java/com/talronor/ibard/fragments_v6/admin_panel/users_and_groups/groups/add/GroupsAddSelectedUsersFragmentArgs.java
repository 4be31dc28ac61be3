/*
 * Holds the navigation arguments of the selected-users screen: fromBundle checks the required
 * users map, copies it from a Bundle into a private map, and getUsers reads it back. equals,
 * hashCode and toString all work from that one entry.
 */
package com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.add;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class GroupsAddSelectedUsersFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private GroupsAddSelectedUsersFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static GroupsAddSelectedUsersFragmentArgs fromBundle(@NonNull Bundle bundle) {
    GroupsAddSelectedUsersFragmentArgs result = new GroupsAddSelectedUsersFragmentArgs();
    // Sets the class loader before reading, so the Bundle can restore the stored map's values with
    // this app's classes.
    bundle.setClassLoader(GroupsAddSelectedUsersFragmentArgs.class.getClassLoader());
    // A missing key and a null value both throw IllegalArgumentException, so every instance built
    // here holds a non-null map.
    if (!bundle.containsKey("users")) {
      throw new IllegalArgumentException("Required argument \"users\" is missing and does not have an android:defaultValue");
    }
    HashMap users;
    if (Parcelable.class.isAssignableFrom(HashMap.class) || Serializable.class.isAssignableFrom(HashMap.class)) {
      users = (HashMap) bundle.get("users");
    } else {
      throw new UnsupportedOperationException(HashMap.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
    if (users == null) {
      throw new IllegalArgumentException("Argument \"users\" is marked as non-null but was passed a null value.");
    }
    result.arguments.put("users", users);
    return result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public HashMap getUsers() {
    return (HashMap) arguments.get("users");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    GroupsAddSelectedUsersFragmentArgs that = (GroupsAddSelectedUsersFragmentArgs) object;
    if (arguments.containsKey("users") != that.arguments.containsKey("users")) {
      return false;
    }
    // Two instances are equal when their maps are equal; HashMap equality compares entries, not
    // identity.
    if (getUsers() != null ? !getUsers().equals(that.getUsers()) : that.getUsers() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: an empty map hashes to 0, giving 31 * 1 + 0 = 31.
    result = 31 * result + (getUsers() != null ? getUsers().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GroupsAddSelectedUsersFragmentArgs{"
        + "users=" + getUsers()
        + "}";
  }
}
