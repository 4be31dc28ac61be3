/*
 * Payload of the folders endpoint: the parent's name and id with its child folders.
 */
package com.talronor.apiclient.models;

import java.util.List;

public class FoldersResponse {
    private String name;
    private long parentId;
    private List<Folder> folders;
}
