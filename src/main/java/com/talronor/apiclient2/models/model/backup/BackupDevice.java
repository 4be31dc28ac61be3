package com.talronor.apiclient2.models.model.backup;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * The device a backup task runs on: its id and name. Two devices with the same id and name are
 * equal, so a task list yields each device once.
 */
public class BackupDevice implements Parcelable {
    public static final Parcelable.Creator<BackupDevice> CREATOR = new Parcelable.Creator<BackupDevice>() {
        @Override
        public BackupDevice createFromParcel(Parcel source) {
            return new BackupDevice(source);
        }

        @Override
        public BackupDevice[] newArray(int size) {
            return new BackupDevice[size];
        }
    };

    private String id;
    private String name;

    public BackupDevice(BackupDevice device) {
        this.id = device.id;
        this.name = device.name;
    }

    protected BackupDevice(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BackupDevice)) return false;
        BackupDevice that = (BackupDevice) o;
        return Objects.equals(id, that.id) && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public String toString() {
        return "BackupDevice{id='" + id + "', name='" + name + "'}";
    }
}
