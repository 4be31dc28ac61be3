/*
 * Payload with a one-element fileIds array and the target parent id, both fixed at construction.
 */
package com.talronor.apiclient2.models.body;

public class RestoreFileRequestBody {
    private final long[] fileIds = new long[1];
    private final long newParentId;

    public RestoreFileRequestBody(long fileIdToRestore, long newParentId) {
        this.fileIds[0] = fileIdToRestore;
        this.newParentId = newParentId;
    }

}
