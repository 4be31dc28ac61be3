package app.sharedfiles2;

import com.talronor.apiclient2.models.model.shared.RenriMexDetails;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Keeps sharing details with a non-null user hash. Any element that is not RenriMexDetails fails
 * the cast.
 */
public final class HasDetailsPredicate implements Predicate {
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
        return RenriMexListHolder.hasUserHash((RenriMexDetails) obj);
    }
}
