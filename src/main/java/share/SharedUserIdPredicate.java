/*
 * Keeps one user ID and tests each SharedFileUserInfo against it through the static matchesId.
 * and, negate and or keep the standard java.util.function.Predicate behaviour.
 */
package share;

import com.talronor.apiclient2.models.model.shared.SharedFileUserInfo;
import com.talronor.ibard.fragments_v6.disc.files.share.share_in_service.ShareInServiceViewModel;


import java.util.function.Predicate;

public final class SharedUserIdPredicate implements Predicate {
    public final long userId;

    public SharedUserIdPredicate(long userId) {
        this.userId = userId;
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
        // The stored ID is passed first and the item second. Any item that is not a
        // SharedFileUserInfo fails the cast.
        return ShareInServiceViewModel.matchesId(this.userId, (SharedFileUserInfo) obj);
    }
}
