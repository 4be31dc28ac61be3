package app.sharedfiles2;

import com.talronor.apiclient2.models.model.Category;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Matches the Category whose id equals categoryId exactly. Other element types fail the cast, and
 * a null element throws.
 */
public final class CategoryIdPredicate implements Predicate {
    public final long categoryId;

    public CategoryIdPredicate(long categoryId) {
        this.categoryId = categoryId;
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
        return RenriMexListHolder.matchesCategory(this.categoryId, (Category) obj);
    }
}
