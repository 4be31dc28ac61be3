/*
 * Turns a SharedFileUserInfo from the API client into a Parcelable holding a username, user hash,
 * write permission and numeric id, so the data can move between Android components.
 * fromSharedFileUserInfo is the public way to build one, and CREATOR rebuilds one from a Parcel.
 */
package com.talronor.v6.fragment.disc.files.share.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talronor.apiclient2.models.model.shared.SharedFileUserInfo;

import com.google.gson.annotations.SerializedName;

public class SharedFileUserInfoParcelable implements Parcelable {

    private SharedFileUserInfoParcelable(long id, String username, String userHash, boolean writePrivilege){
        this.id = id;
        this.username = username;
        this.userHash = userHash;
        this.writePrivilege = writePrivilege;
    }

    /**
     * Gson maps these three fields to the given JSON keys. id has no annotation, so Gson would use
     * its field name.
     */
    @SerializedName("username") private String username;
    @SerializedName("userHash") private String userHash;
    @SerializedName("writePrivilege") private boolean writePrivilege;
    private long id;

    /**
     * The id is filled from userInfo.getFileId().
     */
    public static SharedFileUserInfoParcelable fromSharedFileUserInfo(SharedFileUserInfo userInfo){
        return new SharedFileUserInfoParcelable(
                userInfo.getFileId(), userInfo.getUsername(),
                userInfo.getUserHash(), userInfo.isWritePrivilege());
    }

    public long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public boolean isWritePrivilege() {
        return writePrivilege;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is username, userHash, writePrivilege, id, and the Parcel constructor
        // must read in that same order. writePrivilege takes one byte, 1 or 0, and any non-zero
        // byte reads back as true.
        dest.writeString(this.username);
        dest.writeString(this.userHash);
        dest.writeByte(this.writePrivilege ? (byte) 1 : (byte) 0);
        dest.writeLong(this.id);
    }

    protected SharedFileUserInfoParcelable(Parcel in) {
        this.username = in.readString();
        this.userHash = in.readString();
        this.writePrivilege = in.readByte() != 0;
        this.id = in.readLong();
    }

    public static final Parcelable.Creator<SharedFileUserInfoParcelable> CREATOR = new Parcelable.Creator<SharedFileUserInfoParcelable>() {
        @Override
        public SharedFileUserInfoParcelable createFromParcel(Parcel source) {
            return new SharedFileUserInfoParcelable(source);
        }

        @Override
        public SharedFileUserInfoParcelable[] newArray(int size) {
            return new SharedFileUserInfoParcelable[size];
        }
    };
}
