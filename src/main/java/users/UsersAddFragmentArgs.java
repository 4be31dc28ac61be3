/*
 * Reads the required long navigation argument "fullQuota" from a Bundle. fromBundle is the only
 * way to build an instance, and it boxes the value into a map that the getter, equals, hashCode
 * and toString read back.
 */
package users;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class UsersAddFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private UsersAddFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static UsersAddFragmentArgs fromBundle(Bundle bundle) {
    UsersAddFragmentArgs args = new UsersAddFragmentArgs();
    bundle.setClassLoader(UsersAddFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("fullQuota")) {
      long fullQuota = bundle.getLong("fullQuota");
      args.arguments.put("fullQuota", fullQuota);
    } else {
      throw new IllegalArgumentException("Required argument \"fullQuota\" is missing and does not have an android:defaultValue");
    }
    return args;
  }

  public long getFullQuota() {
    // The unboxing cast cannot meet null, because fromBundle always stores this key.
    return ((Long)this.arguments.get("fullQuota")).longValue();
  }

  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (object != null && this.getClass() == object.getClass()) {
      UsersAddFragmentArgs that = (UsersAddFragmentArgs)object;
      if (this.arguments.containsKey("fullQuota") != that.arguments.containsKey("fullQuota")) {
        return false;
      } else {
        return this.getFullQuota() == that.getFullQuota();
      }
    } else {
      return false;
    }
  }

  public int hashCode() {
    int result = 1;
    // Folds the long into an int with v ^ (v >>> 32), so 2^32 + 5 gives 5 ^ 1 = 4 and a result of
    // 31 + 4 = 35.
    result = 31 * result + (int)(this.getFullQuota() ^ this.getFullQuota() >>> 32);
    return result;
  }

  public String toString() {
    return "UsersAddFragmentArgs{fullQuota=" + this.getFullQuota() + "}";
  }
}
