/*
 * Holds a list of UserGroupUser, which getUsers returns as a raw List.
 */
package com.talronor.apiclient2.models.response;

import com.talronor.apiclient2.models.model.admin.UserGroupUser;

import java.util.List;

public class UserGroupsUsersParams {
    private List<UserGroupUser> users;

    public List getUsers() {
        return users;
    }
}
