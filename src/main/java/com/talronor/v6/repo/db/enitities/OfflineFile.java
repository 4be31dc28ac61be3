package com.talronor.v6.repo.db.enitities;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.util.Objects;

import java.util.Date;

/**
 * The unique index allows at most one row for each pair of fileID and parentID.
 */
@Entity(indices = {@Index(value = {"fileID", "parentID"}, unique = true)})
public class OfflineFile {

    // Zero until the row is inserted; because autoGenerate is set, Room assigns the value.
    @PrimaryKey(autoGenerate = true)
    private long rowId;
    private long fileID;
    private long parentID;
    private String fileName;
    private boolean folder;
    private String name;

    private String localPath;
    private Date createdDate;
    private Date modifiedDate;
    private long revision;
    // Also read and written as lastKnownRevision through the accessors further down.
    private long revisionTime;
    // Holds seconds since the epoch as the sync worker saves it, not milliseconds.
    private long lastSyncTime;
    // The sync worker sets this on every listed file at the start of a round and clears it per
    // file once that file's download is stored.
    private boolean pending;

    // Holds the download percentage; the sync listener writes 100 when a download completes.
    private int progress;

    // This is the only field left out of equals and hashCode.
    private String type;

    public OfflineFile() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public long getFileID() {
        return fileID;
    }

    public long getRevisionTime() {
        return revisionTime;
    }

    public long getLastSyncTime() {
        return lastSyncTime;
    }

    public String getLocalPath() {
        return localPath;
    }

    // Compares every field except type, including mutable sync state such as progress,
    // lastSyncTime and pending. A copy taken before one of those is updated no longer equals the
    // updated object.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OfflineFile that = (OfflineFile) o;
        return rowId == that.rowId &&
                fileID == that.fileID &&
                parentID == that.parentID &&
                folder == that.folder &&
                revision == that.revision &&
                revisionTime == that.revisionTime &&
                lastSyncTime == that.lastSyncTime &&
                pending == that.pending &&
                progress == that.progress &&
                Objects.equals(fileName, that.fileName) &&
                Objects.equals(name, that.name) &&
                Objects.equals(localPath, that.localPath) &&
                Objects.equals(createdDate, that.createdDate) &&
                Objects.equals(modifiedDate, that.modifiedDate);
    }

    public long getRevision() {
        return revision;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public String getFileName() {
        return fileName;
    }

    // Hashes the same fields equals compares, so calling a setter on any of them changes the hash.
    // A HashMap keyed by this object then no longer finds it with get().
    @Override
    public int hashCode() {
        return Objects.hash(rowId, fileID, parentID, fileName, folder, name, localPath, createdDate, modifiedDate, revision, revisionTime, lastSyncTime, pending, progress);
    }

    public long getRowId() {
        return rowId;
    }

    public long getParentID() {
        return parentID;
    }

    public String getName() {
        return name;
    }

    public int getProgress() {
        return progress;
    }

    public boolean getFolder() {
        return folder;
    }

    public boolean getPending() {
        return pending;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setFileID(long fileID) {
        this.fileID = fileID;
    }

    public void setFolder(boolean folder) {
        this.folder = folder;
    }

    public void setRevisionTime(long revisionTime) {
        this.revisionTime = revisionTime;
    }

    public void setLastSyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setRevision(long revision) {
        this.revision = revision;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public void setParentID(long parentID) {
        this.parentID = parentID;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    // The two dates are copied into new Date objects, so changing them on the copy leaves the
    // source untouched; the other fields are primitives or immutable strings.
    public OfflineFile(OfflineFile other) {
        this.rowId = other.rowId;
        this.fileID = other.fileID;
        this.parentID = other.parentID;
        this.fileName = other.fileName;
        this.folder = other.folder;
        this.name = other.name;
        this.localPath = other.localPath;
        this.createdDate = other.createdDate != null ? new Date(other.createdDate.getTime()) : null;
        this.modifiedDate = other.modifiedDate != null ? new Date(other.modifiedDate.getTime()) : null;
        this.revision = other.revision;
        this.revisionTime = other.revisionTime;
        this.lastSyncTime = other.lastSyncTime;
        this.pending = other.pending;
        this.progress = other.progress;
        this.type = other.type;
    }

    // Column names of the kept FileDatabase_Impl: fileID, parentID, type, lastKnownRevision.
    public long getFileId() {
        return fileID;
    }

    // Writes the same field as setFileID.
    public void setFileId(long fileId) {
        this.fileID = fileId;
    }

    public long getParentId() {
        return parentID;
    }

    public void setParentId(long parentId) {
        this.parentID = parentId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    // Reads revisionTime, so this and getRevisionTime always return the same value.
    public long getLastKnownRevision() {
        return revisionTime;
    }

    public void setLastKnownRevision(long lastKnownRevision) {
        this.revisionTime = lastKnownRevision;
    }
}
