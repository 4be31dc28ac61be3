/*
 * Envelope with a numeric code, a message and UserGroupsParams; only params has a getter.
 */
package com.talronor.apiclient2.models.response;

public class UserGroupsResponse {
    private int code;
    private String message;
    private UserGroupsParams params;

    public UserGroupsParams getParams() {
        return params;
    }
}
