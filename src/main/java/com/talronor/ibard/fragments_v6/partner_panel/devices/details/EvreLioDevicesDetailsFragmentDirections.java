/*
 * Holds navigation directions from the device details screen to login history, carrying a user id,
 * an account id and a sid in a map. The constructor stores all three, so every getter and the
 * Bundle built by getArguments always find their keys. equals and hashCode compare those values
 * plus the action id, so two directions with the same ids and sid are equal.
 */
package com.talronor.ibard.fragments_v6.partner_panel.devices.details;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import resources.ResourceIds;

import java.util.HashMap;

public abstract class EvreLioDevicesDetailsFragmentDirections {

  @NonNull
  public static ActionToLoginHistoryFragment actionToLoginHistory(long userId,
      long accountId, @NonNull String sid) {
    return new ActionToLoginHistoryFragment(userId, accountId, sid);
  }

  public static class ActionToLoginHistoryFragment implements NavDirections {
    /**
     * The map is raw, so the longs are stored boxed and unboxed again by the casts in the getters.
     */
    private final HashMap arguments = new HashMap();

    private ActionToLoginHistoryFragment(long userId, long accountId, @NonNull String sid) {
      this.arguments.put("userId", userId);
      this.arguments.put("accountId", accountId);
      // A null sid throws IllegalArgumentException before it is stored; the two ids are already in
      // the map, but the object is never returned.
      if (sid == null) {
        throw new IllegalArgumentException("Argument \"sid\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("sid", sid);
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("userId")) {
        long userId = (long)this.arguments.get("userId");
        __outArguments.putLong("userId", userId);
      }
      if (arguments.containsKey("accountId")) {
        long accountId = (long)this.arguments.get("accountId");
        __outArguments.putLong("accountId", accountId);
      }
      if (arguments.containsKey("sid")) {
        String sid = (String)this.arguments.get("sid");
        __outArguments.putString("sid", sid);
      }
      return __outArguments;
    }

    @Override
    @IdRes
    public int getActionId() {
      return ResourceIds.actionToLoginHistory;
    }

    @SuppressWarnings("unchecked")
    public long getUserId() {
      return (long) this.arguments.get("userId");
    }

    @SuppressWarnings("unchecked")
    public long getAccountId() {
      return (long) this.arguments.get("accountId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSid() {
      return (String) this.arguments.get("sid");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToLoginHistoryFragment that = (ActionToLoginHistoryFragment) object;
      if (arguments.containsKey("userId") != that.arguments.containsKey("userId")) {
        return false;
      }
      if (getUserId() != that.getUserId()) {
        return false;
      }
      if (arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
        return false;
      }
      if (getAccountId() != that.getAccountId()) {
        return false;
      }
      if (arguments.containsKey("sid") != that.arguments.containsKey("sid")) {
        return false;
      }
      if (getSid() != null ? !getSid().equals(that.getSid()) : that.getSid() != null) {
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
      // Folds each long into an int by XOR-ing its high and low halves, as Long.hashCode does. For
      // example, userId 4294967297 (high half 1, low half 1) contributes 0.
      result = 31 * result + (int)(getUserId() ^ (getUserId() >>> 32));
      result = 31 * result + (int)(getAccountId() ^ (getAccountId() >>> 32));
      result = 31 * result + (getSid() != null ? getSid().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPartnerDevicesDetailsFragmentToPartnerDevicesLoginHistoryFragment(actionId=" + getActionId() + "){"
          + "userId=" + getUserId()
          + ", accountId=" + getAccountId()
          + ", sid=" + getSid()
          + "}";
    }
  }
}
