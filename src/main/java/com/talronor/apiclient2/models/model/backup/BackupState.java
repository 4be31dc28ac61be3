/*
 * Snapshot of a backup made of the job status plus the last and next backup times, which are kept
 * as text and parsed to Date by GenericDateUtil on every getter call. The parcel form writes the
 * nested status first and then the two time strings, and the parcel constructor must read them in
 * that same order.
 */
package com.talronor.apiclient2.models.model.backup;

import android.os.Parcel;
import android.os.Parcelable;

import com.talronor.apiclient2.models.model.GenericDateUtil;

import java.util.Date;

public class BackupState implements Parcelable {

    private String lastBackupTime;

    private String nextBackupTime;

    private BackupJobStatus status;

    /**
     * The times stay null when an object is built this way, since only the parcel constructor
     * assigns them.
     */
    public BackupState(BackupJobStatus status) {
        this.status = status;
    }

    public Date getLastBackupTime() {
        return GenericDateUtil.parseDate(lastBackupTime);
    }


    public Date getNextBackupTime() {
        return GenericDateUtil.parseDate(nextBackupTime);
    }

    public BackupJobStatus getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "BackupState{" +
                "status=" + status +
                ", lastBackupTime='" + lastBackupTime + '\'' +
                ", nextBackupTime='" + nextBackupTime + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records the class name so that the reading side can find
        // BackupJobStatus.CREATOR.
        dest.writeParcelable(this.status, flags);
        dest.writeString(this.lastBackupTime);
        dest.writeString(this.nextBackupTime);
    }

    protected BackupState(Parcel in) {
        // Passes the class loader that holds BackupJobStatus so that the recorded class name can
        // be resolved.
        this.status = in.readParcelable(BackupJobStatus.class.getClassLoader());
        this.lastBackupTime = in.readString();
        this.nextBackupTime = in.readString();
    }

    public static final Parcelable.Creator<BackupState> CREATOR = new Parcelable.Creator<BackupState>() {
        @Override
        public BackupState createFromParcel(Parcel source) {
            return new BackupState(source);
        }

        @Override
        public BackupState[] newArray(int size) {
            return new BackupState[size];
        }
    };
}
