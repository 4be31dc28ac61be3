package app.sharedfiles2;

import com.talronor.apiclient2.models.model.shared.RenriMexDetails;


import java.util.function.Predicate;

/**
 * Keeps sharing details with a non-null user hash. Any element that is not RenriMexDetails fails
 * the cast.
 */
public final class HasDetailsPredicate implements Predicate {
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
        return SharedByMeListHolder.hasUserHash((RenriMexDetails) obj);
    }
}
