/*
 * Reads the user id, account id and sid needed by the login history screen from a Bundle and keeps
 * them in a map for the getters, equals, hashCode and toString. All three arguments are required.
 * fromBundle throws IllegalArgumentException if any key is missing or if sid is null. Because of
 * that, the unboxing in the long getters cannot meet a missing entry on an instance built there.
 */
package app.evrelio.devices;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EvreLioDevicesDetailsLoginHistoryFragmentArgs implements NavArgs {
    /**
     * The ids are stored boxed as Long, and sid as a String.
     */
    private final HashMap values;

    @SuppressWarnings("unchecked")
    public static EvreLioDevicesDetailsLoginHistoryFragmentArgs fromBundle(@NonNull Bundle bundle) {
        EvreLioDevicesDetailsLoginHistoryFragmentArgs __result = new EvreLioDevicesDetailsLoginHistoryFragmentArgs();
        bundle.setClassLoader(EvreLioDevicesDetailsLoginHistoryFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("userId")) {
            // getLong is called only after containsKey, so a stored 0 is a real value and not the
            // Bundle's default for a missing key.
            long userId = bundle.getLong("userId");
            __result.values.put("userId", Long.valueOf(userId));
        } else {
            throw new IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("accountId")) {
            long accountId = bundle.getLong("accountId");
            __result.values.put("accountId", Long.valueOf(accountId));
        } else {
            throw new IllegalArgumentException("Required argument \"accountId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("sid")) {
            String sid = bundle.getString("sid");
            // A present key holding null is rejected the same way as a missing key.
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
    private EvreLioDevicesDetailsLoginHistoryFragmentArgs() {
        this.values = new HashMap();
    }

    @SuppressWarnings("unchecked")
    public long getUserId() {
        // Unboxes the stored Long; fromBundle always stores this key, so this returns the value it
        // read.
        return ((Long) this.values.get("userId")).longValue();
    }

    @SuppressWarnings("unchecked")
    public long getAccountId() {
        return ((Long) this.values.get("accountId")).longValue();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSid() {
        return (String) this.values.get("sid");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        EvreLioDevicesDetailsLoginHistoryFragmentArgs that = (EvreLioDevicesDetailsLoginHistoryFragmentArgs) object;
        // Returns false as soon as a key's presence or either id differs; sid is compared
        // separately below because it needs a null-safe equals.
        if (this.values.containsKey("userId") != that.values.containsKey("userId") || getUserId() != that.getUserId() || this.values.containsKey("accountId") != that.values.containsKey("accountId") || getAccountId() != that.getAccountId() || this.values.containsKey("sid") != that.values.containsKey("sid")) {
            return false;
        }
        if (getSid() != null ? !getSid().equals(that.getSid()) : that.getSid() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each long is folded to an int with (int)(v ^ (v >>> 32)); for v = 4294967301 (high word
        // 1, low word 5) that gives 5 ^ 1 = 4. Those results and the sid hash are combined with
        // the 31 multiplier.
        return (31 * ((31 * ((31 * 1) + ((int) (getUserId() ^ (getUserId() >>> 32))))) + ((int) (getAccountId() ^ (getAccountId() >>> 32))))) + (getSid() != null ? getSid().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "EvreLioDevicesDetailsLoginHistoryFragmentArgs{userId=" + getUserId() + ", accountId=" + getAccountId() + ", sid=" + getSid() + "}";
    }
}
