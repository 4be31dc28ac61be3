/*
 * Reads three required list arguments, "devices", "users" and "sessions", from a navigation Bundle
 * into a private map and exposes them through getters. fromBundle is the only way to create an
 * instance. It checks the keys in that order and throws IllegalArgumentException for the first one
 * that is missing or null, so every instance holds three non-null lists. The lists are raw
 * ArrayLists, so their element types are not checked here. equals and hashCode compare and combine
 * the three lists in the same order.
 */
package app.filters2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class DevicesFiltersFragmentArgs implements NavArgs {

    /**
     * Written only inside fromBundle. Once construction succeeds it holds exactly the three keys.
     */
    private final HashMap values = new HashMap();

    /**
     * Private, so instances come only from fromBundle with all three values set.
     */
    private DevicesFiltersFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static app.filters2.DevicesFiltersFragmentArgs fromBundle(Bundle bundle) {
        app.filters2.DevicesFiltersFragmentArgs __result = new app.filters2.DevicesFiltersFragmentArgs();
        // Applied before the first get, so any unparcelling of list contents uses this class's
        // loader.
        bundle.setClassLoader(app.filters2.DevicesFiltersFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("devices")) {
            ArrayList devices;
            // ArrayList is Serializable, so this test passes and the value is read with
            // bundle.get. A value of another type under the key fails on the cast.
            if (Parcelable.class.isAssignableFrom(ArrayList.class) || Serializable.class
                    .isAssignableFrom(ArrayList.class)) {
                devices = (ArrayList) bundle.get("devices");
            } else {
                throw new UnsupportedOperationException(
                        ArrayList.class.getName() + " must implement Parcelable or Serializable or " +
                                "must be an Enum.");
            }
            // A key that is present but maps to null is an error, not a default.
            if (devices == null) {
                throw new IllegalArgumentException(
                        "Argument \"devices\" is marked as non-null but was " +
                                "passed a null value.");
            }
            __result.values.put("devices", devices);
        } else {
            throw new IllegalArgumentException(
                    "Required argument \"devices\" is missing and does not have an android:defaultValue");
        }
        // Reached only when devices was valid, so a bundle lacking both devices and users reports
        // devices.
        if (bundle.containsKey("users")) {
            ArrayList users;
            if (Parcelable.class.isAssignableFrom(ArrayList.class) || Serializable.class
                    .isAssignableFrom(ArrayList.class)) {
                users = (ArrayList) bundle.get("users");
            } else {
                throw new UnsupportedOperationException(
                        ArrayList.class.getName() + " must implement Parcelable or Serializable or " +
                                "must be an Enum.");
            }
            if (users == null) {
                throw new IllegalArgumentException(
                        "Argument \"users\" is marked as non-null but was passed" +
                                " a null value.");
            }
            __result.values.put("users", users);
        } else {
            throw new IllegalArgumentException(
                    "Required argument \"users\" is missing and does not have an android:defaultValue");
        }
        // Last of the three checks. Any throw discards __result, so the caller never receives a
        // partially filled instance.
        if (bundle.containsKey("sessions")) {
            ArrayList sessions;
            if (Parcelable.class.isAssignableFrom(ArrayList.class) || Serializable.class
                    .isAssignableFrom(ArrayList.class)) {
                sessions = (ArrayList) bundle.get("sessions");
            } else {
                throw new UnsupportedOperationException(
                        ArrayList.class.getName() + " must implement Parcelable or Serializable or " +
                                "must be an Enum.");
            }
            if (sessions == null) {
                throw new IllegalArgumentException(
                        "Argument \"sessions\" is marked as non-null but was passed" +
                                " a null value.");
            }
            __result.values.put("sessions", sessions);
        } else {
            throw new IllegalArgumentException(
                    "Required argument \"sessions\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public ArrayList getDevices() {
        return (ArrayList) values.get("devices");
    }

    @SuppressWarnings("unchecked")
    public ArrayList getSessions() {
        return (ArrayList) values.get("sessions");
    }

    @SuppressWarnings("unchecked")
    public ArrayList getUsers() {
        return (ArrayList) values.get("users");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        app.filters2.DevicesFiltersFragmentArgs that = (app.filters2.DevicesFiltersFragmentArgs) object;
        // Key presence is compared before the values. Instances from fromBundle have all three
        // keys, so list equality decides the result.
        if (values.containsKey("devices") != that.values.containsKey("devices")) {
            return false;
        }
        // ArrayList.equals compares elements in order, so the same items in a different order are
        // not equal.
        if (getDevices() != null ? !getDevices().equals(that.getDevices()) : that.getDevices() !=
                null) {
            return false;
        }
        if (values.containsKey("users") != that.values.containsKey("users")) {
            return false;
        }
        if (getUsers() != null ? !getUsers().equals(that.getUsers()) : that.getUsers() != null) {
            return false;
        }
        if (values.containsKey("sessions") != that.values.containsKey("sessions")) {
            return false;
        }
        if (getSessions() != null ? !getSessions().equals(that.getSessions()) : that
                .getSessions() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: list hashes of 2, 3 and 4 give 31+2 = 33, then 31*33+3 = 1026, then 31*1026+4 =
        // 31810.
        result = 31 * result + (getDevices() != null ? getDevices().hashCode() : 0);
        result = 31 * result + (getUsers() != null ? getUsers().hashCode() : 0);
        result = 31 * result + (getSessions() != null ? getSessions().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AdminPanelDevicesFiltersFragmentArgs{" + "devices=" + getDevices() + ", " +
                "users=" + getUsers() + ", " + "sessions=" + getSessions() + "}";
    }
}
