/*
 * Collects optional criteria for listing admin devices, each one null when unused, and lets them
 * be copied, tested for emptiness and sent across Parcels. Callers build a filter with the no-arg
 * constructor and setters, or clone an existing one with the copy constructor before changing it.
 * Nullable fields are framed with presence or state bytes in the Parcel so that null survives the
 * round trip.
 */
package com.talronor.apiclient2.models.model.admin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class AdminDeviceFilter implements Parcelable {
    private Date lastLoginDate;
    private String appVersion;
    private String userHash;
    private String userEmailHash;
    private Boolean userSessionOnline;

    public AdminDeviceFilter() { }

    /**
     * Copies field references only, so the Date object is shared with the source. Mutating that
     * Date with setTime changes both filters, while calling a setter on one filter leaves the
     * other alone.
     */
    public AdminDeviceFilter(AdminDeviceFilter copy) {
        this.lastLoginDate = copy.lastLoginDate;
        this.appVersion = copy.appVersion;
        this.userHash = copy.userHash;
        this.userEmailHash = copy.userEmailHash;
        this.userSessionOnline = copy.userSessionOnline;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public Date getLastLoginDate() {
        return lastLoginDate;
    }

    public String getUserEmailHash() {
        return userEmailHash;
    }

    public String getUserHash() {
        return userHash;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Boolean getUserSessionOnline() {
        return userSessionOnline;
    }

    /**
     * True as soon as one criterion is non-null. An empty string or Boolean.FALSE still counts, so
     * a filter for offline sessions (userSessionOnline = false) reports true.
     */
    public boolean hasAnyFilter() {
        return lastLoginDate != null ||
                appVersion != null ||
                userHash != null ||
                userEmailHash != null ||
                userSessionOnline != null;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setLastLoginDate(Date lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public void setUserEmailHash(String userEmailHash) {
        this.userEmailHash = userEmailHash;
    }

    public void setUserHash(String userHash) {
        this.userHash = userHash;
    }

    public void setUserSessionOnline(Boolean userSessionOnline) {
        this.userSessionOnline = userSessionOnline;
    }

    /**
     * Field order must match writeToParcel. lastLoginDate is preceded by a presence byte, so a
     * null date stays null after unparcelling.
     */
    protected AdminDeviceFilter(final Parcel in) {
        lastLoginDate= in.readByte() == 0 ? null : new Date(in.readLong());
        appVersion = in.readString();
        userHash = in.readString();
        userEmailHash = in.readString();
        // 0 = null, 1 = true, 2 = false
        byte tmpUserSessionOnline = in.readByte();
        userSessionOnline = tmpUserSessionOnline == 0 ? null : tmpUserSessionOnline == 1;
    }

    @Override
    public void writeToParcel(final Parcel dest, int flags) {
        // Writes a presence byte first, then the epoch milliseconds only when a date exists. The
        // constructor reads the long only after seeing 1, so both sides must keep this conditional
        // shape.
        dest.writeByte((byte) (lastLoginDate == null ? 0 : 1));
        if (lastLoginDate != null) {
            dest.writeLong(lastLoginDate.getTime());
        }
        dest.writeString(appVersion);
        dest.writeString(userHash);
        dest.writeString(userEmailHash);
        // Encodes the three states the way the constructor decodes them. For example FALSE becomes
        // 2 and reads back as false, because 2 is not 1.
        dest.writeByte((byte) (userSessionOnline == null ? 0 : userSessionOnline ? 1 : 2));
    }

    public static final Creator<AdminDeviceFilter> CREATOR = new Creator<AdminDeviceFilter>() {
        @Override
        public AdminDeviceFilter createFromParcel(final Parcel in) {
            return new AdminDeviceFilter(in);
        }

        @Override
        public AdminDeviceFilter[] newArray(int size) {
            return new AdminDeviceFilter[size];
        }
    };
}
