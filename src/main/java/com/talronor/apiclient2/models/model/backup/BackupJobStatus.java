/*
 * Keeps a job's type and outcome as raw text and turns each into an enum when it is read, so a
 * missing or unrecognized value becomes UNKNOWN instead of throwing. The parcel form holds two
 * strings, type first and then outcome, and the parcel constructor reads them in that order.
 */
package com.talronor.apiclient2.models.model.backup;

import android.os.Parcel;
import android.os.Parcelable;

public class BackupJobStatus implements Parcelable {

    public static final Parcelable.Creator<BackupJobStatus> CREATOR = new Parcelable.Creator<BackupJobStatus>() {
        @Override
        public BackupJobStatus createFromParcel(Parcel source) {
            return new BackupJobStatus(source);
        }

        @Override
        public BackupJobStatus[] newArray(int size) {
            return new BackupJobStatus[size];
        }
    };
    private String outcome;

    private String type;

    protected BackupJobStatus(Parcel in) {
        this.type = in.readString();
        this.outcome = in.readString();
    }

    public BackupJobStatusOutcome getOutcome() {
        try {
            // valueOf is case-sensitive, so "success" gives success but "Success" gives UNKNOWN; a
            // null outcome throws NullPointerException, which also maps to UNKNOWN.
            return BackupJobStatusOutcome.valueOf(outcome);
        } catch (IllegalArgumentException | NullPointerException e) {
            return BackupJobStatusOutcome.UNKNOWN;
        }
    }

    public BackupJobStatusType getType() {
        try {
            return BackupJobStatusType.valueOf(type);
        } catch (IllegalArgumentException | NullPointerException e) {
            return BackupJobStatusType.UNKNOWN;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "BackupJobStatus{" +
                "type='" + type + '\'' +
                ", outcome='" + outcome + "'" +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.outcome);
    }

    /**
     * Stores the constant names, so the getters return these same constants; a null argument
     * throws NullPointerException.
     */
    public BackupJobStatus(BackupJobStatusType type, BackupJobStatusOutcome outcome) {
        this.type = type.name();
        this.outcome = outcome.name();
    }
}
