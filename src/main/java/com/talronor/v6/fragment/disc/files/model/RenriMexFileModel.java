/*
 * Shared-by-me file entry. fromResponse copies a SharedByMeFileResponse into it, FileLocalModel
 * can wrap it as sharedByMe, and it travels between components as a Parcelable. It has no setters,
 * so every field is fixed by the private constructor or the Parcel constructor. writeToParcel and
 * the Parcel constructor must keep the same field order; they write null dates as -1 and the
 * nullable backupTaskRemoved as a byte with three values.
 */
package com.talronor.v6.fragment.disc.files.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.files.model.FileItem;

import com.talronor.apiclient2.models.model.FileTag;
import com.talronor.apiclient2.models.model.shared.ActiveSharings;
import com.talronor.apiclient2.models.model.shared.RenriMexDetails;
import com.talronor.apiclient2.models.response.SharedByMeFileResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RenriMexFileModel implements FileItem, Parcelable {
    /**
     * Server file id, returned by both getId and identify.
     */
    private long id;
    private String name;
    private boolean folder;
    private long size;
    private boolean encrypted;
    private boolean damaged;
    private Date modDate;
    private Date addDate;
    private long revision;
    private String origin;
    private boolean favorite;
    /**
     * Stored as a plain string and parceled, with no getter.
     */
    private String type;
    /**
     * Raw list whose elements the Parcel constructor reads with RenriMexDetails' class loader.
     */
    private List sharingDetails;
    private long categoryId;
    private List tags;
    /**
     * Boxed, so it can be null; null counts as not removed in both getters.
     */
    private Boolean backupTaskRemoved;
    private boolean shared;
    private ActiveSharings activeSharings;
    public static final Parcelable.Creator<RenriMexFileModel> CREATOR = new Parcelable.Creator<RenriMexFileModel>() {
        @Override
        public RenriMexFileModel createFromParcel(Parcel in) {
            return new RenriMexFileModel(in);
        }

        @Override
        public RenriMexFileModel[] newArray(int size) {
            return new RenriMexFileModel[size];
        }
    };

    /**
     * Stores references as given, without copying lists or dates; fromResponse makes the list
     * copies. backupTaskRemoved arrives as a primitive, so objects built here never hold null for
     * it.
     */
    private RenriMexFileModel(long id, String name, boolean folder, long size, boolean encrypted, boolean damaged, Date moddate, Date adddate, long revision, String origin, boolean favorite, String type, List<RenriMexDetails> sharingDetails, long categoryId, List<FileTag> tags, boolean backupTaskRemoved, boolean isShared, ActiveSharings activeSharings) {
        this.id = id;
        this.name = name;
        this.folder = folder;
        this.size = size;
        this.encrypted = encrypted;
        this.damaged = damaged;
        this.modDate = moddate;
        this.addDate = adddate;
        this.revision = revision;
        this.origin = origin;
        this.favorite = favorite;
        this.type = type;
        this.sharingDetails = sharingDetails;
        this.categoryId = categoryId;
        this.tags = tags;
        this.backupTaskRemoved = backupTaskRemoved;
        this.shared = isShared;
        this.activeSharings = activeSharings;
    }

    /**
     * Copies the RenriMex details and tags into new ArrayLists, so later changes to the response's
     * lists do not reach this model; dates and activeSharings are kept by reference.
     */
    public static RenriMexFileModel fromResponse(SharedByMeFileResponse resp) {
        return new RenriMexFileModel(resp.getFileId(), resp.getName(), resp.isFolder(), resp.getSize(), resp.isEncrypted(), resp.isDamaged(), resp.getModificationDate(), resp.getCreationDate(), resp.getRevision(), resp.getOrigin(), resp.isFavorite(), resp.getType(), new ArrayList(resp.getRenriMex()), resp.getCategoryId(), new ArrayList(resp.getTags()), resp.isBackupTaskRemoved(), resp.isBelongsToBackup(), resp.getActiveSharings());
    }

    /**
     * For every value, null included, this is the opposite of isBackupTaskRemoved.
     */
    public boolean isNotBackupTaskRemoved() {
        return this.backupTaskRemoved == null || !this.backupTaskRemoved;
    }

    public ActiveSharings getActiveSharings() {
        return this.activeSharings;
    }

    public boolean isBackupTaskRemoved() {
        return this.backupTaskRemoved != null && this.backupTaskRemoved;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isShared() {
        return this.shared;
    }

    public long getCategoryId() {
        return this.categoryId;
    }

    @Override
    public Long getRevision() {
        return this.revision;
    }

    public Date getAddDate() {
        return this.addDate;
    }

    public long getId() {
        return this.id;
    }

    @Override
    public boolean isFolder() {
        return this.folder;
    }

    public Date getModDate() {
        return this.modDate;
    }

    public String getName() {
        return this.name;
    }

    public String getOrigin() {
        return this.origin;
    }

    /**
     * Always returns null.
     */
    public Long getOptionalId() {
        return null;
    }

    public List getSharingDetails() {
        return this.sharingDetails;
    }

    public long getSize() {
        return this.size;
    }

    public List getTags() {
        return this.tags;
    }

    /**
     * FileItem identity, the same value getId returns.
     */
    @Override
    public Long identify() {
        return this.id;
    }

    public boolean isDamaged() {
        return this.damaged;
    }

    /**
     * The field order must match the Parcel constructor. Null dates become -1 rather than 0, so a
     * date exactly at epoch 0 survives the round trip; the lists go through writeList, so their
     * elements must be types a Parcel can write.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeByte((byte) (this.folder ? 1 : 0));
        dest.writeLong(this.size);
        dest.writeByte((byte) (this.encrypted ? 1 : 0));
        dest.writeByte((byte) (this.damaged ? 1 : 0));
        dest.writeLong(this.modDate != null ? this.modDate.getTime() : -1L);
        dest.writeLong(this.addDate != null ? this.addDate.getTime() : -1L);
        dest.writeLong(this.revision);
        dest.writeString(this.origin);
        dest.writeByte((byte) (this.favorite ? 1 : 0));
        dest.writeString(this.type);
        dest.writeList(this.sharingDetails);
        dest.writeLong(this.categoryId);
        dest.writeList(this.tags);
        // shared is a plain boolean, so one byte is enough; the nullable backup flag below needs
        // three values.
        dest.writeByte((byte) (this.shared ? 1 : 0));
        // 0 = null, 1 = true, 2 = false
        if (this.backupTaskRemoved == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) (this.backupTaskRemoved ? 1 : 2));
        }

        dest.writeParcelable(this.activeSharings, flags);
    }

    public boolean isEncrypted() {
        return this.encrypted;
    }

    public boolean isFavorite() {
        return this.favorite;
    }

    /**
     * Mirrors writeToParcel field by field; each list is filled into a fresh ArrayList, so
     * sharingDetails and tags are non-null after unparceling.
     */
    protected RenriMexFileModel(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.folder = in.readByte() != 0;
        this.size = in.readLong();
        this.encrypted = in.readByte() != 0;
        this.damaged = in.readByte() != 0;
        long modTime = in.readLong();
        // -1 marks a null date, matching the writer; any other value, 0 included, becomes a Date.
        this.modDate = modTime == -1L ? null : new Date(modTime);
        long addTime = in.readLong();
        this.addDate = addTime == -1L ? null : new Date(addTime);
        this.revision = in.readLong();
        this.origin = in.readString();
        this.favorite = in.readByte() != 0;
        this.type = in.readString();
        this.sharingDetails = new ArrayList();
        // The element class loaders of RenriMexDetails and FileTag let Parcelable elements be
        // rebuilt.
        in.readList(this.sharingDetails, RenriMexDetails.class.getClassLoader());
        this.categoryId = in.readLong();
        this.tags = new ArrayList();
        in.readList(this.tags, FileTag.class.getClassLoader());
        this.shared = in.readByte() != 0;
        byte backupTaskRemovedByte = in.readByte();
        // 0 restores null, 1 gives true, and any other byte gives false.
        this.backupTaskRemoved = backupTaskRemovedByte == 0 ? null : backupTaskRemovedByte == 1;
        this.activeSharings = in.readParcelable(ActiveSharings.class.getClassLoader());
    }

}
