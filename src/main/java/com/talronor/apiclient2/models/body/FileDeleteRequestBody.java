package com.talronor.apiclient2.models.body;

import java.util.List;

/**
 * Ids of the files and folders to move to the recycle bin.
 */
public class FileDeleteRequestBody {
    private final List<Long> fileIds;

    public FileDeleteRequestBody(List<Long> fileIds) {
        this.fileIds = fileIds;
    }
}
