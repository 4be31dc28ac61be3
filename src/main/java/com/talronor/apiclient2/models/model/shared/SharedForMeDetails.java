/*
 * Holds a users list, a name and hash, string dates and an optional share root id, and round-trips
 * them through a Parcel. Because the Long can be null, it needs a presence byte, so the reader and
 * the writer must keep the same order and marker.
 */
package com.talronor.apiclient2.models.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SharedForMeDetails implements Parcelable {
    private List<String> users;
    private String username;
    private String userHash;
    private String shareDate;
    private String expirationDate;

    private Long shareRootId;


    protected SharedForMeDetails(Parcel in) {
        // Reads in writeToParcel's order: the string list, four strings, then the root id block.
        users = in.createStringArrayList();
        username = in.readString();
        userHash = in.readString();
        shareDate = in.readString();
        expirationDate = in.readString();
        // A 0 marker means no id follows, so nothing more is read for this field.
        if (in.readByte() == 0) {
            shareRootId = null;
        } else {
            shareRootId = in.readLong();
        }
    }

    public static final Creator<SharedForMeDetails> CREATOR = new Creator<SharedForMeDetails>() {
        @Override
        public SharedForMeDetails createFromParcel(Parcel in) {
            return new SharedForMeDetails(in);
        }

        @Override
        public SharedForMeDetails[] newArray(int size) {
            return new SharedForMeDetails[size];
        }
    };

    public Long getShareRootId() {
        return shareRootId;
    }

    public String getUserHash() {
        return userHash;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(users);
        dest.writeString(username);
        dest.writeString(userHash);
        dest.writeString(shareDate);
        dest.writeString(expirationDate);
        // Writes a lone 0 for null, or 1 followed by the long; for example, 42 gives byte 1 then
        // 42. Writing the long unguarded would unbox null and throw.
        if (shareRootId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(shareRootId);
        }
    }
}
