/*
 * Tests SharedFileUserInfo items with the static hasLogin. No state is captured, so any number of
 * instances behave the same.
 */
package share;

import com.talronor.apiclient2.models.model.shared.SharedFileUserInfo;
import com.talronor.ibard.fragments_v6.disc.files.share.share_in_service.ShareInServiceViewModel;


import java.util.function.Predicate;

public final class SharedUserInfoPredicate implements Predicate {
    public SharedUserInfoPredicate() {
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
        // Any item that is not a SharedFileUserInfo fails the cast with a ClassCastException.
        return ShareInServiceViewModel.hasLogin((SharedFileUserInfo) obj);
    }
}
