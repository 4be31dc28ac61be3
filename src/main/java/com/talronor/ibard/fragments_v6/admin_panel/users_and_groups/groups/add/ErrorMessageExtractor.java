package com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.add;

import java.util.function.Function;

import okhttp3.ResponseBody;

/**
 * The "error" member of a refused request's body (GroupsAddSelectedUsersFragment.AddUserToGroupCallback.parseErrorMessage).
 */
public final class ErrorMessageExtractor implements Function<ResponseBody, String> {

    @Override
    public String apply(ResponseBody responseBody) {
        return GroupsAddSelectedUsersFragment.AddUserToGroupCallback.parseErrorMessage(responseBody);
    }
}
