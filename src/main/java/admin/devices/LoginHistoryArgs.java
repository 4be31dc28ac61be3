/*
 * Reads the user id and the sid string for the login history screen from navigation arguments and
 * exposes them through typed getters. fromBundle requires both keys and a non-null sid, then
 * stores the values in a private map that the getters, equals, hashCode and toString read.
 */
package admin.devices;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class LoginHistoryArgs implements NavArgs {
  private final HashMap values = new HashMap();

  private LoginHistoryArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LoginHistoryArgs fromBundle(@NonNull Bundle bundle) {
    LoginHistoryArgs __result = new LoginHistoryArgs();
    bundle.setClassLoader(LoginHistoryArgs.class.getClassLoader());
    if (bundle.containsKey("userId")) {
      // getLong returns a primitive, so userId needs no null check. The value is boxed to a Long
      // when it goes into the map.
      long userId = bundle.getLong("userId");
      __result.values.put("userId", userId);
    } else {
      throw new IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("sid")) {
      // sid must be present and non-null. A missing key or a null value throws
      // IllegalArgumentException.
      String sid = bundle.getString("sid");
      if (sid == null) {
        throw new IllegalArgumentException("Argument \"sid\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("sid", sid);
    } else {
      throw new IllegalArgumentException("Required argument \"sid\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getSid() {
    return (String) values.get("sid");
  }

  @SuppressWarnings("unchecked")
  public long getUserId() {
    // Unboxes the stored Long. This relies on fromBundle having stored the key, which it always
    // does before returning.
    return (long) values.get("userId");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    LoginHistoryArgs that = (LoginHistoryArgs) object;
    if (values.containsKey("userId") != that.values.containsKey("userId")) {
      return false;
    }
    // Ids are compared as primitives, so they match by value.
    if (getUserId() != that.getUserId()) {
      return false;
    }
    if (values.containsKey("sid") != that.values.containsKey("sid")) {
      return false;
    }
    if (getSid() != null ? !getSid().equals(that.getSid()) : that.getSid() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the 64-bit id into an int by XOR of its high and low halves. For example, id 1 gives
    // 1, so starting from 1 this step yields 31 * 1 + 1 = 32.
    result = 31 * result + (int)(getUserId() ^ (getUserId() >>> 32));
    result = 31 * result + (getSid() != null ? getSid().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AdminPanelDevicesDetailsLoginHistoryFragmentArgs{"
        + "userId=" + getUserId()
        + ", sid=" + getSid()
        + "}";
  }
}
