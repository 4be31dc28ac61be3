/*
 * Carries three sharing flags (link, FTP, internal) and moves them across Android Parcels. The
 * Parcel constructor and writeToParcel handle the fields in the same order, and the getters expose
 * each flag read-only.
 */
package com.talronor.apiclient2.models.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

public class ActiveSharings implements Parcelable{
    private boolean linkSharing;
    private boolean ftpSharing;
    private boolean internalSharing;


    protected ActiveSharings(Parcel in) {
        // Each flag is one byte, and any nonzero byte reads as true. This order must match
        // writeToParcel, or the flags swap.
        linkSharing = in.readByte() != 0;
        ftpSharing = in.readByte() != 0;
        internalSharing = in.readByte() != 0;
    }

    public static final Creator<ActiveSharings> CREATOR = new Creator<ActiveSharings>() {
        @Override
        public ActiveSharings createFromParcel(Parcel in) {
            return new ActiveSharings(in);
        }

        @Override
        public ActiveSharings[] newArray(int size) {
            return new ActiveSharings[size];
        }
    };

    public boolean getFtpSharing() {
        return ftpSharing;
    }

    public boolean getInternalSharing() {
        return internalSharing;
    }

    public boolean getLinkSharing() {
        return linkSharing;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 or 0 per flag. For example, link true, FTP false, internal true gives the bytes
        // 1, 0, 1.
        dest.writeByte((byte) (linkSharing ? 1 : 0));
        dest.writeByte((byte) (ftpSharing ? 1 : 0));
        dest.writeByte((byte) (internalSharing ? 1 : 0));
    }
}
