/*
 * Payload listing the user's own shares under a parent: the shared entries with their users, the
 * parent's name and id, and a total count. All of these are fixed at construction.
 */
package com.talronor.apiclient.models;

public class SharedByMe {
    private final Shares<SharedByMeFile> shares;
    private final String parentName;
    private final long totalCount;
    private final long parentId;

    public SharedByMe(Shares<SharedByMeFile> shares, String parentName, long totalCount, long parentId) {
        this.shares = shares;
        this.parentName = parentName;
        this.totalCount = totalCount;
        this.parentId = parentId;
    }
}
