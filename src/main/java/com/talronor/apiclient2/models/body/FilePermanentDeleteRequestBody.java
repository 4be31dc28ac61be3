package com.talronor.apiclient2.models.body;

import java.util.List;

/**
 * Ids of recycle-bin entries to delete for good.
 */
public class FilePermanentDeleteRequestBody {
    private final List<Long> fileIds;

    public FilePermanentDeleteRequestBody(List<Long> fileIds) {
        this.fileIds = fileIds;
    }
}
