/*
 * Describes a group by its id, name, owner id and member user ids, with final fields set only by
 * the parcel constructor. writeToParcel and that constructor must keep the same order: group id,
 * name, owner id, then the list.
 */
package com.talronor.apiclient2.models.model.admin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class UserGroup implements Parcelable {

    public static final Parcelable.Creator<UserGroup> CREATOR = new Parcelable.Creator<UserGroup>() {
        @Override
        public UserGroup createFromParcel(Parcel source) {
            return new UserGroup(source);
        }

        @Override
        public UserGroup[] newArray(int size) {
            return new UserGroup[size];
        }
    };
    private final long groupId;
    private final String name;
    private final long ownerId;
    private final List<Long> users;

    protected UserGroup(Parcel in) {
        this.groupId = in.readLong();
        this.name = in.readString();
        this.ownerId = in.readLong();
        // readList fills a list it is given rather than returning one, so the list must exist
        // before the call.
        this.users = new ArrayList<Long>();
        in.readList(this.users, null);
    }

    public long getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public long getOwnerId() {
        return ownerId;
    }

    /**
     * Returns the internal list itself, so a caller that changes it also changes this group.
     */
    public List<Long> getUsers() {
        return users;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.groupId);
        dest.writeString(this.name);
        dest.writeLong(this.ownerId);
        dest.writeList(this.users);
    }
}
