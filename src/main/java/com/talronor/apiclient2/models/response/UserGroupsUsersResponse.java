/*
 * Envelope with a numeric code and a message around UserGroupsUsersParams; only params is
 * readable.
 */
package com.talronor.apiclient2.models.response;

public class UserGroupsUsersResponse {
    private int code;
    private String message;
    private UserGroupsUsersParams params;

    public UserGroupsUsersParams getParams() {
        return params;
    }
}
