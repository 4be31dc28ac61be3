/*
 * Holds a typed list of AdminUserSession entries and returns that same list from its getter.
 */
package com.talronor.apiclient2.models.response.admin;

import com.talronor.apiclient2.models.model.admin.AdminUserSession;

import java.util.List;

public class AdminUserSessionsResponse {

    private List<AdminUserSession> sessions;
    public List<AdminUserSession> getSessions() {
        return sessions;
    }

}
