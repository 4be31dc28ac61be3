/*
 * Holds a single group id, which reads 0 when never set.
 */
package com.talronor.apiclient2.models.response;

public class AddGroupResponseParams {
    private long groupId;

    public long getGroupId() {
        return groupId;
    }
}
