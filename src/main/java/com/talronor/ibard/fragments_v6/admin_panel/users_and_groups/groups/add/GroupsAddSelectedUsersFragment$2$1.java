package com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.add;

import com.talronor.apiclient2.models.response.ErrorBody;
import com.google.gson.reflect.TypeToken;

/**
 * Subclass that captures ErrorBody as the generic type Gson needs to parse the error JSON.
 */
class GroupsAddSelectedUsersFragment$2$1 extends TypeToken<ErrorBody> {

    final GroupsAddSelectedUsersFragment$2 callback;

    GroupsAddSelectedUsersFragment$2$1(GroupsAddSelectedUsersFragment$2 callback) {
        super();
        this.callback = callback;
    }
}
