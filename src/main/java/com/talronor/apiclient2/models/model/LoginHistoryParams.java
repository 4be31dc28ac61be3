/*
 * Wraps a list of LastLogin entries, exposed through a single getter.
 */
package com.talronor.apiclient2.models.model;

import java.util.List;

public class LoginHistoryParams {
    private List<LastLogin> logins;

    public List<LastLogin> getLogins() {
        return logins;
    }
}
