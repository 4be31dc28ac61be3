/*
 * Filter for user lists with an optional last-login date and a link-sharing status that starts as
 * ANY. Both fields change through setters, and the copy constructor takes over both references.
 * The parcel form writes the date and then the status, and the parcel constructor reads them back
 * in that order.
 */
package com.talronor.apiclient2.models.model.admin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class UserFilter implements Parcelable {

    public static final Parcelable.Creator<UserFilter> CREATOR = new Parcelable.Creator<UserFilter>() {
        @Override
        public UserFilter createFromParcel(Parcel source) {
            return new UserFilter(source);
        }

        @Override
        public UserFilter[] newArray(int size) {
            return new UserFilter[size];
        }
    };
    private Date lastLoginDate;

    private LinkSharingStatus linkSharingStatus = LinkSharingStatus.ANY;

    public Date getLastLoginDate() {
        return lastLoginDate;
    }

    public LinkSharingStatus getLinkSharingStatus() {
        return linkSharingStatus;
    }

    public void setLastLoginDate(Date lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public void setLinkSharingStatus(LinkSharingStatus linkSharingStatus) {
        this.linkSharingStatus = linkSharingStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "UserFilter{" +
                "lastLoginDate=" + lastLoginDate +
                ", linkSharingStatus=" + linkSharingStatus +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null date is written as -1 milliseconds, and reading maps -1 back to null.
        dest.writeLong(this.lastLoginDate != null ? this.lastLoginDate.getTime() : -1);
        // The status travels as its ordinal, so INACTIVE is written as 2 and null as -1.
        dest.writeInt(this.linkSharingStatus == null ? -1 : this.linkSharingStatus.ordinal());
    }

    public UserFilter() {
    }

    public UserFilter(UserFilter other) {
        // Only the reference is copied, so both filters share one mutable Date object.
        this.lastLoginDate = other.lastLoginDate;
        this.linkSharingStatus = other.linkSharingStatus;
    }

    protected UserFilter(Parcel in) {
        long tmpLastLoginDate = in.readLong();
        this.lastLoginDate = tmpLastLoginDate == -1 ? null : new Date(tmpLastLoginDate);
        int tmpLinkSharingStatus = in.readInt();
        // Reordering the enum constants would change which status an already written ordinal
        // decodes to.
        this.linkSharingStatus = tmpLinkSharingStatus == -1 ? null : LinkSharingStatus.values()[tmpLinkSharingStatus];
    }

    public enum LinkSharingStatus {

        ANY, ACTIVE, INACTIVE
    }
}
