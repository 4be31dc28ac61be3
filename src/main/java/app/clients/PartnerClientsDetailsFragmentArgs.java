/*
 * Reads the one required "client" argument, a PartnerService, from a navigation Bundle and holds
 * it so a destination can read it back. The constructor is private, so fromBundle is the only way
 * to build an instance. fromBundle either stores a non-null value or throws, so getClient on a
 * returned object never gives null. equals, hashCode and toString all go through getClient, so two
 * instances match when their clients are equal.
 */
package app.clients;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.talronor.apiclient2.models.model.partner.PartnerService;

import java.io.Serializable;
import java.util.HashMap;

public class PartnerClientsDetailsFragmentArgs implements NavArgs {
    /**
     * Maps argument name to value. Only "client" is ever put, and only by fromBundle.
     */
    private final HashMap arguments = new HashMap();

    private PartnerClientsDetailsFragmentArgs() {
    }

    @NonNull
    public static PartnerClientsDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        PartnerClientsDetailsFragmentArgs __result = new PartnerClientsDetailsFragmentArgs();
        // The class loader is set first so the Bundle can rebuild app-defined Parcelable or
        // Serializable values when it unparcels. Without it, get may fail to find PartnerService.
        bundle.setClassLoader(PartnerClientsDetailsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("client")) {
            // This tests the class, not the stored value, so it gives the same answer on every
            // call. A value of some other type fails at the cast with ClassCastException instead.
            if (Parcelable.class.isAssignableFrom(PartnerService.class) || Serializable.class.isAssignableFrom(PartnerService.class)) {
                PartnerService client = (PartnerService) bundle.get("client");
                if (client == null) {
                    throw new IllegalArgumentException("Argument \"client\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("client", client);
            } else {
                throw new UnsupportedOperationException(PartnerService.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // A missing key and a key mapped to null both throw IllegalArgumentException, each
            // with its own message.
            throw new IllegalArgumentException("Required argument \"client\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PartnerService getClient() {
        return (PartnerService) arguments.get("client");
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
        PartnerClientsDetailsFragmentArgs that = (PartnerClientsDetailsFragmentArgs) object;
        // Key presence is compared first, then the clients by PartnerService.equals. A null on
        // both sides counts as equal.
        if (arguments.containsKey("client") != that.arguments.containsKey("client")) {
            return false;
        }
        if (getClient() != null ? !getClient().equals(that.getClient()) : that.getClient() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Follows the same field as equals: 31 * 1 plus the client's hash, so equal instances give
        // equal hashes.
        result = 31 * result + (getClient() != null ? getClient().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PartnerClientsDetailsFragmentArgs{" +
                "client=" + getClient() +
                "}";
    }
}
