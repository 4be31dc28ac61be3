/*
 * Holds one file or folder that another user shared with the current user, exposes it to list code
 * through FileItem, and lets it travel between Android components as a Parcelable. Instances come
 * either from fromResponse, which copies the values of a SharedForMeFileResponse, or from CREATOR,
 * which rebuilds one from a Parcel. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order and with the same encoding, because Parcel data carries no field names.
 */
package com.talronor.v6.fragment.disc.files.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.files.model.FileItem;

import com.talronor.apiclient2.models.model.FileTag;
import com.talronor.apiclient2.models.model.shared.SharedForMeDetails;
import com.talronor.apiclient2.models.response.SharedForMeFileResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SharedForMeFileModel implements FileItem, Parcelable {

    private long fileId;
    private String name;
    private boolean folder;
    private long size;
    private boolean encrypted;
    private boolean damaged;
    private Date modificationDate;
    private Date creationDate;
    private long revision;
    private String origin;
    private boolean favorite;
    private String type;
    private SharedForMeDetails sharedWithMe;
    private boolean belongsToBackup;
    private long categoryId;
    /**
     * Raw list of FileTag entries; the parcel reader rebuilds it as a fresh ArrayList.
     */
    private List tags;
    private boolean writePrivilege;
    /**
     * Three states. Null counts as not removed in both backup-task checks. From fromResponse it is
     * always true or false; only a parcel byte of 0 makes it null.
     */
    private Boolean backupTaskRemoved;
    /**
     * Only written to and read from the parcel; a model built by fromResponse keeps the default 0.
     */
    private long parcelId;

    /**
     * Copies the tag list into a new ArrayList, so later changes to the response's list do not
     * reach this model. The other objects, such as the dates and sharedWithMe, are passed as
     * returned and stay shared with the response.
     */
    public static SharedForMeFileModel fromResponse(SharedForMeFileResponse response) {
        return new SharedForMeFileModel(
                response.getFileId(),
                response.getName(),
                response.isFolder(),
                response.getSize(),
                response.isEncrypted(),
                response.isDamaged(),
                response.getModificationDate(),
                response.getCreationDate(),
                response.getRevision(),
                response.getOrigin(),
                response.isFavorite(),
                response.getType(),
                response.getSharedWithMe(),
                response.isWritePrivilege(),
                response.getCategoryId(),
                new ArrayList(response.getTags()),
                response.getBackupTaskRemoved(),
                response.getBelongsToBackup()
        );
    }

    /**
     * Because null is treated as not removed, these two checks give opposite answers for every
     * value, null included.
     */
    public boolean isBackupTaskNotRemoved() { return backupTaskRemoved == null || !backupTaskRemoved; }
    public boolean isBackupTaskRemoved() { return backupTaskRemoved != null && backupTaskRemoved; }
    public boolean isBelongsToBackup() { return belongsToBackup; }

    private SharedForMeFileModel(long fileId,
                                 String name,
                                 boolean folder,
                                 long size,
                                 boolean encrypted,
                                 boolean damaged,
                                 Date modificationDate,
                                 Date creationDate,
                                 long revision,
                                 String origin,
                                 boolean favorite,
                                 String type,
                                 SharedForMeDetails sharedWithMe,
                                 boolean writePrivilege,
                                 long categoryId,
                                 List tags,
                                 boolean backupTaskRemoved,
                                 boolean belongsToBackup  )
    {
        this.fileId = fileId;
        this.name = name;
        this.folder = folder;
        this.size = size;
        this.encrypted = encrypted;
        this.damaged = damaged;
        this.modificationDate = modificationDate;
        this.creationDate = creationDate;
        this.revision = revision;
        this.origin = origin;
        this.favorite = favorite;
        this.type = type;
        this.sharedWithMe = sharedWithMe;
        this.writePrivilege = writePrivilege;
        this.categoryId = categoryId;
        this.tags = tags;
        this.backupTaskRemoved = backupTaskRemoved;
        this.belongsToBackup = belongsToBackup;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    /**
     * Boxes the primitive revision to fit FileItem's Long return type, so the result is never
     * null.
     */
    @Override
    public Long getRevision() {
        return revision;
    }

    /**
     * Goes through identify, so both accessors always give the same id.
     */
    public long getFileId() {
        return identify();
    }

    public Date getModificationDate() {
        return modificationDate;
    }

    @Override
    public boolean isFolder() {
        return folder;
    }

    public String getName() {
        return name;
    }

    public String getOrigin() {
        return origin;
    }

    public SharedForMeDetails getSharedWithMe() {
        return sharedWithMe;
    }

    public long getSize() {
        return size;
    }

    public List getTags() {
        return tags;
    }

    /**
     * FileItem identifies this entry by the server file id.
     */
    @Override
    public Long identify() {
        return fileId;
    }

    public boolean isDamaged() {
        return damaged;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public boolean isFavorite() {
        return favorite;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format, and the Parcel constructor reads in exactly
        // this sequence. Adding, removing or reordering a field needs the same change there.
        dest.writeLong(this.fileId);
        dest.writeString(this.name);
        // Each boolean goes out as one byte, 1 or 0. The reader treats any non-zero byte as true.
        dest.writeByte(folder ? (byte) 1 : (byte) 0);
        dest.writeLong(this.size);
        dest.writeByte(encrypted ? (byte) 1 : (byte) 0);
        dest.writeByte(damaged ? (byte) 1 : (byte) 0);
        // A null date is written as -1 and read back as null. For example, a Date of 1000 ms goes
        // out as 1000 and comes back as new Date(1000).
        dest.writeLong(this.modificationDate != null ? this.modificationDate.getTime() : -1);
        dest.writeLong(this.creationDate != null ? this.creationDate.getTime() : -1);
        dest.writeLong(this.revision);
        dest.writeString(this.origin);
        dest.writeByte(favorite ? (byte) 1 : (byte) 0);
        dest.writeString(this.type);
        // Nested parcelable; the reader passes SharedForMeDetails' class loader so it can recreate
        // it.
        dest.writeParcelable(this.sharedWithMe, flags);
        dest.writeByte(belongsToBackup ? (byte) 1 : (byte) 0);
        // 0 = null, 1 = true, 2 = false
        dest.writeByte(backupTaskRemoved == null ? (byte) 0 : (backupTaskRemoved ? (byte) 1 : (byte) 2));
        dest.writeLong(this.parcelId);
        dest.writeByte(writePrivilege ? (byte) 1 : (byte) 0);
        dest.writeLong(this.categoryId);
        // writeList stores each tag so that readList can rebuild the tags with FileTag's class
        // loader.
        dest.writeList(tags);
    }

    public boolean isWritePrivilege() {
        return writePrivilege;
    }

    /**
     * Mirrors writeToParcel step for step. CREATOR is the only caller here.
     */
    protected SharedForMeFileModel(Parcel in) {
        this.fileId = in.readLong();
        this.name = in.readString();
        this.folder = in.readByte() != 0;
        this.size = in.readLong();
        this.encrypted = in.readByte() != 0;
        this.damaged = in.readByte() != 0;
        long tmpModificationDate = in.readLong();
        this.modificationDate = tmpModificationDate == -1 ? null : new Date(tmpModificationDate);
        long tmpCreationDate = in.readLong();
        this.creationDate = tmpCreationDate == -1 ? null : new Date(tmpCreationDate);
        this.revision = in.readLong();
        this.origin = in.readString();
        this.favorite = in.readByte() != 0;
        this.type = in.readString();
        this.sharedWithMe = in.readParcelable(SharedForMeDetails.class.getClassLoader());
        this.belongsToBackup = in.readByte() != 0;
        byte tmpBackupTaskRemoved = in.readByte();
        // Decodes the three-state byte: 0 gives null, 1 gives true, and 2 or any other value gives
        // false.
        this.backupTaskRemoved = tmpBackupTaskRemoved == 0 ? null : tmpBackupTaskRemoved == 1;
        this.parcelId = in.readLong();
        this.writePrivilege = in.readByte() != 0;
        this.categoryId = in.readLong();
        // The list must exist before readList, which appends into it.
        this.tags = new ArrayList();
        in.readList(this.tags, FileTag.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to unparcel the class. newArray serves typed
     * array creation.
     */
    public static final Creator<SharedForMeFileModel> CREATOR = new Creator<SharedForMeFileModel>() {
        @Override
        public SharedForMeFileModel createFromParcel(Parcel source) {
            return new SharedForMeFileModel(source);
        }

        @Override
        public SharedForMeFileModel[] newArray(int size) {
            return new SharedForMeFileModel[size];
        }
    };
}
