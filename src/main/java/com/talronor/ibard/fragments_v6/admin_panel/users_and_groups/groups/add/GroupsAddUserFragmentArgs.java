/*
 * Holds the navigation argument of the add-members screen: fromBundle requires a groupId key and
 * stores its long value, boxed, in a private map, and getGroupId unboxes it. equals, hashCode and
 * toString all build on getGroupId.
 */
package com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.add;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class GroupsAddUserFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private GroupsAddUserFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static GroupsAddUserFragmentArgs fromBundle(@NonNull Bundle bundle) {
    GroupsAddUserFragmentArgs result = new GroupsAddUserFragmentArgs();
    bundle.setClassLoader(GroupsAddUserFragmentArgs.class.getClassLoader());
    if (!bundle.containsKey("groupId")) {
      throw new IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue");
    }
    long groupId;
    // The key is checked first because getLong returns 0 for a missing key, which would otherwise
    // pass without notice.
    groupId = bundle.getLong("groupId");
    result.arguments.put("groupId", groupId);
    return result;
  }

  public long getGroupId() {
    // The cast unboxes the stored Long; fromBundle is the only writer and always puts this entry.
    return (long) arguments.get("groupId");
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
    GroupsAddUserFragmentArgs that = (GroupsAddUserFragmentArgs) object;
    if (arguments.containsKey("groupId") != that.arguments.containsKey("groupId")) {
      return false;
    }
    if (getGroupId() != that.getGroupId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the 64-bit id into an int the way Long.hashCode does; for groupId 5 the result is 31 *
    // 1 + 5 = 36.
    result = 31 * result + (int)(getGroupId() ^ (getGroupId() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "GroupsAddUserFragmentArgs{"
        + "groupId=" + getGroupId()
        + "}";
  }
}
