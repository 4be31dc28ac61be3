/*
 * Envelope with a numeric code, a message and AccountUsersParms; only params has a getter.
 */
package com.talronor.apiclient2.models.response;

public class AccountUsersResponse {

    private int code;
    private String message;
    private AccountUsersParms params;

    public AccountUsersParms getParams() {
        return params;
    }
}
