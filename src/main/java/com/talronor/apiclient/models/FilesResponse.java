/*
 * Payload of a folder-children listing: the parent's name, id, sync value and revision, the file
 * entries, and a total count. Every field except parentSync is final and set only by the
 * constructor. The getters return the list as it is held.
 */
package com.talronor.apiclient.models;

import java.util.List;

public class FilesResponse {
    private final String parentName;
    private final long totalCount;
    private final long parentId;
    private final long revision;
    private final List<FileWrapper> files;
    private long parentSync;

    /**
     * The constructor's argument order differs from the field order: files comes second, before
     * totalCount.
     */
    public FilesResponse(String parentName, List<FileWrapper> files, long totalCount, long parentId, long revision, long parentSync) {
        this.parentName = parentName;
        this.files = files;
        this.totalCount = totalCount;
        this.parentId = parentId;
        this.revision = revision;
        this.parentSync = parentSync;
    }

    public List<FileWrapper> getFiles() {
        return files;
    }

    public long getParentId() {
        return parentId;

    }

    public String getParentName() {
        return parentName;

    }

    public long getParentSync() {
        return parentSync;

    }

    public long getRevision() {
        return revision;

    }

    public long getTotalCount() {
        return totalCount;
    }
}
