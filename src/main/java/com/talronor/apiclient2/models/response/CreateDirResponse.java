/*
 * Holds metadata for one file-system entry: sync, encryption, versioning and damage flags, ids,
 * revision, size and string dates. No method here reads these fields.
 */
package com.talronor.apiclient2.models.response;

public class CreateDirResponse {

    private boolean damaged;
    private boolean twoWaySync;

    private boolean encrypted;

    private boolean sync;

    private boolean versioned;

    private String fileName;

    private String adddate;

    private long parentId;

    private String contentType;

    private long revision;

    private long fileId;

    private String moddate;

    private long size;

    private boolean isFolder;
}
