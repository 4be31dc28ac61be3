/*
 * Describes one device seen by the admin API, with its owner ids, session id and last login, and
 * carries it across Parcels. The numeric ids are nullable Long in memory but travel as plain
 * longs, so a null id is written as 0 and comes back as 0, not null. The nested LastLogin is
 * written and read as its own Parcelable at the end of the record.
 */
package com.talronor.apiclient2.models.model.admin;

import android.os.Parcel;
import android.os.Parcelable;

import com.talronor.apiclient2.models.model.LastLogin;

public class AdminDevice implements Parcelable {

    private Long id;
    private String name;
    private String type;
    private Long lastLoginDate;
    private String lastLoginIp;
    private String sid;

    private Long userId;
    private Long adminUserId;
    private Long accountId;
    private LastLogin lastLogin;

    public Long getAccountId() {
        return accountId;
    }

    public LastLogin getLastLogin() {
        return lastLogin;
    }

    public Long getLastLoginDate() {
        return lastLoginDate;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSid() {
        return sid;
    }

    public Long getUserId() {
        return userId;
    }

    /**
     * Mirrors writeToParcel's order. Each readLong is autoboxed into a Long field, so after
     * unparcelling none of the five numeric fields is null.
     */
    protected AdminDevice(final Parcel in) {
        this.id =  in.readLong();
        this.name =  in.readString();
        this.type =  in.readString();
        this.lastLoginDate =  in.readLong();
        this.lastLoginIp =  in.readString();
        this.sid =  in.readString();
        this.userId =  in.readLong();
        this.adminUserId =  in.readLong();
        this.accountId =  in.readLong();
        this.lastLogin =  in.readParcelable(LastLogin.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel dest, int flags) {
        // The same null-to-0 substitution applies to the other ids below. writeLong takes a
        // primitive, so passing a null Long straight to it would unbox and throw a
        // NullPointerException.
        if(id != null) {
            dest.writeLong(id);
        } else {
            dest.writeLong(0L);
        }
        dest.writeString(name);
        dest.writeString(type);
        // the reader always reads every long, so a missing value is written as 0
        if(lastLoginDate != null) {
            dest.writeLong(lastLoginDate);
        } else {
            dest.writeLong(0L);
        }
        dest.writeString(lastLoginIp);
        dest.writeString(sid);
        if(userId != null) {
            dest.writeLong(userId);
        } else {
            dest.writeLong(0L);
        }
        if(adminUserId != null) {
            dest.writeLong(adminUserId);
        } else {
            dest.writeLong(0L);
        }
        if(accountId != null) {
            dest.writeLong(accountId);
        } else {
            dest.writeLong(0L);
        }
        // writeParcelable records the class name before the content, which is why the constructor
        // passes LastLogin's class loader when reading it back.
        dest.writeParcelable(lastLogin, flags);
    }

    public static final Parcelable.Creator<AdminDevice> CREATOR = new Parcelable.Creator<AdminDevice>() {
        @Override
        public AdminDevice createFromParcel(final Parcel in) {
            return new AdminDevice(in);
        }

        @Override
        public AdminDevice[] newArray(int size) {
            return new AdminDevice[size];
        }
    };

}
