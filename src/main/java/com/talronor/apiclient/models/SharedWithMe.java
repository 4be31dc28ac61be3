/*
 * Payload listing the entries others shared with the user under a parent. It holds the parent's
 * name, id and write privilege plus a total count, all final and set by the constructor.
 */
package com.talronor.apiclient.models;

public class SharedWithMe {
    private final Shares<SharedWithMeFile> shares;
    private final String parentName;
    private final String parentWritePrivilege;
    private final long totalCount;
    private final long parentId;

    public SharedWithMe(Shares<SharedWithMeFile> shares, String parentName, String parentWritePrivilege, long totalCount, long parentId) {
        this.shares = shares;
        this.parentName = parentName;
        this.parentWritePrivilege = parentWritePrivilege;
        this.totalCount = totalCount;
        this.parentId = parentId;
    }
}
