/*
 * Carries one user session as seen by the admin API: its sid, an online flag and a raw
 * device-state string. getDeviceState turns that string into a DeviceState when asked instead of
 * storing the enum. Because of this, absent or unrecognised values still unparcel and map to
 * OTHER.
 */
package com.talronor.apiclient2.models.model.admin;

import android.os.Parcel;
import android.os.Parcelable;

import com.talronor.apiclient2.models.model.DeviceState;

public class AdminUserSession implements Parcelable {
    private String userHash;
    private long accountId;
    private String sid;

    private Boolean online;
    private String deviceState;

    /**
     * Matches case-insensitively by upper-casing before valueOf, so "other" and "Other" both
     * resolve to OTHER. A null value skips valueOf entirely. A name with no matching constant
     * throws IllegalArgumentException, which is caught and also mapped to OTHER.
     */
    public DeviceState getDeviceState () {
        try {
            if (deviceState == null) {
                return DeviceState.OTHER;
            }

            return DeviceState.valueOf(deviceState.toUpperCase());
        }
        catch (IllegalArgumentException e) {
            return DeviceState.OTHER;
        }
    }

    public Boolean getOnline() {
        return online;
    }

    public String getSid() {
        return sid;
    }

    protected AdminUserSession(final Parcel in) {
        userHash = in.readString();
        accountId = in.readLong();
        sid = in.readString();
        byte tmpOnline = in.readByte();
        // Decodes the byte written by writeToParcel: 0 gives null, 1 gives true, and 2 or any
        // other value gives false.
        online = tmpOnline == 0 ? null : tmpOnline == 1;
        deviceState = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, int flags) {
        dest.writeString(userHash);
        dest.writeLong(accountId);
        dest.writeString(sid);
        dest.writeByte((byte) (online == null ? 0 : online ? 1 : 2));
        dest.writeString(deviceState);
    }

    public static final Creator<AdminUserSession> CREATOR = new Creator<AdminUserSession>() {
        @Override
        public AdminUserSession createFromParcel(final Parcel in) {
            return new AdminUserSession(in);
        }

        @Override
        public AdminUserSession[] newArray(int size) {
            return new AdminUserSession[size];
        }
    };
}
