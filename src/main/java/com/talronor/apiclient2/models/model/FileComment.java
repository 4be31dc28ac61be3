/*
 * Parcelable comment on a file: an int id, its text, the author's name and hash, a creation date
 * and a mine flag. After an instance is rebuilt from a Parcel, only mine can change, through
 * setMine. The Parcel constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.talronor.apiclient2.models.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class FileComment implements Parcelable {
    public static final Creator<FileComment> CREATOR = new Creator<FileComment>() {
        @Override
        public FileComment createFromParcel(Parcel in) {
            return new FileComment(in);
        }

        @Override
        public FileComment[] newArray(int size) {
            return new FileComment[size];
        }
    };
    private int id;
    private String content;
    private String userName;
    private String userHash;
    private Date creationDate;
    private boolean mine;

    protected FileComment(Parcel in) {
        id = in.readInt();
        content = in.readString();
        userName = in.readString();
        userHash = in.readString();
        // A null date travels as the value -1 and is restored as null. Any other value is treated
        // as milliseconds since the epoch.
        long time = in.readLong();
        creationDate = time != -1 ? new Date(time) : null;
        // mine is packed as a single byte, 1 or 0, and any nonzero byte reads back as true.
        mine = in.readByte() != 0;
    }

    public String getContent() {
        return content;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public int getId() {
        return id;
    }

    public String getUserHash() {
        return userHash;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isMine() {
        return mine;
    }

    public void setMine(boolean value) {
        this.mine = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(content);
        dest.writeString(userName);
        dest.writeString(userHash);
        dest.writeLong(creationDate != null ? creationDate.getTime() : -1 );
        dest.writeByte((byte) (mine ? 1 : 0));
    }
}
