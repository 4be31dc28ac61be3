/*
 * Immutable description of one file or folder: its ids, name, size, flags, dates, revision,
 * origin, type, sharing data, category and tags. Every field is final and exposed only through
 * getters, so an instance never changes once built. The constructor shown builds a folder entry
 * from a FilePath: it takes the path's id and name and fills every other field with a fixed
 * default. toString prints the main fields and writes a placeholder text for each null reference.
 */
package com.talronor.apiclient2.models.model;

import androidx.annotation.Nullable;

import com.talronor.apiclient2.models.model.shared.ActiveSharings;
import com.talronor.apiclient2.models.model.shared.SharedByMe;

import java.util.Date;
import java.util.List;

public class FileModel {
    private final long fileId;
    private final long parentId;
    private final String name;
    private final boolean folder;
    private final long size;
    private final boolean encrypted;
    private final boolean damaged;
    private final Date modificationDate;
    private final Date creationDate;
    private final long revision;
    private final String origin;
    private final boolean favorite;
    /**
     * Marked nullable, so callers of getType must be ready for null, even though the FilePath
     * constructor always sets M.
     */
    @Nullable
    private final FileType type;
    private final List<SharedByMe> renriMex;
    private final CategoryColorCode category;
    private final List<FileTag> tags;
    private final boolean belongsToBackup;
    /**
     * Boxed, unlike belongsToBackup, so it can hold null as well as true and false. Using the
     * getter's result directly in a condition would throw a NullPointerException on unboxing when
     * it is null.
     */
    private final Boolean backupTaskRemoved;
    private final ActiveSharings activeSharings;
    private final long categoryId;

    /**
     * Builds a folder entry. folder is true, size, revision and categoryId are 0, origin is empty
     * and type is M. The dates, category, tags and sharing fields are null. For example, a
     * FilePath with id 42 and name "Docs" gives getFileId 42, getName "Docs" and isFolder true.
     */
    public FileModel(FilePath filePath) {
        fileId = filePath.getFileId();
        this.parentId = filePath.getFileId();
        this.name = filePath.getName();
        this.folder = true;
        this.size = 0;
        this.encrypted = false;
        this.damaged = false;
        this.modificationDate = null;
        this.creationDate = null;
        this.revision = 0;
        this.origin = "";
        this.favorite = false;
        this.type = FileType.M;
        this.renriMex = null;
        // Left null rather than CategoryColorCode.NONE, so callers cannot count on getCategory
        // returning a value.
        this.category = null;
        this.tags = null;
        this.belongsToBackup = false;
        this.backupTaskRemoved = false;
        this.activeSharings = null;
        this.categoryId = 0;
    }

    public ActiveSharings getActiveSharings() {
        return activeSharings;
    }

    public Boolean getBackupTaskRemoved() {
        return backupTaskRemoved;
    }

    public boolean isBelongsToBackup() {
        return belongsToBackup;
    }

    public CategoryColorCode getCategory() {
        return category;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public long getFileId() {
        return fileId;
    }

    public Date getModificationDate() {
        return modificationDate;
    }

    public String getName() {
        return name;
    }

    public String getOrigin() {
        return origin;
    }

    public long getParentId() {
        return parentId;
    }

    public long getRevision() {
        return revision;
    }

    public long getSize() {
        return size;
    }

    /**
     * Returns the raw List type, so callers get the elements as Object and must cast them to
     * FileTag.
     */
    public List getTags() {
        return tags;
    }

    public FileType getType() {
        return type;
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

    public boolean isFolder() {
        return folder;
    }

    @Override
    public String toString() {
        // Each reference field that may be null is swapped for a placeholder text, while
        // primitives are appended directly.
        return "FileModel{" +
                "fileId=" + fileId +
                ", name='" + (name != null ? name : "null") + '\'' +
                ", folder=" + folder +
                ", size=" + size +
                ", encrypted=" + encrypted +
                ", damaged=" + damaged +
                ", modificationDate=" + (modificationDate != null ? modificationDate : "null") +
                ", creationDate=" + (creationDate != null ? creationDate : "null") +
                ", revision=" + revision +
                ", origin='" + (origin != null ? origin : "null") + '\'' +
                ", favorite=" + favorite +
                ", type=" + (type != null ? type : "nill") +
                ", renriMex=" + (renriMex != null ? renriMex : "nill") +
                ", category=" + (category != null ? category : "nill") +
                ", tags=" + (tags != null ? tags : "nill") +
                '}';
    }
}
