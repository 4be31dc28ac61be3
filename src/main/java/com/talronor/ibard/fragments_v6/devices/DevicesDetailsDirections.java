/*
 * Describes the navigation from the devices details screen to the login history screen, carrying a
 * user id and a session sid under the keys userId and sid. The loginHistoryAction factory builds
 * the action, and the navigation controller reads its action id and Bundle when navigating.
 */
package com.talronor.ibard.fragments_v6.devices;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import resources.ResourceIds;

import java.util.HashMap;

public abstract class DevicesDetailsDirections {

    @NonNull
    public static LoginHistoryAction loginHistoryAction(long userId, @NonNull String sid) {
        return new LoginHistoryAction(userId, sid);
    }

    public static class LoginHistoryAction implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * A null sid is rejected with IllegalArgumentException, so both keys are always present
         * once built; userId is stored boxed as a Long.
         */
        private LoginHistoryAction(long userId, @NonNull String sid) {
            this.arguments.put("userId", userId);
            if (sid == null) {
                throw new IllegalArgumentException("Argument \"sid\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("sid", sid);
            }
        }

        /**
         * Copies the map into a fresh Bundle on each call, userId as a long and sid as a string.
         */
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("userId")) {
                __result.putLong("userId", (Long) this.arguments.get("userId"));
            }

            if (this.arguments.containsKey("sid")) {
                __result.putString("sid", (String) this.arguments.get("sid"));
            }

            return __result;
        }

        public int getActionId() {
            return ResourceIds.actionDevicesDetailsFragmentToAdminDevicesLoginHistoryFragment;
        }

        public long getUserId() {
            return (Long) this.arguments.get("userId");
        }

        @Nullable
        public String getSid() {
            return (String) this.arguments.get("sid");
        }

        /**
         * Two actions are equal when they hold the same userId, a sid that matches by equals (or
         * both null), and the same action id.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                LoginHistoryAction that = (LoginHistoryAction) object;
                if (this.arguments.containsKey("userId") != that.arguments.containsKey("userId")) {
                    return false;
                } else if (this.getUserId() != that.getUserId()) {
                    return false;
                } else if (this.arguments.containsKey("sid") != that.arguments.containsKey("sid")) {
                    return false;
                } else if (this.getSid() != null) {
                    if (!this.getSid().equals(that.getSid())) {
                        return false;
                    }
                } else if (that.getSid() != null) {
                    return false;
                }

                return this.getActionId() == that.getActionId();
            } else {
                return false;
            }
        }

        public int hashCode() {
            int result = 1;
            // The long userId is folded into an int by XOR of its upper and lower 32 bits, then
            // each part is mixed in with 31 as the multiplier. For userId 5 this first step gives
            // 31 * 1 + 5 = 36.
            result = 31 * result + (int) (this.getUserId() ^ this.getUserId() >>> 32);
            result = 31 * result + (this.getSid() != null ? this.getSid().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        public String toString() {
            return "ActionDevicesDetailsFragmentToAdminDevicesLoginHistoryFragment(actionId=" + this.getActionId() + "){userId=" + this.getUserId() + ", sid=" + this.getSid() + "}";
        }
    }
}
