/*
 * Immutable body for creating a damaged-file record: size, parent folder id and name, all set once
 * in the constructor.
 */
package com.talronor.apiclient.models;

public class NewFileRequestBody {
    private final long size;
    private final long parentId;
    private final String name;

    public NewFileRequestBody(long size, long parentId, String name) {
        this.size = size;
        this.parentId = parentId;
        this.name = name;
    }
}
