/*
 * Describes one trigger of a backup schedule: which week days, how many weeks apart, a type string
 * and nested time settings. The Parcel order differs from the declaration order, with weekDays
 * last, so edits must follow the read and write methods rather than the field list.
 */
package com.talronor.apiclient2.models.model.admin;

import android.os.Parcel;
import android.os.Parcelable;

public class BackupTaskScheduleTriggers implements Parcelable {
    private Boolean[] weekDays;
    private Long weeksInterval;
    private String type;
    private BackupTaskScheduleTriggersTimeSettings timeSettings;

    @Override
    public int describeContents() {
        return 0;
    }

    protected BackupTaskScheduleTriggers(final Parcel in) {
        if (in.readByte() == 0) {
            weeksInterval = null;
        } else {
            weeksInterval = in.readLong();
        }
        type = in.readString();
        timeSettings = in.readParcelable(BackupTaskScheduleTriggersTimeSettings.class.getClassLoader());
        // The Boolean array goes through Java serialization, and the cast relies on writeToParcel
        // having written a Boolean[]. A null array round-trips as null.
        weekDays = (Boolean[]) in.readSerializable();
    }

    @Override
    public void writeToParcel(final Parcel dest, int flags) {
        if (weeksInterval == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(weeksInterval);
        }
        dest.writeString(type);
        dest.writeParcelable(timeSettings, flags);
        dest.writeSerializable(weekDays);
    }

    public static final Parcelable.Creator<BackupTaskScheduleTriggers> CREATOR = new Parcelable.Creator<BackupTaskScheduleTriggers>() {
        @Override
        public BackupTaskScheduleTriggers createFromParcel(final Parcel in) {
            return new BackupTaskScheduleTriggers(in);
        }

        @Override
        public BackupTaskScheduleTriggers[] newArray(int size) {
            return new BackupTaskScheduleTriggers[size];
        }
    };
}
