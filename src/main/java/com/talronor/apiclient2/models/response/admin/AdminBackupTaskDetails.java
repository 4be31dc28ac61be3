/*
 * A parcelable view of one backup task's details, including schedule settings, retention and a
 * string-to-string map of databases. Its only constructor reads from a Parcel, and it follows the
 * same order as writeToParcel. Nested settings and retention travel as Parcelables, and the map
 * travels through writeMap and readHashMap. Enum fields travel by name, and nullable Boolean and
 * Long fields use a flag byte where 0 means null.
 */
package com.talronor.apiclient2.models.response.admin;

import android.os.Parcel;
import android.os.Parcelable;

import com.talronor.apiclient2.models.model.backup.GeneralBackupType;
import com.talronor.apiclient2.models.model.backup.SpecificBackupType;

import java.util.HashMap;

public class AdminBackupTaskDetails implements Parcelable {
    // Task parameters
    private GeneralBackupType type;
    private SpecificBackupType specificType;
    private String name;
    private String id;
    private Boolean encrypted;
    private Boolean active;
    private String description;
    private AdminBackupTaskScheduleSettings scheduleSettings;
    private HashMap<String, String> databases;
    private AdminBackupTaskRetention retention;
    private Long userId;
    private Long adminUserId;
    private String userHash;
    private Long accountId;

    protected AdminBackupTaskDetails(Parcel in) {
        // valueOf throws if the stored name is null or matches no constant, so the writer has to
        // have stored a real enum name.
        type = GeneralBackupType.valueOf(in.readString());
        specificType = SpecificBackupType.valueOf(in.readString());
        name = in.readString();
        id = in.readString();
        byte tmpEncrypted = in.readByte();
        // A 0 byte gives null, 1 gives true, and the writer's 2 gives false; active is decoded the
        // same way.
        encrypted = tmpEncrypted == 0 ? null : tmpEncrypted == 1;
        byte tmpActive = in.readByte();
        active = tmpActive == 0 ? null : tmpActive == 1;
        description = in.readString();
        scheduleSettings = in.readParcelable(AdminBackupTaskScheduleSettings.class.getClassLoader());
        // Reads back the map that writeMap stores; by the field's type its keys and values are
        // strings.
        databases = in.readHashMap(ClassLoader.getSystemClassLoader());
        retention = in.readParcelable(AdminBackupTaskRetention.class.getClassLoader());
        if (in.readByte() == 0) {
            userId = null;
        } else {
            userId = in.readLong();
        }
        if (in.readByte() == 0) {
            adminUserId = null;
        } else {
            adminUserId = in.readLong();
        }
        userHash = in.readString();
        if (in.readByte() == 0) {
            accountId = null;
        } else {
            accountId = in.readLong();
        }
    }

    public AdminBackupTaskScheduleSettings getScheduleSettings() {
        return scheduleSettings;
    }

    /**
     * Returns a raw HashMap, so callers must cast or accept unchecked String keys and values.
     */
    public HashMap getDatabases() {
        return databases;
    }

    public AdminBackupTaskRetention getRetention() {
        return retention;
    }

    public Boolean getEncrypted() {
        return encrypted;
    }

    /**
     * Returns a Boolean that can be null, so unboxing it straight into a boolean throws
     * NullPointerException when the flag byte was 0.
     */
    public Boolean isActive() {
        return active;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // type and specificType must be non-null here.
        dest.writeString(type.name());
        dest.writeString(specificType.name());
        dest.writeString(name);
        dest.writeString(id);
        // Null writes 0, true writes 1 and false writes 2.
        dest.writeByte((byte) (encrypted == null ? 0 : encrypted ? 1 : 2));
        dest.writeByte((byte) (active == null ? 0 : active ? 1 : 2));
        dest.writeString(description);
        dest.writeParcelable(scheduleSettings, flags);
        dest.writeMap(databases);
        dest.writeParcelable(retention, flags);
        // Writes a 0 byte for null, or a 1 byte followed by the long, which matches the reader's
        // flag check.
        if (userId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(userId);
        }
        if (adminUserId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(adminUserId);
        }
        dest.writeString(userHash);
        if (accountId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(accountId);
        }
    }

    public static final Creator<AdminBackupTaskDetails> CREATOR = new Creator<AdminBackupTaskDetails>() {
        @Override
        public AdminBackupTaskDetails createFromParcel(Parcel in) {
            return new AdminBackupTaskDetails(in);
        }

        @Override
        public AdminBackupTaskDetails[] newArray(int size) {
            return new AdminBackupTaskDetails[size];
        }
    };

    public GeneralBackupType getType() {
        return type;
    }
}
