/*
 * Turns a set of users into a Predicate for filtering AccountUser objects. The and, negate and or
 * overrides only forward to the Predicate defaults.
 */
package app.partner.filter;

import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.ibard.fragments_v6.partner_panel.backup_jobs.EvreLioJobListFragment;


import java.util.Set;
import java.util.function.Predicate;

/**
 * Predicate over AccountUser objects that passes only users
 * EvreLioJobListFragment.containsUser finds in the set given to the constructor.
 */
public final class AccountUserFilter implements Predicate<AccountUser> {
    /**
     * The caller's set is kept by reference, so later changes to it affect later tests.
     */
    public final Set users;

    public AccountUserFilter(Set set) {
        this.users = set;
    }

    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public Predicate negate() {
        return Predicate.super.negate();
    }

    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(AccountUser obj) {
        // The whole matching rule lives in EvreLioJobListFragment.containsUser; this class adds no
        // check of its own.
        return EvreLioJobListFragment.containsUser(this.users, obj);
    }
}
