/*
 * Request payload holding only the group name given at construction.
 */
package com.talronor.apiclient2.models.body;

public class AddGroupRequestBody {
    private String groupName;

    public AddGroupRequestBody(String groupName) {
        this.groupName = groupName;
    }
}
