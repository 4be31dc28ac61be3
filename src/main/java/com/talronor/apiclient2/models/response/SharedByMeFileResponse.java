/*
 * Describes one file or folder with its metadata, tags, per-user share records (RenriMexDetails)
 * and ActiveSharings flags. Identifiable uses fileId as its identity, and Revisionable reports the
 * revision. The getters smooth two nullable values, backupTaskRemoved and renriMex.
 */
package com.talronor.apiclient2.models.response;

import com.talronor.apiclient2.models.Identifiable;
import com.talronor.apiclient2.models.Revisionable;
import com.talronor.apiclient2.models.model.FileTag;
import com.talronor.apiclient2.models.model.shared.ActiveSharings;
import com.talronor.apiclient2.models.model.shared.RenriMexDetails;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SharedByMeFileResponse implements Identifiable<Long>, Revisionable {

    private boolean belongsToBackup;

    /**
     * A wrapper Boolean, so it can be absent; isBackupTaskRemoved turns null into false.
     */
    private Boolean backupTaskRemoved;

    private Date modificationDate;

    private long revision;

    private String type;

    private List<RenriMexDetails> renriMex;

    private long categoryId;

    private String name;

    private long fileId;

    private long size;

    private List<FileTag> tags;

    private boolean folder;

    private Date creationDate;

    private String origin;

    private boolean favorite;

    private boolean damaged;

    private boolean encrypted;

    /**
     * Null when not set, so callers that dereference getActiveSharings must check it first.
     */
    private ActiveSharings activeSharings;

    public ActiveSharings getActiveSharings() {
        return activeSharings;
    }

    public boolean isBackupTaskRemoved() {
        return backupTaskRemoved != null && backupTaskRemoved.booleanValue();
    }

    public boolean isBelongsToBackup() {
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

    @Override
    public Long getRevision() {
        // Boxes the primitive revision into a Long, so the result is never null here.
        return revision;
    }

    public String getName() {
        return name;
    }

    public String getOrigin() {
        return origin;
    }

    public boolean isFolder() {
        return folder;
    }

    public List getRenriMex() {
        // For null, returns a new empty ArrayList on each call without storing it, so adding to
        // that list does not change this object.
        if (renriMex != null) {
            return renriMex;
        } else {
            return new ArrayList<>();
        }
    }

    public long getSize() {
        return size;
    }

    /**
     * Unlike getRenriMex, this can return null.
     */
    public List getTags() {
        return tags;
    }

    public String getType() {
        return type;
    }

    @Override
    public Long identify() {
        // Uses fileId as the identity, the same value getFileId returns.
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
}
