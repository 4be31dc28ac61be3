/*
 * Mutable, Parcelable tag with an int id and a name. Besides the Parcel path, a tag can be made
 * empty or from a name alone. The setters let either field be filled in later, and toString prints
 * both.
 */
package com.talronor.apiclient2.models.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FileTag implements Parcelable {
    public static final Creator<FileTag> CREATOR = new Creator<FileTag>() {
        @Override
        public FileTag createFromParcel(Parcel in) {
            return new FileTag(in);
        }

        @Override
        public FileTag[] newArray(int size) {
            return new FileTag[size];
        }
    };
    private int id;
    private String name;

    /**
     * Leaves id at 0 and name at null until the setters are called.
     */
    public FileTag() {
    }

    /**
     * id is set to 0, the same as an unassigned int, so a tag made from a name alone carries id 0
     * until setId changes it.
     */
    public FileTag(String name) {
        this.id = 0;
        this.name = name;
    }

    protected FileTag(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "FileTag{id=" + id + ", name='" + name + "'}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id before name, the order the Parcel constructor reads them in.
        dest.writeInt(id);
        dest.writeString(name);
    }
}
