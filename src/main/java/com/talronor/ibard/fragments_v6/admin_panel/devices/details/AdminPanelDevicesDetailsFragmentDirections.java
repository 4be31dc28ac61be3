/*
 * Navigation directions from the device details screen to the login history screen. toLoginHistory
 * is the only way to build a ToLoginHistoryAction, because its constructor is private. The action
 * keeps userId and sid in a map, and getArguments copies them into a Bundle under the same keys
 * for the destination. getActionId supplies the navigation action resource id. equals and hashCode
 * use both arguments and the action id, so two actions built from equal values compare equal.
 */
package com.talronor.ibard.fragments_v6.admin_panel.devices.details;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import resources.ResourceIds;

import java.util.HashMap;

public abstract class AdminPanelDevicesDetailsFragmentDirections {
    public static ToLoginHistoryAction   toLoginHistory(long userId, String sid) {
        return new ToLoginHistoryAction(userId, sid);
    }


    @SuppressWarnings("unchecked")
    public static class ToLoginHistoryAction implements NavDirections {
        /**
         * The raw map is keyed by argument name. The constructor either stores both keys or
         * throws, so every instance holds both "userId" and "sid".
         */
        private final HashMap arguments = new HashMap();

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToLoginHistoryAction that = (ToLoginHistoryAction) object;
            // The key-presence checks run before the value checks. They only matter for maps that
            // could lack a key.
            if (arguments.containsKey("userId") != that.arguments.containsKey("userId")) {
                return false;
            }
            if (getUserId() != that.getUserId()) {
                return false;
            }
            if (arguments.containsKey("sid") != that.arguments.containsKey("sid")) {
                return false;
            }
            // The sid comparison is null-aware: two null sids count as equal, and null against
            // non-null does not.
            if (getSid() != null ? !getSid().equals(that.getSid()) : that.getSid() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Folds the 64-bit userId into an int by XOR-ing its high and low halves, as
            // Long.hashCode does. For example, userId 5 contributes 5.
            result = 31 * result + ((int) (getUserId() ^ (getUserId() >>> 32)));
            result = 31 * result + (getSid() != null ? getSid().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        @SuppressWarnings("unchecked")
        public String toString() {
            return "ActionAdminDevicesDetailsFragmentToAdminDevicesLoginHistoryFragment("
                    + "actionId=" + getActionId() + ")" +
                    "{" +
                    "userId=" + getUserId() +
                    ", sid=" + getSid() +
                    "}";
        }

        /**
         * userId is stored before the sid check. A null sid still throws, so no partly built
         * action is ever returned.
         */
        private ToLoginHistoryAction(long userId, String sid) {
            this.arguments.put("userId", userId);
            if (sid == null) {
                throw new IllegalArgumentException("Argument \"sid\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("sid", sid);
        }

        @Override
        public int getActionId() {
            return ResourceIds.actionAdminDevicesDetailsFragmentToAdminDevicesLoginHistoryFragment;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("userId")) {
                // The map holds a boxed Long. putLong unboxes it.
                Long userId = (Long) arguments.get("userId");
                __result.putLong("userId", userId);
            }
            if (arguments.containsKey("sid")) {
                String sid = (String) arguments.get("sid");
                __result.putString("sid", sid);
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        public long getUserId() {
            // The cast unboxes the stored Long. This relies on the constructor always putting
            // "userId".
            return (long) arguments.get("userId");
        }

        @SuppressWarnings("unchecked")
        public String getSid() {
            return (String) arguments.get("sid");
        }
    }

}
