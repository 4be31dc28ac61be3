/*
 * Reads and holds the navigation argument "device". fromBundle checks the bundle and stores the
 * string in a map, and getDevice reads it back. equals, hashCode and toString all work from that
 * one value.
 */
package backup;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BackupSettingsArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private BackupSettingsArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static BackupSettingsArgs fromBundle(@NonNull Bundle bundle) {
    BackupSettingsArgs __result = new BackupSettingsArgs();
    // The class loader is set before any read so that bundle values unparcel with this app's
    // classes.
    bundle.setClassLoader(BackupSettingsArgs.class.getClassLoader());
    // A missing key or a null value both throw IllegalArgumentException, so every built instance
    // has a non-null device.
    if (bundle.containsKey("device")) {
      String device;
      device = bundle.getString("device");
      if (device == null) {
        throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("device", device);
    } else {
      throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getDevice() {
    return (String) arguments.get("device");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    BackupSettingsArgs that = (BackupSettingsArgs) object;
    if (arguments.containsKey("device") != that.arguments.containsKey("device")) {
      return false;
    }
    if (getDevice() != null ? !getDevice().equals(that.getDevice()) : that.getDevice() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the device string feeds the hash, e.g. device "x" gives 31 * 1 + 120 = 151.
    result = 31 * result + (getDevice() != null ? getDevice().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BackupSettingsFragmentArgs{"
        + "device=" + getDevice()
        + "}";
  }
}
