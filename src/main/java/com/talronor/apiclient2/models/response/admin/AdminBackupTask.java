/*
 * A mutable model of an admin backup task that Android can pass between components in a Parcel.
 * The Parcel constructor must read fields in exactly the order writeToParcel writes them, so a
 * field added to one must be added at the same position in the other. The type and specificType
 * fields travel as enum names and are rebuilt with valueOf, so both must be non-null before
 * writing. Nullable Boolean, Long and Date fields each get a leading flag byte, where 0 means
 * null. The copy constructor and hasAnyField work from the same set of fields.
 */
package com.talronor.apiclient2.models.response.admin;

import android.os.Parcel;
import android.os.Parcelable;

import com.talronor.apiclient2.models.model.backup.BackupDevice;
import com.talronor.apiclient2.models.model.backup.BackupState;
import com.talronor.apiclient2.models.model.backup.GeneralBackupType;
import com.talronor.apiclient2.models.model.backup.SpecificBackupType;

import java.util.Date;

public class AdminBackupTask implements Parcelable {
    // Task parameters
    private GeneralBackupType type;
    private SpecificBackupType specificType;
    private String name;
    private String id;
    private BackupState state;
    private Boolean archival;
    private BackupDevice device;
    private Long userId;
    private Long adminUserId;
    private String userHash;
    private Long accountId;
    private Date filterDate;
    private Date filterDate2;
    private String filterEmail;

    /**
     * Mirrors writeToParcel step by step; a read taken out of order would shift every later field
     * onto the wrong bytes.
     */
    protected AdminBackupTask(Parcel in) {
        type = GeneralBackupType.valueOf(in.readString());
        specificType = SpecificBackupType.valueOf(in.readString());
        name = in.readString();
        id = in.readString();
        state = in.readParcelable(BackupState.class.getClassLoader());
        byte tmpArchival = in.readByte();
        // A 0 byte gives null, 1 gives true, and any other byte (the writer uses 2) gives false;
        // for example, archival = false is written as 2 and read back as false.
        archival = tmpArchival == 0 ? null : tmpArchival == 1;
        device = in.readParcelable(BackupDevice.class.getClassLoader());
        // A flag byte of 0 means no long follows; any other value means the next long is the user
        // id.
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
        // userHash is read between the adminUserId and accountId slots because the writer puts it
        // there.
        userHash = in.readString();
        if (in.readByte() == 0) {
            accountId = null;
        } else {
            accountId = in.readLong();
        }
        // Each filter date is preceded by a flag byte; 0 means null and no long follows.
        filterDate = in.readByte() == 0 ? null : new Date(in.readLong());
        filterDate2 = in.readByte() == 0 ? null : new Date(in.readLong());
        filterEmail = in.readString();
    }

    /**
     * Copies each field through its getter, and the getters return the fields themselves, so the
     * new task shares the same state, device and Date objects as the source.
     */
    public AdminBackupTask(AdminBackupTask task){
        this.type = task.getType();
        this.specificType = task.getSpecificType();
        this.name = task.getName();
        this.id = task.getId();
        this.state = task.getState();
        this.archival = task.getArchival();
        this.device = task.getDevice();
        this.userId = task.getUserId();
        this.adminUserId = task.getAdminUserId();
        this.userHash = task.getUserHash();
        this.accountId = task.getAccountId();
        this.filterDate = task.getFilterDate();
        this.filterDate2 = task.getFilterDate2();
        this.filterEmail = task.getFilterEmail();
    }
    /**
     * Leaves every field null, so hasAnyField returns false until a setter is called.
     */
    public AdminBackupTask() {

    }

    public void setType(GeneralBackupType type) {
        this.type = type;
    }

    public GeneralBackupType getType() {
        return type;
    }

