/*
 * Builds the navigation action from the group details screen to the add-users screen, carrying the
 * group id. ActionToAddUsers keeps the id in an argument map and writes it into a Bundle under
 * "groupId". Two actions are equal when they have the same group id and action id, and hashCode
 * uses the same two values.
 */
package com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.details;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import app.resources.ResourceIds;

import java.util.HashMap;

public abstract class GroupDetailsFragmentDirections {
  public static ActionToAddUsers actionToAddUsers(long groupId) {
    return new ActionToAddUsers(groupId);
  }

  public static class ActionToAddUsers implements NavDirections {
    /**
     * Raw map; the private constructor always puts "groupId", so the lookups below find it.
     */
    private final HashMap arguments = new HashMap();

    private ActionToAddUsers(long groupId) {
      this.arguments.put("groupId", groupId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("groupId")) {
        // The cast unboxes the stored Long back to a primitive long.
        long groupId = (long) arguments.get("groupId");
        __result.putLong("groupId", groupId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return ResourceIds.actionGroupDetailsToAdminGroupsAddUserFragment;
    }


    @SuppressWarnings("unchecked")

    public long getGroupId() {
      return (long) arguments.get("groupId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToAddUsers that = (ActionToAddUsers) object;
      if (arguments.containsKey("groupId") != that.arguments.containsKey("groupId")) {
        return false;
      }
      if (getGroupId() != that.getGroupId()) {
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
      // Folds the 64-bit id into an int by XOR-ing its high and low halves. Example: id 1 gives 31
      // * 1 + 1 = 32 before the action id is mixed in.
      result = 31 * result + (int)(getGroupId() ^ (getGroupId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGroupDetailsToAdminGroupsAddUserFragment(actionId=" + getActionId() + "){"
          + "groupId=" + getGroupId()
          + "}";
    }
  }
}
