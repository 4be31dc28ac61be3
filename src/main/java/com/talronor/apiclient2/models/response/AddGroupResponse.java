/*
 * Envelope with a numeric code and a message, whose params carry a group id in
 * AddGroupResponseParams.
 */
package com.talronor.apiclient2.models.response;

public class AddGroupResponse {
    private int code;
    private String message;
    private AddGroupResponseParams params;

    public AddGroupResponseParams getParams() {
        return params;
    }
}
