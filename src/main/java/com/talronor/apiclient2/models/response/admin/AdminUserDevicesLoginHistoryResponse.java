/*
 * Groups a code, a message and LoginHistoryParams, and only the params are exposed through a
 * getter.
 */
package com.talronor.apiclient2.models.response.admin;

import com.talronor.apiclient2.models.model.LoginHistoryParams;

public class AdminUserDevicesLoginHistoryResponse {

    private long code;
    private String message;
    private LoginHistoryParams params;

    public LoginHistoryParams getParams() {
        return params;
    }

}
