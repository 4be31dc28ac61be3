/*
 * Tests whether a user id belongs to one fixed account user by passing both to the static
 * matchesUserId helper of the group member view holder.
 */
package com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.add;

import com.talronor.apiclient2.models.model.admin.AccountUser;

import java.util.function.Predicate;

public final class AccountUserPredicate implements Predicate<Long> {
    public final AccountUser user;

    public AccountUserPredicate(AccountUser user) {
        this.user = user;
    }

    @Override
    public final boolean test(Long id) {
        return GroupMembersAdapter.GroupMemberViewHolder.matchesUserId(user, id);
    }
}
