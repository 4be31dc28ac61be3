/*
 * Holds the time window of a backup trigger as four strings, including the interval in minutes,
 * and passes them across Parcels unchanged. Read and write follow the same four-field order. No
 * value is parsed or validated here, and null strings survive the round trip.
 */
package com.talronor.apiclient2.models.model.admin;

import android.os.Parcel;
import android.os.Parcelable;

public class BackupTaskScheduleTriggersTimeSettings implements Parcelable {
    private String beginTime;
    private String endTime;
    private String intervalMinutes;
    private String type;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the four strings in the exact order writeToParcel writes them; inserting a field on
     * one side only would swap the values, for example endTime landing in beginTime.
     */
    protected BackupTaskScheduleTriggersTimeSettings(final Parcel in) {
        beginTime = in.readString();
        endTime = in.readString();
        intervalMinutes = in.readString();
        type = in.readString();

    }

    @Override
    public void writeToParcel(final Parcel dest, int flags) {
        dest.writeString(beginTime);
        dest.writeString(endTime);
        dest.writeString(intervalMinutes);
        dest.writeString(type);

    }

    public static final Parcelable.Creator<BackupTaskScheduleTriggersTimeSettings> CREATOR = new Parcelable.Creator<BackupTaskScheduleTriggersTimeSettings>() {
        @Override
        public BackupTaskScheduleTriggersTimeSettings createFromParcel(final Parcel in) {
            return new BackupTaskScheduleTriggersTimeSettings(in);
        }

        @Override
        public BackupTaskScheduleTriggersTimeSettings[] newArray(int size) {
            return new BackupTaskScheduleTriggersTimeSettings[size];
        }
    };
}
