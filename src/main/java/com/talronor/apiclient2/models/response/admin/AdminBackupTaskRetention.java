/*
 * The retention policy of a backup task, made of a type string and a nullable backup count,
 * carried through a Parcel. The constructor reads the same order that writeToParcel writes: first
 * the string, then a flag byte, and then the count only when the flag is non-zero.
 */
package com.talronor.apiclient2.models.response.admin;

import android.os.Parcel;
import android.os.Parcelable;

public class AdminBackupTaskRetention implements Parcelable {

    private String type;
    private Long numberOfBackups;

    protected AdminBackupTaskRetention(Parcel in) {
        type = in.readString();
        // A flag of 0 leaves numberOfBackups null and reads no long; any other flag reads the
        // count.
        if (in.readByte() == 0) {
            numberOfBackups = null;
        } else {
            numberOfBackups = in.readLong();
        }
    }

    public String getType() {
        return type;
    }

    public Long getNumberOfBackups() {
        return numberOfBackups;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        // A null count writes only the 0 flag, so the reader must not expect a long after it.
        if (numberOfBackups == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(numberOfBackups);
        }
    }

    public static final Creator<AdminBackupTaskRetention> CREATOR = new Creator<AdminBackupTaskRetention>() {
        @Override
        public AdminBackupTaskRetention createFromParcel(Parcel in) {
            return new AdminBackupTaskRetention(in);
        }

        @Override
        public AdminBackupTaskRetention[] newArray(int size) {
            return new AdminBackupTaskRetention[size];
        }
    };
}
