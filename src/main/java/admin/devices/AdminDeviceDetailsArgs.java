/*
 * Reads the navigation arguments for a device details screen from a Bundle and exposes them
 * through typed getters. fromBundle is the only way to build an instance. It checks each key and
 * stores the values in a private map, which the getters, equals, hashCode and toString then read.
 * The device and user arguments are required and must be non-null, while the session argument is
 * optional and is stored as null when absent, so getSession may return null.
 */
package admin.devices;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.apiclient2.models.model.admin.AdminDevice;
import com.talronor.apiclient2.models.model.admin.AdminUserSession;

import java.io.Serializable;
import java.util.HashMap;

public class AdminDeviceDetailsArgs implements NavArgs {
  /**
   * Keyed by argument name. It holds the device, session and user values put there by fromBundle,
   * and no other code in the class writes to it.
   */
  private final HashMap values = new HashMap();

  private AdminDeviceDetailsArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AdminDeviceDetailsArgs fromBundle(@NonNull Bundle bundle) {
    AdminDeviceDetailsArgs __result = new AdminDeviceDetailsArgs();
    // The class loader is set before any get call so the bundle can rebuild this app's Parcelable
    // or Serializable model objects. Without it, unparcelling may fail to find these classes.
    bundle.setClassLoader(AdminDeviceDetailsArgs.class.getClassLoader());
    if (bundle.containsKey("device")) {
      // Rejects a model type that cannot be stored in a Bundle. The check depends only on the
      // class, so it gives the same result on every call.
      if (!Parcelable.class.isAssignableFrom(AdminDevice.class) && !Serializable.class.isAssignableFrom(AdminDevice.class)) {
        throw new UnsupportedOperationException(AdminDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // Bundle.get returns the raw stored object, so this cast throws ClassCastException if the
      // key holds a value of another type.
      AdminDevice device = (AdminDevice) bundle.get("device");
      if (device == null) {
        throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("device", device);
    } else {
      throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
    }
    // Session is optional. A missing key and a key holding null both end up as a null entry, and
    // unlike device and user there is no null check.
    if (bundle.containsKey("session")) {
      if (!Parcelable.class.isAssignableFrom(AdminUserSession.class) && !Serializable.class.isAssignableFrom(AdminUserSession.class)) {
        throw new UnsupportedOperationException(AdminUserSession.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      AdminUserSession session = (AdminUserSession) bundle.get("session");
      __result.values.put("session", session);
    } else {
      __result.values.put("session", null);
    }
    // User follows the same rule as device: the key must be present and the value non-null, or
    // fromBundle throws IllegalArgumentException.
    if (bundle.containsKey("user")) {
      if (!Parcelable.class.isAssignableFrom(AccountUser.class) && !Serializable.class.isAssignableFrom(AccountUser.class)) {
        throw new UnsupportedOperationException(AccountUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      AccountUser user = (AccountUser) bundle.get("user");
      if (user == null) {
        throw new IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("user", user);
    } else {
      throw new IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public AdminDevice getDevice() {
    return (AdminDevice) values.get("device");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public AdminUserSession getSession() {
    return (AdminUserSession) values.get("session");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public AccountUser getUser() {
    return (AccountUser) values.get("user");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AdminDeviceDetailsArgs that = (AdminDeviceDetailsArgs) object;
    // fromBundle always stores all three keys, including session as null, so for any two instances
    // it built these presence checks match and equality rests on the value comparisons.
    if (values.containsKey("device") != that.values.containsKey("device")) {
      return false;
    }
    if (getDevice() != null ? !getDevice().equals(that.getDevice()) : that.getDevice() != null) {
      return false;
    }
    if (values.containsKey("session") != that.values.containsKey("session")) {
      return false;
    }
    if (getSession() != null ? !getSession().equals(that.getSession()) : that.getSession() != null) {
      return false;
    }
    if (values.containsKey("user") != that.values.containsKey("user")) {
      return false;
    }
    if (getUser() != null ? !getUser().equals(that.getUser()) : that.getUser() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the three values in the same order as equals, using the multiplier 31 and 0 for
    // null, so equal instances give equal hashes. A missing session contributes 0.
    int result = 1;
    result = 31 * result + (getDevice() != null ? getDevice().hashCode() : 0);
    result = 31 * result + (getSession() != null ? getSession().hashCode() : 0);
    result = 31 * result + (getUser() != null ? getUser().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AdminPanelDevicesDetailsFragmentArgs{"
        + "device=" + getDevice()
        + ", session=" + getSession()
        + ", user=" + getUser()
        + "}";
  }
}