    public SpecificBackupType getSpecificType() {
        return specificType;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public BackupState getState() {
        return state;
    }

    public Boolean getArchival() {
        return archival;
    }

    public BackupDevice getDevice() {
        return device;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getAdminUserId() {
        return adminUserId;
    }

    public String getUserHash() {
        return userHash;
    }

    public Long getAccountId() {
        return accountId;
    }

    public Date getFilterDate() {
        return filterDate;
    }

    public Date getFilterDate2() {
        return filterDate2;
    }

    public String getFilterEmail() {
        return filterEmail;
    }

    //setters
    public void setDevice(BackupDevice device) {
        this.device = device;
    }

    public void setState(BackupState state) {
        this.state = state;
    }

    /**
     * True as soon as one of the fourteen fields is non-null; for example, a task with only
     * filterEmail set returns true, and a freshly built empty task returns false.
     */
    public boolean hasAnyField() {
        return type != null ||
                specificType != null ||
                name != null ||
                id != null ||
                state != null ||
                archival != null ||
                device != null ||
                userId != null ||
                adminUserId != null ||
                userHash != null ||
                accountId != null ||
                filterDate != null ||
                filterDate2 != null ||
                filterEmail != null;
    }

    public void setUserHash(String userHash) {
        this.userHash = userHash;
    }

    @Override
    public String toString() {
        // Leaves out filterDate, filterDate2 and filterEmail, so two tasks that differ only in
        // those fields print the same.
        return "AdminBackupTask{" +
                "type=" + type +
                ", specificType=" + specificType +
                ", name='" + name + '\'' +
                ", id='" + id + '\'' +
                ", state=" + state +
                ", archival=" + archival +
                ", device=" + device +
                ", userId=" + userId +
                ", adminUserId=" + adminUserId +
                ", userHash='" + userHash + '\'' +
                ", accountId=" + accountId +
                '}';
    }

    public void setFilterDate(Date filterDate) {
        this.filterDate = filterDate;
    }

    public void setFilterDate2(Date filterDate2) {
        this.filterDate2 = filterDate2;
    }

    public void setFilterEmail(String filterEmail) {
        this.filterEmail = filterEmail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Calling name() on a null type or specificType throws NullPointerException, so both must
        // be set before the task is parceled.
        dest.writeString(type.name());
        dest.writeString(specificType.name());
        dest.writeString(name);
        dest.writeString(id);
        dest.writeParcelable(state, flags);
        // archival, userId, adminUserId and accountId may be null; null is marked by a 0 byte.
        dest.writeByte((byte) (archival == null ? 0 : archival ? 1 : 2));
        dest.writeParcelable(device, flags);
        dest.writeByte((byte) (userId == null ? 0 : 1));
        if (userId != null) dest.writeLong(userId);
        dest.writeByte((byte) (adminUserId == null ? 0 : 1));
        if (adminUserId != null) dest.writeLong(adminUserId);
        dest.writeString(userHash);
        dest.writeByte((byte) (accountId == null ? 0 : 1));
        if (accountId != null) dest.writeLong(accountId);
        // A null filter date writes only its 0 flag byte for that slot.
        dest.writeByte((byte) (filterDate == null ? 0 : 1));
        // Only the millisecond value is written, and the reader builds a new Date from it, so the
        // rebuilt task holds a separate Date with the same time.
        if (filterDate != null) dest.writeLong(filterDate.getTime());
        dest.writeByte((byte) (filterDate2 == null ? 0 : 1));
        if (filterDate2 != null) dest.writeLong(filterDate2.getTime());
        dest.writeString(filterEmail);
    }

    /**
     * Android uses this static CREATOR field to rebuild tasks from a Parcel; newArray returns an
     * array of the given size with every slot null.
     */
    public static final Creator<AdminBackupTask> CREATOR = new Creator<AdminBackupTask>() {
        @Override
        public AdminBackupTask createFromParcel(Parcel in) {
            return new AdminBackupTask(in);
        }

        @Override
        public AdminBackupTask[] newArray(int size) {
            return new AdminBackupTask[size];
        }
    };
}
