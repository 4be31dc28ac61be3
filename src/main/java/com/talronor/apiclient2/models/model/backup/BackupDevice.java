package com.talronor.apiclient2.models.model.backup;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * The device a backup task runs on.
 */
public class BackupDevice implements Parcelable {

    private String id;
    private String name;

    public BackupDevice(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public BackupDevice(BackupDevice other) {
        this(other.id, other.name);
    }

    protected BackupDevice(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BackupDevice && Objects.equals(id, ((BackupDevice) o).id) && Objects.equals(name, ((BackupDevice) o).name);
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

    public static final Creator<BackupDevice> CREATOR = new Creator<BackupDevice>() {
        @Override
        public BackupDevice createFromParcel(Parcel in) {
            return new BackupDevice(in);
        }

        @Override
        public BackupDevice[] newArray(int size) {
            return new BackupDevice[size];
        }
    };
}
