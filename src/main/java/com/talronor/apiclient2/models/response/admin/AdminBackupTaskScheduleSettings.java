/*
 * Holds the schedule id of a backup task and carries it through a Parcel as a single string. The
 * constructor and writeToParcel each handle that one string, so the stored value is whatever
 * writeString was given, including null.
 */
package com.talronor.apiclient2.models.response.admin;

import android.os.Parcel;
import android.os.Parcelable;

public class AdminBackupTaskScheduleSettings implements Parcelable {

    private String scheduleId;


    protected AdminBackupTaskScheduleSettings(Parcel in) {
        scheduleId = in.readString();
    }

    public String getScheduleId() {
        return scheduleId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(scheduleId);
    }

    /**
     * Android rebuilds instances through this CREATOR by calling the Parcel constructor.
     */
    public static final Creator<AdminBackupTaskScheduleSettings> CREATOR = new Creator<AdminBackupTaskScheduleSettings>() {
        @Override
        public AdminBackupTaskScheduleSettings createFromParcel(Parcel in) {
            return new AdminBackupTaskScheduleSettings(in);
        }

        @Override
        public AdminBackupTaskScheduleSettings[] newArray(int size) {
            return new AdminBackupTaskScheduleSettings[size];
        }
    };
}
