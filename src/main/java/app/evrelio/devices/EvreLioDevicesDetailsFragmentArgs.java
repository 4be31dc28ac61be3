/*
 * Reads and checks the three navigation arguments for the device details screen from a Bundle and
 * holds them in one map that the getters, equals, hashCode and toString all read from. fromBundle
 * is the only way to build an instance, because the constructor is private. It requires a non-null
 * "device" and a non-null "user" and throws IllegalArgumentException if either is missing or null.
 * "session" is optional: when absent it is stored as null, so all three keys are present in every
 * instance it builds.
 */
package app.evrelio.devices;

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

public class EvreLioDevicesDetailsFragmentArgs implements NavArgs {
    /**
     * Argument name to value; each getter casts its entry back to the expected type.
     */
    private final HashMap values;

    @SuppressWarnings("unchecked")
    public static EvreLioDevicesDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        EvreLioDevicesDetailsFragmentArgs __result = new EvreLioDevicesDetailsFragmentArgs();
        // The class loader is set before any read so that AdminDevice, AdminUserSession and
        // AccountUser values stored as Parcelable can be rebuilt from the Bundle.
        bundle.setClassLoader(EvreLioDevicesDetailsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("device")) {
            // If AdminDevice is neither Parcelable nor Serializable, it could not have been put
            // into a Bundle, so this throws UnsupportedOperationException instead of trying the
            // cast below.
            if (!Parcelable.class.isAssignableFrom(AdminDevice.class) && !Serializable.class.isAssignableFrom(AdminDevice.class)) {
                throw new UnsupportedOperationException(AdminDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // bundle.get returns the stored object untyped; a value of another type under this key
            // would throw ClassCastException here.
            AdminDevice device = (AdminDevice) bundle.get("device");
            if (device == null) {
                throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
            }
            __result.values.put("device", device);
        } else {
            throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("session")) {
            if (!Parcelable.class.isAssignableFrom(AdminUserSession.class) && !Serializable.class.isAssignableFrom(AdminUserSession.class)) {
                throw new UnsupportedOperationException(AdminUserSession.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // Unlike device and user, a null session is accepted and stored as it is.
            AdminUserSession session = (AdminUserSession) bundle.get("session");
            __result.values.put("session", session);
        } else {
            // The key is still put with a null value, so getSession returns null rather than
            // failing, and equals sees the key as present.
            __result.values.put("session", null);
        }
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

    /**
     * Private, so instances exist only through fromBundle and never lack a required entry.
     */
    @SuppressWarnings("unchecked")
    private EvreLioDevicesDetailsFragmentArgs() {
        this.values = new HashMap();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AdminDevice getDevice() {
        return (AdminDevice) this.values.get("device");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public AdminUserSession getSession() {
        return (AdminUserSession) this.values.get("session");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public AccountUser getUser() {
        return (AccountUser) this.values.get("user");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        EvreLioDevicesDetailsFragmentArgs that = (EvreLioDevicesDetailsFragmentArgs) object;
        // Checks key presence before comparing values, so an entry stored as null and an entry
        // that was never stored stay different.
        if (this.values.containsKey("device") != that.values.containsKey("device")) {
            return false;
        }
        // Null-safe comparison: two null devices are equal, and one null against one non-null is
        // not.
        if (getDevice() != null ? !getDevice().equals(that.getDevice()) : that.getDevice() != null) {
            return false;
        }
        if (this.values.containsKey("session") != that.values.containsKey("session")) {
            return false;
        }
        if (getSession() != null ? !getSession().equals(that.getSession()) : that.getSession() != null) {
            return false;
        }
        if (this.values.containsKey("user") != that.values.containsKey("user")) {
            return false;
        }
        if (getUser() != null ? !getUser().equals(that.getUser()) : that.getUser() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        int i = 0;
        // Builds the usual 31-multiplier hash over device, session and user in that order, with 0
        // for a null value; with device hash d, no session and user hash u the result is
        // 31*(31*(31+d)+0)+u.
        return (31 * ((31 * ((31 * result) + (getDevice() != null ? getDevice().hashCode() : 0))) + (getSession() != null ? getSession().hashCode() : 0))) + (getUser() != null ? getUser().hashCode() : i);
    }

    @Override
    public String toString() {
        return "EvreLioDevicesDetailsFragmentArgs{device=" + getDevice() + ", session=" + getSession() + ", user=" + getUser() + "}";
    }
}
