/*
 * Holds a list of UserGroup, a totalCount with no getter, and a map from string keys to
 * UserGroupUser; both getters return raw types.
 */
package com.talronor.apiclient2.models.response;

import com.talronor.apiclient2.models.model.admin.UserGroup;
import com.talronor.apiclient2.models.model.admin.UserGroupUser;

import java.util.List;
import java.util.Map;

public class UserGroupsParams {
    private List<UserGroup> groups;
    private long totalCount;
    private Map<String, UserGroupUser> users;

    public List getGroups() {
        return groups;
    }

    public Map getUsers() {
        return users;
    }
}
