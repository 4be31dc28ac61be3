/*
 * Holds a named backup schedule for a device, with its list of triggers and owner ids, and moves
 * it across Parcels. Nullable ids are written behind a presence byte so null stays null. The
 * triggers list is written element by element, with each BackupTaskScheduleTriggers parcelled as
 * its own Parcelable.
 */
package com.talronor.apiclient2.models.model.admin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BackupTaskSchedule implements Parcelable {
    private String id;
    private String deviceId;
    private String name;
    private ArrayList<BackupTaskScheduleTriggers> triggers;
    private Long userId;
    private Long adminUserId;
    private String userHash;
    private Long accountId;

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected BackupTaskSchedule(final Parcel in) {
        id = in.readString();
        deviceId = in.readString();
        name = in.readString();
        // A fresh list is created before reading, so triggers is never null after unparcelling.
        // readList fills it using the class loader to resolve the element type.
        triggers = new ArrayList<>();
        in.readList(triggers, BackupTaskScheduleTriggers.class.getClassLoader());
        // Each nullable Long is a presence byte followed by the value only when the byte is 1.
        // Reading the long unconditionally would shift userHash and every later field.
        if (in.readByte() == 0) {
            userId = null;
        } else {
            userId = in.readLong();
        }
        if (in.readByte() == 0) {
            adminUserId = null;
        } else {
            adminUserId = in.readLong();
        }
        userHash = in.readString();
        if (in.readByte() == 0) {
            accountId = null;
        } else {
            accountId = in.readLong();
        }
    }

    @Override
    public void writeToParcel(final Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(deviceId);
        dest.writeString(name);
        dest.writeList(triggers);
        // Uses the same pattern as the reader: 0 for null, or 1 followed by the long. This applies
        // to userId, adminUserId and accountId, in that order around userHash.
        if (userId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(userId);
        }
        if (adminUserId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(adminUserId);
        }
        dest.writeString(userHash);
        if (accountId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(accountId);
        }
    }

    public static final Parcelable.Creator<BackupTaskSchedule> CREATOR = new Parcelable.Creator<BackupTaskSchedule>() {
        @Override
        public BackupTaskSchedule createFromParcel(final Parcel in) {
            return new BackupTaskSchedule(in);
        }

        @Override
        public BackupTaskSchedule[] newArray(int size) {
            return new BackupTaskSchedule[size];
        }
    };
}
