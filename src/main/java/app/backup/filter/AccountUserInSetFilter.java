/*
 * Predicate over account users that stores a set and hands every test to
 * AdminPanelJobListFragment.containsUser.
 */
package app.backup.filter;

import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.ibard.fragments_v6.admin_panel.backup_jobs.AdminPanelJobListFragment;

import java.util.Set;
import java.util.function.Predicate;

public final class AccountUserInSetFilter implements Predicate<AccountUser> {
    public final Set accounts;

    public AccountUserInSetFilter(Set accounts) {
        this.accounts = accounts;
    }

    @Override
    public boolean test(AccountUser account) {
        // The stored set goes first and the tested account second, and the result is returned
        // unchanged.
        return AdminPanelJobListFragment.containsUser(accounts, account);
    }
}
