/*
 * Keeps one name and tests each SharedFileUserInfo against it through the static matchesLogin.
 * Composition methods forward to the java.util.function.Predicate defaults.
 */
package share;

import com.talronor.apiclient2.models.model.shared.SharedFileUserInfo;
import com.talronor.ibard.fragments_v6.disc.files.share.share_in_service.ShareInServiceViewModel;


import java.util.function.Predicate;

public final class SharedUserNamePredicate implements Predicate {
    public final String name;

    public SharedUserNamePredicate(String name) {
        this.name = name;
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
    public final boolean test(Object obj) {
        // The stored name goes first and the item second. Any item that is not a
        // SharedFileUserInfo fails the cast.
        return ShareInServiceViewModel.matchesLogin(this.name, (SharedFileUserInfo) obj);
    }
}
