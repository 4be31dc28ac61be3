/*
 * Reads and holds the navigation arguments of a device-details screen. fromBundle checks a Bundle
 * and copies "device" (required, non-null) and "session" (optional) into a private map. The
 * getters read those entries back. equals, hashCode and toString all work on both values, so two
 * instances compare by content.
 */
package app.devices;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.talronor.apiclient2.models.model.admin.AdminDevice;
import com.talronor.apiclient2.models.model.admin.AdminUserSession;

import java.io.Serializable;
import java.util.HashMap;

public class DevicesDetailsFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name. The constructor is private, so fromBundle is the only way to
     * build an instance, and it always stores both keys. The containsKey checks in equals
     * therefore agree for every instance built that way.
     */
    private final HashMap arguments = new HashMap();

    private DevicesDetailsFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static DevicesDetailsFragmentArgs fromBundle(Bundle bundle) {
        DevicesDetailsFragmentArgs __result = new DevicesDetailsFragmentArgs();
        // The Bundle's class loader is set to this class's loader so that stored Parcelable or
        // Serializable values can be unmarshalled into the app's own classes.
        bundle.setClassLoader(DevicesDetailsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("device")) {
            // This check depends only on the AdminDevice class, not on the Bundle, so it either
            // fails for every call or passes for every call.
            if (!Parcelable.class.isAssignableFrom(AdminDevice.class) && !Serializable.class.isAssignableFrom(AdminDevice.class)) {
                throw new UnsupportedOperationException(AdminDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            AdminDevice device = (AdminDevice) bundle.get("device");
            // A "device" key that is present but holds null is rejected, just as a missing key is
            // rejected below.
            if (device == null) {
                throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("device", device);
        } else {
            throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("session")) {
            if (!Parcelable.class.isAssignableFrom(AdminUserSession.class) && !Serializable.class.isAssignableFrom(AdminUserSession.class)) {
                throw new UnsupportedOperationException(AdminUserSession.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A present but null session is accepted and stored as is.
            AdminUserSession session = (AdminUserSession) bundle.get("session");
            __result.arguments.put("session", session);
        } else {
            // When "session" is absent, an explicit null is stored, so getSession returns null and
            // the key still exists in the map.
            __result.arguments.put("session", null);
        }
        return __result;
    }

    public AdminDevice getDevice() {
        return (AdminDevice) arguments.get("device");
    }

    @SuppressWarnings("unchecked")
    public AdminUserSession getSession() {
        return (AdminUserSession) arguments.get("session");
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
        DevicesDetailsFragmentArgs that = (DevicesDetailsFragmentArgs) object;
        if (arguments.containsKey("device") != that.arguments.containsKey("device")) {
            return false;
        }
        // Null-safe comparison: two null devices count as equal; otherwise the result comes from
        // AdminDevice.equals.
        if (getDevice() != null ? !getDevice().equals(that.getDevice()) : that.getDevice() != null) {
            return false;
        }
        if (arguments.containsKey("session") != that.arguments.containsKey("session")) {
            return false;
        }
        return getSession() != null ? getSession().equals(that.getSession()) : that.getSession() == null;
    }

    @Override
    public int hashCode() {
        // The result combines both hashes with factor 31. With both values null it is 1, then
        // 31*1+0 = 31, then 31*31+0 = 961.
        int result = 1;
        result = 31 * result + (getDevice() != null ? getDevice().hashCode() : 0);
        result = 31 * result + (getSession() != null ? getSession().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DevicesDetailsFragmentArgs{"
                + "device=" + getDevice()
                + ", session=" + getSession()
                + "}";
    }
}
