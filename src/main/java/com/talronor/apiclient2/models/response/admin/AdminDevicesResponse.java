/*
 * Groups a code, a message and device params, but only params has a getter.
 */
package com.talronor.apiclient2.models.response.admin;

public class AdminDevicesResponse {
    private int code;
    private String message;
    private AdminDevicesParams params;

    public AdminDevicesParams getParams() {
        return params;
    }
}
