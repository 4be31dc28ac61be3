/*
 * Parcelable pair of a file id and a name, which FileModel's constructor turns into a folder
 * entry. The Parcel constructor reads fileId then name, matching the order used by writeToParcel.
 */
package com.talronor.apiclient2.models.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FilePath implements Parcelable {
    public static final Creator<FilePath> CREATOR = new Creator<FilePath>() {
        @Override
        public FilePath createFromParcel(Parcel in) {
            return new FilePath(in);
        }

        @Override
        public FilePath[] newArray(int size) {
            return new FilePath[size];
        }
    };
    /**
     * Package-private, so other classes in this package can read these fields without the getters.
     */
    long fileId;
    String name;

    protected FilePath(Parcel in) {
        fileId = in.readLong();
        name = in.readString();
    }

    public long getFileId() {
        return fileId;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(fileId);
        dest.writeString(name);
    }
}
