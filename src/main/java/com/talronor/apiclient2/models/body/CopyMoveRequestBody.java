package com.talronor.apiclient2.models.body;

/**
 * The file or folder to copy or move, and the folder it goes into (0 for the root).
 */
public class CopyMoveRequestBody {
    private final long[] fileIds = new long[1];
    private final long newParentId;

    public CopyMoveRequestBody(long fileId, long newParentId) {
        this.fileIds[0] = fileId;
        this.newParentId = newParentId;
    }
}
