/*
 * Tests each account user against a fixed set by delegating to
 * AdminPanelDevicesFragment.containsUser, so the check can be passed wherever a
 * java.util.function.Predicate is expected. The and, negate and or methods forward to the
 * Predicate$_CC combinators.
 */
package app.admin.filters;

import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.ibard.fragments_v6.admin_panel.devices.AdminPanelDevicesFragment;

import j$.util.function.Predicate$_CC;

import java.util.Set;
import java.util.function.Predicate;

public final class AccountUserSetPredicate implements Predicate {
    /**
     * The set is held by reference, so later changes to it change what test returns.
     */
    public final Set accountUsers;

    public AccountUserSetPredicate(Set set) {
        this.accountUsers = set;
    }

    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // An argument that is not an AccountUser throws ClassCastException at this cast.
        return AdminPanelDevicesFragment.containsUser(this.accountUsers, (AccountUser) obj);
    }
}
