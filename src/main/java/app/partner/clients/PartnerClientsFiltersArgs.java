/*
 * Reads the navigation arguments of the partner clients filters screen from a Bundle and keeps
 * them in a private map. The single argument, productOptions, is a required non-null HashMap;
 * fromBundle throws when it is absent or null, and equals, hashCode and toString all work off that
 * one entry.
 */
package app.partner.clients;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class PartnerClientsFiltersArgs implements NavArgs {

    private final HashMap values;

    private PartnerClientsFiltersArgs() {
        this.values = new HashMap();
    }

    public static PartnerClientsFiltersArgs fromBundle(Bundle bundle) {
        PartnerClientsFiltersArgs partnerClientsFiltersFragmentArgs = new PartnerClientsFiltersArgs();
        // The class loader is set before any read so the Bundle can rebuild values whose classes
        // belong to the app.
        bundle.setClassLoader(PartnerClientsFiltersArgs.class.getClassLoader());
        // The key is checked before the value is read, so a missing key and a null value raise
        // IllegalArgumentException with two different messages.
        if (bundle.containsKey("productOptions")) {
            if (Parcelable.class.isAssignableFrom(HashMap.class) || Serializable.class.isAssignableFrom(HashMap.class)) {
                HashMap hashMap = (HashMap) bundle.get("productOptions");
                if (hashMap == null) {
                    throw new IllegalArgumentException("Argument \"productOptions\" is marked as non-null but was passed a null value.");
                }
                partnerClientsFiltersFragmentArgs.values.put("productOptions", hashMap);
                return partnerClientsFiltersFragmentArgs;
            }
            throw new UnsupportedOperationException(HashMap.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        throw new IllegalArgumentException("Required argument \"productOptions\" is missing and does not have an android:defaultValue");
    }

    public HashMap getProductOptions() {
        return (HashMap) this.values.get("productOptions");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PartnerClientsFiltersArgs partnerClientsFiltersFragmentArgs = (PartnerClientsFiltersArgs) obj;
        // Equal when both agree on having the key and their maps are equal by HashMap.equals,
        // which compares entries rather than identity.
        return this.values.containsKey("productOptions") == partnerClientsFiltersFragmentArgs.values.containsKey("productOptions") && (getProductOptions() == null ? partnerClientsFiltersFragmentArgs.getProductOptions() == null : getProductOptions().equals(partnerClientsFiltersFragmentArgs.getProductOptions()));
    }

    @Override
    public int hashCode() {
        // Example: an empty map has hashCode 0, giving 31; a null map also gives 31.
        return 31 + (getProductOptions() != null ? getProductOptions().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PartnerClientsFiltersFragmentArgs{productOptions=" + getProductOptions() + "}";
    }
}
