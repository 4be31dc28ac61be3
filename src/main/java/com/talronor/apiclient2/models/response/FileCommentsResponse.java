package com.talronor.apiclient2.models.response;

import com.talronor.apiclient2.models.model.FileComment;

import java.util.List;

public class FileCommentsResponse {
    private List<FileComment> comments;

    /**
     * Raw List of FileComment with no empty-list fallback, unlike getRenriMex.
     */
    public List getComments() {
        return comments;
    }
}
