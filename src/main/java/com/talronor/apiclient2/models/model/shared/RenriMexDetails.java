/*
 * Holds one share record and round-trips it through a Parcel: a write flag, a user name and hash,
 * and share and expiration dates kept as strings. Only userHash has a getter.
 */
package com.talronor.apiclient2.models.model.shared;

import android.os.Parcel;
import android.os.Parcelable;

public class RenriMexDetails implements Parcelable {
    private boolean writePrivilege;
    private String userName;
    private String userHash;
    private String shareDate;
    private String expirationDate;

    protected RenriMexDetails(Parcel in) {
        // Reads in the exact order writeToParcel writes: one flag byte, then four strings.
        // Changing either side alone misaligns every later field.
        writePrivilege = in.readByte() != 0;
        userName = in.readString();
        userHash = in.readString();
        shareDate = in.readString();
        expirationDate = in.readString();
    }

    public static final Creator<RenriMexDetails> CREATOR = new Creator<RenriMexDetails>() {
        @Override
        public RenriMexDetails createFromParcel(Parcel in) {
            return new RenriMexDetails(in);
        }

        @Override
        public RenriMexDetails[] newArray(int size) {
            return new RenriMexDetails[size];
        }
    };

    public String getUserHash() {
        return userHash;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stored as 1 or 0 so that the constructor's nonzero test restores it.
        dest.writeByte((byte) (writePrivilege ? 1 : 0));
        dest.writeString(userName);
        dest.writeString(userHash);
        dest.writeString(shareDate);
        dest.writeString(expirationDate);
    }
}
