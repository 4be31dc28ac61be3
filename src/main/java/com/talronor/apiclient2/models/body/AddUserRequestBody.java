/*
 * Payload pairing a user's email with a nested UserRequestBodyParams object holding name, status,
 * sharing flag and quota.
 */
package com.talronor.apiclient2.models.body;

public class AddUserRequestBody {
    private String email;
    private UserRequestBodyParams parameters;

    public AddUserRequestBody(String email, UserRequestBodyParams parameters) {
        this.email = email;
        this.parameters = parameters;
    }

}
