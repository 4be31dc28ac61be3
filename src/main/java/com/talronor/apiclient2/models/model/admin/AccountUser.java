/*
 * Holds one user record of an account for the admin views and carries it between Android
 * components as a Parcel. The fields are read-only through getters. The Parcel constructor and
 * writeToParcel must walk the same fields in the same order, since Parcel data carries no field
 * names. getDisplayName is the only derived value: it picks the best available label from name,
 * surname and login.
 */
package com.talronor.apiclient2.models.model.admin;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountUser implements Parcelable {
    private String name;
    private String surname;
    private String userHash;
    private long id;
    private long accountId;

    private String login;
    private String email;
    private long quota;

    private boolean isSharingOutside;

    private long status;
    private long diskUsage;
    private long lastLoginDate;
    private long groupsMemberCount;

    private boolean allowRemoteAccess;
    private boolean accessible;

    private Boolean isAdmin;
    private String clientName;

    public long getDiskUsage() {
        return diskUsage;
    }

    /**
     * Falls back step by step. For name "Ann" and surname "Lee" it returns "Ann Lee". With surname
     * null it returns "Ann". With name null it returns the login even if a surname is set. With
     * all three null it returns an empty string, so callers never get null from this method.
     */
    public String getDisplayName() {
        return (surname != null && name != null) ?
                String.format("%s %s", name, surname) :
                name != null ?
                        name :
                        login != null ?
                                login :
                                "";
    }

    public String getEmail() {
        return email;
    }

    public long getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getLastLoginDate() {
        return lastLoginDate;
    }

    public String getLogin() {
        return login;
    }

    public String getName() {
        return name;
    }

    public long getQuota() {
        return quota;
    }

    public long getStatus() {
        return status;
    }

    public String getSurname() {
        return surname;
    }

    public String getUserHash() {
        return userHash;
    }

    public Boolean getIsAdmin() {
        return isAdmin;
    }

    public boolean getIsSharingOutside() {
        return isSharingOutside;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field must be done in both places, or every later value is read from the wrong position.
     */
    protected AccountUser(final Parcel in) {
        name = in.readString();
        surname = in.readString();
        userHash = in.readString();
        id = in.readLong();
        accountId = in.readLong();

        login = in.readString();
        email = in.readString();
        quota = in.readLong();

        isSharingOutside = in.readByte() != 0;
        status = in.readLong();
        diskUsage = in.readLong();
        lastLoginDate = in.readLong();
        groupsMemberCount = in.readLong();

        allowRemoteAccess = in.readByte() != 0;
        accessible = in.readByte() != 0;
        // isAdmin is a nullable Boolean in memory but comes back here as plain true or false. A
        // null written out returns as false.
        isAdmin = in.readByte() != 0;
        clientName = in.readString(); //may be null

    }

    @Override
    public void writeToParcel(final Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(surname);
        dest.writeString(userHash);
        dest.writeLong(id);
        dest.writeLong(accountId);

        dest.writeString(login);
        dest.writeString(email);
        dest.writeLong(quota);

        dest.writeInt(isSharingOutside ? 1 : 0);
        dest.writeLong(status);
        dest.writeLong(diskUsage);
        dest.writeLong(lastLoginDate);
        dest.writeLong(groupsMemberCount);

        dest.writeInt(allowRemoteAccess ? 1 : 0);
        dest.writeInt(accessible ? 1 : 0);
        // always written, since the reader always reads this flag
        dest.writeInt(isAdmin != null && isAdmin ? 1 : 0);
        dest.writeString(clientName); //may be null
    }

    /**
     * Used by Android to rebuild AccountUser instances and arrays from a Parcel. The class's only
     * constructor reads a Parcel, so this is the path that fills the fields.
     */
    public static final Parcelable.Creator<AccountUser> CREATOR = new Parcelable.Creator<AccountUser>() {
        @Override
        public AccountUser createFromParcel(final Parcel in) {
            return new AccountUser(in);
        }

        @Override
        public AccountUser[] newArray(int size) {
            return new AccountUser[size];
        }
    };
}
