/*
 * Wraps a list of AccountUser; getUsers returns it as a raw List, null when unset.
 */
package com.talronor.apiclient2.models.response;

import com.talronor.apiclient2.models.model.admin.AccountUser;

import java.util.List;

public class AccountUsersParms {

    private List<AccountUser> users;

    public List getUsers() {
        return users;
    }
}
