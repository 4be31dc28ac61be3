package com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.add;

import java.util.function.Function;

import okhttp3.ResponseBody;

/**
 * The "error" member of a refused request's body (GroupsAddSelectedUsersFragment$2.parseErrorMessage).
 */
public final class ErrorMessageExtractor implements Function<ResponseBody, String> {

    @Override
    public String apply(ResponseBody responseBody) {
        return GroupsAddSelectedUsersFragment$2.parseErrorMessage(responseBody);
    }
}
