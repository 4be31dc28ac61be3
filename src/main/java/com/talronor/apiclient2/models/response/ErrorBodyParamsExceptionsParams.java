/*
 * Holds a list of user strings, returned as a raw List.
 */
package com.talronor.apiclient2.models.response;

import java.util.List;

public class ErrorBodyParamsExceptionsParams {

    private List<String> users;

    public List getUsers() {
        return users;
    }
}
