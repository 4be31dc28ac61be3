/*
 * Client-side file or folder record built from a server FileModel, another FileLocalModel, a
 * shared-with-me or shared-by-me model, or plain values, and passed between Android components as
 * a Parcelable. The public constructors derive the extension from the name through FileTypeUtils
 * and set syncState to 0. The shared variants keep their source object, so hasSharedForMe and
 * hasSharedByMe can tell where a record came from. After construction only parentId, favorite and
 * thumbnail have setters. equals and hashCode compare content, not just fileId, and writeToParcel
 * and the Parcel constructor must keep the same field order.
 */
package com.talronor.v6.fragment.disc.files.model;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import app.files.model.FileItem;

import com.talronor.apiclient2.models.model.CategoryColorCode;
import com.talronor.apiclient2.models.model.FileModel;
import com.talronor.apiclient2.models.model.FileType;
import com.talronor.apiclient2.models.model.shared.ActiveSharings;
import com.talronor.v6.tools.FileSizeUtils;
import com.talronor.v6.tools.FileType2;
import com.talronor.v6.tools.FileTypeUtils;

import java.util.Optional;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FileLocalModel implements Parcelable, FileItem {
    /**
     * Shared by every instance and fixed to the default locale at class load; it formats day,
     * month, year, hour and minute for getAddDateText and getModDateText.
     */
    private static final SimpleDateFormat dateFormat =
            new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
    private final long fileId;
    private final String name;
    private final String extension;
    private final boolean folder;
    private final long size;
    private final boolean encrypted;
    /**
     * The public constructors set this to 0; only the Parcel and all-fields constructors can give
     * it another value.
     */
    private final long syncState;
    private final boolean damaged;
    private final FileType fileType;
    private final Date modDate;
    private final Date addDate;
    private final long revision;
    private final String origin;
    private final CategoryColorCode category;
    /**
     * Raw list; the Parcel constructor reads its elements with FileModel's class loader.
     */
    private final List tags;
    private long parentId;
    private boolean favorite;
    private boolean shared;
    /**
     * Only the all-fields constructor sets this, and copyWithName feeds that constructor from this
     * field, so the public constructors leave it null.
     */
    private String parentName;
    private boolean belongsToBackup;
    /**
     * Boxed, so it can be null; isBackupTaskRemoved and isNotBackupTaskRemoved both treat null as
     * not removed.
     */
    private Boolean backupTaskRemoved;

    private ActiveSharings activeSharings;
    private long categoryId;
    /**
     * Set by the shared-with-me constructor or by unparceling; a non-null value makes
     * hasSharedForMe true.
     */
    private SharedForMeFileModel sharedForMe = null;
    /**
     * Set by the shared-by-me constructor or by unparceling; a non-null value makes hasSharedByMe
     * true.
     */
    private RenriMexFileModel sharedByMe = null;
    /**
     * Changed only through setThumbnail; equals, hashCode and writeToParcel leave it out.
     */
    private Drawable thumbnail = null;

    /**
     * The Parcelable contract requires this; it delegates to the Parcel constructor, which reads
     * fields in the order writeToParcel writes them.
     */
    public static final Creator<FileLocalModel> CREATOR = new Creator<FileLocalModel>() {
        @Override
        public FileLocalModel createFromParcel(Parcel in) {
            return new FileLocalModel(in);
        }

        @Override
        public FileLocalModel[] newArray(int size) {
            return new FileLocalModel[size];
        }
    };

    /**
     * Value constructor with no server model: size, flags, type, category and tags stay at zero,
     * false or null, and origin is fixed to "test". Both dates are cloned, so later changes to the
     * caller's Date objects do not reach this model.
     */
    public FileLocalModel(long fileId, long parentId, String name, boolean folder, Date moddate, Date adddate, long revision) {
        this.fileId = fileId;
        this.name = name;
        this.extension = FileTypeUtils.getFileExtension(name);
        this.folder = folder;
        this.size = 0;
        this.encrypted = false;
        this.syncState = 0;
        this.damaged = false;
        this.fileType = null;
        this.modDate = moddate != null ? (Date) moddate.clone() : null;
        this.addDate = adddate != null ? (Date) adddate.clone() : null;
        this.revision = revision;
        this.origin = "test";
        this.category = null;
        this.tags = null;
        this.parentId = parentId;
    }

    /**
     * Same as the constructor above but without a parent, so parentId stays 0; the add date is
     * stored as given, not cloned.
     */
    public FileLocalModel(long fileId, String name, boolean folder, Date moddate, Date adddate, long revision) {
        this.fileId = fileId;
        this.name = name;
        this.extension = FileTypeUtils.getFileExtension(name);
        this.folder = folder;
        this.size = 0;
        this.encrypted = false;
        this.syncState = 0;
        this.damaged = false;
        this.fileType = null;
        this.modDate = moddate != null ? (Date) moddate.clone() : null;
        this.addDate = adddate;
        this.revision = revision;
        this.origin = "test";
        this.category = null;
        this.tags = null;
    }

    /**
     * Maps a server FileModel, carrying over favorite, backup, sharing and category data;
     * syncState is set to 0 and shared stays false.
     */
    public FileLocalModel(FileModel fileModel) {
        this.fileId = fileModel.getFileId();
        this.parentId = fileModel.getParentId();
        this.name = fileModel.getName();
        this.favorite = fileModel.isFavorite();
        this.extension = FileTypeUtils.getFileExtension(fileModel.getName());
        this.folder = fileModel.isFolder();
        this.size = fileModel.getSize();
        this.encrypted = fileModel.isEncrypted();
        this.syncState = 0;
        this.damaged = fileModel.isDamaged();
        this.fileType = fileModel.getType();
        createDateFormat();
        // Dates are cloned because Date is mutable; a null date from the server stays null.
        this.modDate = fileModel.getModificationDate() != null ? (Date) fileModel.getModificationDate().clone() : null;
        this.addDate = fileModel.getCreationDate() != null ? (Date) fileModel.getCreationDate().clone() : null;
        this.revision = fileModel.getRevision();
        this.origin = fileModel.getOrigin();
        this.category = fileModel.getCategory();
        this.tags = fileModel.getTags();
        this.belongsToBackup = fileModel.isBelongsToBackup();
        this.backupTaskRemoved = fileModel.getBackupTaskRemoved();
        this.activeSharings = fileModel.getActiveSharings();
        this.categoryId = fileModel.getCategoryId();
    }

    /**
     * Copy constructor used by copyWithParentId. It sets syncState to 0, recomputes the extension
     * from the name, and leaves sharedForMe, sharedByMe, parentName and thumbnail unset; the tags
     * list is the same object the source holds.
     */
    public FileLocalModel(FileLocalModel fileModel) {
        this.fileId = fileModel.getFileId();
        this.name = fileModel.getFileName();
        this.extension = FileTypeUtils.getFileExtension(fileModel.getFileName());
        this.folder = fileModel.isFolder();
        this.size = fileModel.getSize();
        // The field is read directly so the copy keeps the stored flag.
        this.encrypted = fileModel.encrypted;
        this.syncState = 0;
        this.damaged = fileModel.isDamaged();
        this.fileType = fileModel.getFileType();
        createDateFormat();
        this.modDate = fileModel.getModDate() != null ? (Date) fileModel.getModDate().clone() : null;
        this.addDate = fileModel.getAddDate() != null ? (Date) fileModel.getAddDate().clone() : null;
        this.revision = fileModel.getRevision();
        this.origin = fileModel.getOrigin();
        this.category = fileModel.getCategory();
        this.tags = fileModel.getTags();
        this.favorite = fileModel.isFavorite();
        this.shared = fileModel.isShared();
        this.parentId = fileModel.getParentId();
        this.belongsToBackup = fileModel.isBelongsToBackup();
        this.backupTaskRemoved = fileModel.isBackupTaskRemoved();
        this.activeSharings = fileModel.getActiveSharings();
        this.categoryId = fileModel.getCategoryId();
    }

    /**
     * Wraps a shared-with-me item: fileType, category and tags stay null and parentId stays 0. The
     * source is kept in sharedForMe, so hasSharedForMe is true and getSharedForMe reaches its
     * extra data.
     */
    public FileLocalModel(SharedForMeFileModel fileModel) {
        this.fileId = fileModel.getFileId();
        this.name = fileModel.getName();
        this.favorite = fileModel.isFavorite();
        this.extension = FileTypeUtils.getFileExtension(fileModel.getName());
        this.folder = fileModel.isFolder();
        this.size = fileModel.getSize();
        this.encrypted = fileModel.isEncrypted();
        this.syncState = 0;
        this.damaged = fileModel.isDamaged();
        this.fileType = null;
        createDateFormat();
        this.modDate = fileModel.getModificationDate() != null ? (Date) fileModel.getModificationDate().clone() : null;
        this.addDate = fileModel.getCreationDate() != null ? (Date) fileModel.getCreationDate().clone() : null;
        this.revision = fileModel.getRevision();
        this.origin = fileModel.getOrigin();
        this.category = null;
        this.categoryId = fileModel.getCategoryId();
        this.tags = null;
        this.sharedForMe = fileModel;
    }

    /**
     * Wraps a shared-by-me item as the constructor above does, except that tags come from the
     * source; the source is kept in sharedByMe.
     */
    public FileLocalModel(RenriMexFileModel fileModel) {
        this.fileId = fileModel.getId();
        this.name = fileModel.getName();
        this.favorite = fileModel.isFavorite();
        this.extension = FileTypeUtils.getFileExtension(fileModel.getName());
        this.folder = fileModel.isFolder();
        this.size = fileModel.getSize();
        this.encrypted = fileModel.isEncrypted();
        this.syncState = 0;
        this.damaged = fileModel.isDamaged();
        this.fileType = null;
        createDateFormat();
        this.modDate = fileModel.getModDate() != null ? (Date) fileModel.getModDate().clone() : null;
        this.addDate = fileModel.getAddDate() != null ? (Date) fileModel.getAddDate().clone() : null;
        this.revision = fileModel.getRevision();
        this.origin = fileModel.getOrigin();
        this.category = null;
        this.categoryId = fileModel.getCategoryId();
        this.tags = fileModel.getTags();
        this.sharedByMe = fileModel;
    }

    /**
     * All-fields constructor used by copyWithName. It takes extension and syncState as given
     * instead of deriving them and stores dates without cloning. Fields it does not take keep
     * their defaults, such as categoryId 0 and null sharing references.
     */
    private FileLocalModel(long fileId, String name, String extension, boolean folder, long size, boolean encrypted, long syncState, boolean damaged, FileType fileType, long revision, String origin, CategoryColorCode category, List tags, Date adddate, Date moddate, boolean favorite, boolean shared, String parentName, long parentId) {
        this.fileId = fileId;
        this.name = name;
        this.extension = extension;
        this.folder = folder;
        this.size = size;
        this.encrypted = encrypted;
        this.syncState = syncState;
        this.damaged = damaged;
        this.fileType = fileType;
        this.revision = revision;
        this.origin = origin;
        this.category = category;
        this.tags = tags;
        this.addDate = adddate;
        this.modDate = moddate;
        this.favorite = favorite;
        this.shared = shared;
        this.parentName = parentName;
        this.parentId = parentId;
    }

    /**
     * Returns copies of the given models moved under parentId, leaving the originals as they were.
     * A null or empty input gives a new empty list; for example, two models with parent 5 passed
     * with parentId 9 give two new models with parent 9 and syncState 0.
     */
    public static List copyWithParentId(Collection<FileLocalModel> list, long parentId) {
        if (list != null && !list.isEmpty()) {
            List<FileLocalModel> result = new ArrayList<>(list.size());
            for (FileLocalModel model : list) {
                // The copy comes before setParentId because parentId is part of hashCode; changing
                // the caller's objects would move them inside any hash-based collection holding
                // them.
                model = new FileLocalModel(model);
                model.setParentId(parentId);
                result.add(model);
            }
            return result;
        }
        return new ArrayList<>();
    }

    private SimpleDateFormat createDateFormat() {
        return new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
    }

    public String getOrigin() {
        return origin;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Long getParentId() {
        return parentId;
    }

    public RenriMexFileModel getSharedByMe() {
        return sharedByMe;
    }

    public SharedForMeFileModel getSharedForMe() {
        return sharedForMe;
    }

    public long getSize() {
        return size;
    }

    public String getFormattedSize() {
        return FileSizeUtils.formatBytesSi(size);
    }

    public List getTags() {
        return tags;
    }

    public boolean isEncrypted() {
        return false;
    }

    /**
     * The FileItem identity is the file id, boxed.
     */
    @Override
    public Long identify() {
        return fileId;
    }

    public boolean isDamaged() {
        return damaged;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isShared() {
        return shared;
    }

    public boolean hasSharedByMe() {
        return sharedByMe != null;
    }

    /**
     * Null counts as not removed, so for every value, null included, this is the opposite of
     * isBackupTaskRemoved.
     */
    public boolean isNotBackupTaskRemoved() {
        return backupTaskRemoved == null || !backupTaskRemoved;
    }

    public boolean hasSharedForMe() {
        return sharedForMe != null;
    }

    /**
     * True only for types S and M; a null type gives false.
     */
    public boolean isSpecialType() {
        return fileType != null && (fileType == FileType.S || fileType == FileType.M);
    }

    public ActiveSharings getActiveSharings() {
        return activeSharings;
    }

    /**
     * favorite is part of equals and hashCode, so changing it on an object held in a HashSet or
     * used as a HashMap key leaves it unfindable there.
     */
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * parentId is part of equals and hashCode, so the same caution as for setFavorite applies to
     * hash-based collections.
     */
    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    /**
     * Compares content, not just fileId: two models with the same id but a different size,
     * revision, favorite, parentId or tags are not equal. modDate, thumbnail, the shared
     * references, the backup fields and activeSharings are ignored; fileType and category are
     * enums and compared by identity.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        else if (!(o instanceof FileLocalModel)) return false;
        else {
            FileLocalModel that = (FileLocalModel) o;
            if (this.fileId != that.fileId) {
                return false;
            } else if (this.folder != that.folder) {
                return false;
            } else if (this.size != that.size) {
                return false;
            } else if (this.encrypted != that.encrypted) {
                return false;
            } else if (this.syncState != that.syncState) {
                return false;
            } else if (this.damaged != that.damaged) {
                return false;
            } else if (this.revision != that.revision) {
                return false;
            } else if (this.favorite != that.favorite) {
                return false;
            } else if (this.shared != that.shared) {
                return false;
            } else if (this.parentId != that.parentId) {
                return false;
            } else if (this.name != null ? this.name.equals(that.name) : that.name == null) {
                if (this.extension != null ? this.extension.equals(that.extension) : that.extension == null) {
                    if (this.fileType != that.fileType) {
                        return false;
                    } else if (this.addDate != null ? this.addDate.equals(that.addDate) : that.addDate == null) {
                        if (this.origin != null ? this.origin.equals(that.origin) : that.origin == null) {
                            if (this.category != that.category) {
                                return false;
                            } else if (this.tags != null ? this.tags.equals(that.tags) : that.tags == null) {
                                if (this.categoryId != that.categoryId) {
                                    return false;
                                } else {
                                    return this.parentName != null ? this.parentName.equals(that.parentName) : that.parentName == null;
                                }
                            } else return false;
                        } else return false;
                    } else return false;
                } else return false;
            } else return false;
        }
    }

    public Date getAddDate() {
        return addDate;
    }

    public boolean isBackupTaskRemoved() {
        return backupTaskRemoved != null && backupTaskRemoved;
    }

    @Override
    public Long getRevision() {
        return revision;
    }

    public boolean isBelongsToBackup() {
        return belongsToBackup;
    }

    /**
     * Hashes every field that equals compares except categoryId, so equal objects always get equal
     * hashes; any field that equals ignores must stay out of this method.
     */
    @Override
    public int hashCode() {
        int result = Long.hashCode(fileId);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (extension != null ? extension.hashCode() : 0);
        result = 31 * result + (folder ? 1 : 0);
        result = 31 * result + Long.hashCode(size);
        result = 31 * result + (encrypted ? 1 : 0);
        result = 31 * result + Long.hashCode(syncState);
        result = 31 * result + (damaged ? 1 : 0);
        result = 31 * result + (fileType != null ? fileType.hashCode() : 0);
        result = 31 * result + (addDate != null ? addDate.hashCode() : 0);
        result = 31 * result + Long.hashCode(revision);
        result = 31 * result + (origin != null ? origin.hashCode() : 0);
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (tags != null ? tags.hashCode() : 0);
        result = 31 * result + (favorite ? 1 : 0);
        result = 31 * result + (shared ? 1 : 0);
        result = 31 * result + (parentName != null ? parentName.hashCode() : 0);
        result = 31 * result + Long.hashCode(parentId);
        return result;
    }

    public CategoryColorCode getCategory() {
        return category;
    }

    /**
     * The thumbnail is not part of equality or the parcel, so setting it changes neither the hash
     * nor what gets parceled.
     */
    public void setThumbnail(Drawable thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public boolean isFolder() {
        return folder;
    }

    public long getCategoryId() {
        return categoryId;
    }

    /**
     * Gives an empty string, not null, when there is no add date.
     */
    public String getAddDateText() {
        return this.addDate != null ? dateFormat.format(addDate) : "";
    }

    /**
     * Returns a renamed copy through the all-fields constructor. Tags become a new list, with null
     * tags turned into an empty one, so edits to the copy's tags do not reach this model.
     */
    public FileLocalModel copyWithName(String name) {
        return new FileLocalModel(fileId, name, extension, folder, size, encrypted, syncState, damaged, fileType, revision, origin, category, new ArrayList(Optional.ofNullable(tags).orElse(new ArrayList())), addDate, modDate, favorite, shared, parentName, parentId);
    }

    public String getName() {
        return name;
    }

    public String getExtension() {
        return extension;
    }

    /**
     * Classification is left to FileTypeUtils, which receives this whole model.
     */
    public FileType2 toItem() {
        return FileTypeUtils.getFileType(this);
    }

    public long getFileId() {
        return fileId;
    }

    public FileType getFileType() {
        return fileType;
    }

    public Date getModDate() {
        return modDate;
    }

    @Override
    public String toString() {
        return "FileLocalModel{fileId=" + fileId + ", name='" + name + '\'' + ", extension='" + extension + '\'' + ", folder=" + folder + ", size=" + size + ", encrypted=" + encrypted + ", sync=" + syncState + ", damaged=" + damaged + ", fileType=" + fileType + ", revision=" + revision + ", origin='" + origin + '\'' + ", category=" + category + ", tags=" + tags + ", adddate=" + addDate + ", moddate=" + modDate + ", favorite=" + favorite + ", isShared=" + shared + ", parentName='" + parentName + '\'' + ", parentId=" + parentId + ", sharedForMe=" + sharedForMe + ", renriMex=" + sharedByMe + ", thumbnail=" + thumbnail + ", belongsToBackup=" + belongsToBackup + ", backupTaskRemoved=" + backupTaskRemoved + ", activeSharings=" + activeSharings + ", categoryId=" + categoryId + '}';
    }

    /**
     * Gives 0 when there is no modification date.
     */
    public long getModTime() {
        return modDate != null ? modDate.getTime() : 0L;
    }

    /**
     * The field order here must match the Parcel constructor. Enums are written as name strings,
     * and favorite, shared, parentId, parentName and thumbnail are not written, so an unparceled
     * copy has them at false, 0 or null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.fileId);
        parcel.writeString(this.name);
        parcel.writeString(this.extension);
        parcel.writeByte((byte) (this.folder ? 1 : 0));
        parcel.writeLong(this.size);
        parcel.writeByte((byte) (this.encrypted ? 1 : 0));
        parcel.writeLong(this.syncState);
        parcel.writeString(this.fileType != null ? this.fileType.name() : null);
        parcel.writeByte((byte) (this.damaged ? 1 : 0));
        // A null date is written as 0, and the reader turns 0 back into null.
        parcel.writeLong(this.modDate != null ? this.modDate.getTime() : 0L);
        parcel.writeLong(this.addDate != null ? this.addDate.getTime() : 0L);
        parcel.writeLong(this.revision);
        parcel.writeString(this.origin);
        parcel.writeString(this.category != null ? this.category.name() : null);
        parcel.writeList(this.tags);
        parcel.writeByte((byte) (this.belongsToBackup ? 1 : 0));
        // The Boolean becomes a byte here, so null and false both read back as false; both backup
        // getters still give the same answers.
        parcel.writeByte((byte) (this.backupTaskRemoved != null && this.backupTaskRemoved ? 1 : 0));
        parcel.writeParcelable(this.activeSharings, flags);
        parcel.writeLong(this.categoryId);
        parcel.writeParcelable(this.sharedForMe, flags);
        parcel.writeParcelable(this.sharedByMe, flags);
    }

    public String getModDateText() {
        return this.modDate != null ? dateFormat.format(modDate) : "";
    }

    public String getFileName() {
        return name;
    }

    /**
     * Reads in writeToParcel's order. fileType and category come back through valueOf, which
     * throws IllegalArgumentException for a name the enum does not contain.
     */
    protected FileLocalModel(Parcel in) {
        this.fileId = in.readLong();
        this.name = in.readString();
        this.extension = in.readString();
        this.folder = in.readByte() != 0;
        this.size = in.readLong();
        this.encrypted = in.readByte() != 0;
        this.syncState = in.readLong();
        String res = in.readString();
        this.fileType = res != null ? FileType.valueOf(res) : null;
        this.damaged = in.readByte() != 0;
        // The first long read is the modification time and the second is the add time, matching
        // the write order; 0 gives null.
        long aDate = in.readLong();
        this.modDate = aDate != 0 ? new Date(aDate) : null;
        long mDate = in.readLong();
        this.addDate = mDate != 0 ? new Date(mDate) : null;
        this.revision = in.readLong();
        this.origin = in.readString();
        res = in.readString();
        this.category = res != null ? CategoryColorCode.valueOf(res) : null;
        // A fresh list is created before reading, so tags is non-null after unparceling even when
        // null tags were written.
        this.tags = new ArrayList();
        in.readList(this.tags, FileModel.class.getClassLoader());
        this.belongsToBackup = in.readByte() != 0;
        // Non-null from here on: a written 1 gives true and anything else gives false.
        this.backupTaskRemoved = in.readByte() != 0;
        this.activeSharings = (ActiveSharings) in.readParcelable(ActiveSharings.class.getClassLoader());
        this.categoryId = in.readLong();
        this.sharedForMe = (SharedForMeFileModel) in.readParcelable(SharedForMeFileModel.class.getClassLoader());
        this.sharedByMe = (RenriMexFileModel) in.readParcelable(RenriMexFileModel.class.getClassLoader());
    }
}
