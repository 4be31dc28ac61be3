/*
 * Wraps a ShareInServiceViewModel and a user name as a java.util.function.Predicate over
 * FileUserModelTemp items. Each test passes both values to the static isNotSelectedMatching.
 */
package share;

import com.talronor.ibard.fragments_v6.disc.files.share.share_in_service.ShareInServiceViewModel;
import com.talronor.v6.fragment.disc.files.share.model.FileUserModelTemp;


import java.util.function.Predicate;

public final class ShareUserTempPredicate implements Predicate {
    public final ShareInServiceViewModel fragment;
    public final String userName;

    public ShareUserTempPredicate(ShareInServiceViewModel fragment, String userName) {
        this.fragment = fragment;
        this.userName = userName;
    }

    /**
     * and, negate and or only forward to the interface defaults, so composition behaves as in
     * java.util.function.Predicate.
     */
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
        // Any item that is not a FileUserModelTemp fails the cast with a ClassCastException.
        return ShareInServiceViewModel.isNotSelectedMatching(this.fragment, this.userName, (FileUserModelTemp) obj);
    }
}
