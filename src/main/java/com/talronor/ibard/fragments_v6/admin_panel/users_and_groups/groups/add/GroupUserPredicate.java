/*
 * Wraps GroupMemberViewHolder.containsUser as a Predicate over users, so a stream can test each
 * user against one fixed group, as the adapter's allMatch does during bind.
 */
package com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.add;

import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.apiclient2.models.model.admin.UserGroup;

import java.util.function.Predicate;

public final class GroupUserPredicate implements Predicate<AccountUser> {
    public final UserGroup group;

    public GroupUserPredicate(UserGroup group) {
        this.group = group;
    }

    @Override
    public boolean test(AccountUser item) {
        return GroupMembersAdapter.GroupMemberViewHolder.containsUser(group, item);
    }
}
