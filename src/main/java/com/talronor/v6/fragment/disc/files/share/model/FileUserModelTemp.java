/*
 * Holds one person shown as a chip when sharing a file, with avatar, name, email and access level,
 * and passes that person between components as a Parcelable. equals and hashCode cover all four
 * fields, so two instances match only when every field matches.
 */
package com.talronor.v6.fragment.disc.files.share.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import access.AccessLevel;

import java.util.Objects;

public class FileUserModelTemp implements Parcelable {

    public FileUserModelTemp(Bitmap avatar, String name, String email, AccessLevel role) {
        this.avatar = avatar;
        this.name = name;
        this.email = email;
        this.role = role;
    }

    public Bitmap getAvatar() {
        return avatar;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    private Bitmap avatar;
    private String name;
    private String email;
    private AccessLevel role;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FileUserModelTemp that = (FileUserModelTemp) o;
        // The role is an enum, so == compares it fully. The other fields go through Objects.equals
        // so that nulls compare without error.
        return Objects.equals(avatar, that.avatar) && Objects.equals(name, that.name) && Objects.equals(email, that.email) && role == that.role;
    }

    @Override
    public int hashCode() {
        return Objects.hash(avatar, name, email, role);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.avatar, flags);
        dest.writeString(this.name);
        dest.writeString(this.email);
        // The role travels as its ordinal, with -1 for null. For example, the third constant goes
        // out as 2 and comes back as AccessLevel.values()[2], which relies on both sides having
        // the same enum order.
        dest.writeInt(this.role == null ? -1 : this.role.ordinal());
    }

    protected FileUserModelTemp(Parcel in) {
        // Reads the fields in the order writeToParcel wrote them: avatar, name, email, role.
        this.avatar = in.readParcelable(Bitmap.class.getClassLoader());
        this.name = in.readString();
        this.email = in.readString();
        int tmpRole = in.readInt();
        this.role = tmpRole == -1 ? null : AccessLevel.values()[tmpRole];
    }

    public static final Creator<FileUserModelTemp> CREATOR = new Creator<FileUserModelTemp>() {
        @Override
        public FileUserModelTemp createFromParcel(Parcel source) {
            return new FileUserModelTemp(source);
        }

        @Override
        public FileUserModelTemp[] newArray(int size) {
            return new FileUserModelTemp[size];
        }
    };
}
