/*
 * Describes one file or folder entry with a SharedForMeDetails record, tags, backup and state
 * flags, and a top-level writePrivilege. Unlike SharedByMeFileResponse it is mutable: every field
 * except backupTaskRemoved has a setter. Identifiable uses fileId as its identity, and
 * Revisionable reports the revision.
 */
package com.talronor.apiclient2.models.response;

import com.talronor.apiclient2.models.Identifiable;
import com.talronor.apiclient2.models.Revisionable;
import com.talronor.apiclient2.models.model.FileTag;
import com.talronor.apiclient2.models.model.shared.SharedForMeDetails;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.google.gson.annotations.JsonAdapter;

import adapters.BackupTasksAdapter;

public class SharedForMeFileResponse implements Identifiable<Long>, Revisionable {

    private boolean belongsToBackup;

    /**
     * Nullable wrapper with no setter; getBackupTaskRemoved reports null as false.
     */
    private Boolean backupTaskRemoved;

    private Date modificationDate;

    private long revision;

    private String type;

    /**
     * Null until filled or set, and getSharedWithMe returns it without any check.
     */
    private SharedForMeDetails sharedWithMe;

    private long categoryId;

    private String name;

    private long fileId;

    private long size;

    /**
     * Gson reads this field through BackupTasksAdapter instead of its default list handling. The
     * initializer gives an empty list to objects built through the constructor, but setTags(null)
     * can still make getTags return null.
     */
    @JsonAdapter(BackupTasksAdapter.class)
    private List<FileTag> tags = new ArrayList<>();

    private boolean folder;

    private Date creationDate;

    private String origin;

    private boolean favorite;

    /**
     * Top-level flag; SharedForMeDetails carries no write flag of its own.
     */
    private boolean writePrivilege;

    private boolean damaged;

    private boolean encrypted;

    public boolean getBackupTaskRemoved() {
        return backupTaskRemoved != null && backupTaskRemoved.booleanValue();
    }

    /**
     * Returns the same field as isBelongsToBackup, so both names read one value.
     */
    public boolean getBelongsToBackup() {
        return belongsToBackup;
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

    @Override
    public Long getRevision() {
        return revision;
    }

    public SharedForMeDetails getSharedWithMe() {
        return sharedWithMe;
    }

    public long getSize() {
        return size;
    }

    public List<FileTag> getTags() {
        return tags;
    }

    public String getType() {
        return type;
    }

    public boolean isBelongsToBackup() {
        return belongsToBackup;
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

    public boolean isWritePrivilege() {
        return writePrivilege;
    }

    public void setBelongsToBackup(boolean belongsToBackup) {
        this.belongsToBackup = belongsToBackup;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public void setDamaged(boolean damaged) {
        this.damaged = damaged;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setFileId(long fileId) {
        // Also changes what identify returns, since the identity is fileId.
        this.fileId = fileId;
    }

    public void setFolder(boolean folder) {
        this.folder = folder;
    }

    public void setModificationDate(Date modificationDate) {
        this.modificationDate = modificationDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setRevision(long revision) {
        // Takes a primitive long, while getRevision returns it boxed; for example, setRevision(7)
        // then getRevision() gives Long 7.
        this.revision = revision;
    }

    public void setSharedWithMe(SharedForMeDetails sharedWithMe) {
        this.sharedWithMe = sharedWithMe;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTags(List<FileTag> tags) {
        this.tags = tags;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWritePrivilege(boolean writePrivilege) {
        this.writePrivilege = writePrivilege;
    }

    @Override
    public Long identify() {
        // Boxes fileId into a Long. Comparing identities with == instead of equals can find
        // distinct objects for equal ids outside the small cached range of Long values.
        return fileId;
    }
}
