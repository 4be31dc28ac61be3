/*
 * A stream filter that keeps any Category whose id equals the stored categoryId.
 * SharedByMeListHolder uses it to look up a category's color.
 */
package app.sharedfiles2;

import com.talronor.apiclient2.models.model.Category;


import java.util.function.Predicate;

public final class CategoryIdPredicate implements Predicate {
    public final long categoryId;

    public CategoryIdPredicate(long categoryId) {
        this.categoryId = categoryId;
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
        // Delegates to SharedByMeListHolder.matchesCategory. Any element that is not a Category
        // throws ClassCastException.
        return SharedByMeListHolder.matchesCategory(this.categoryId, (Category) obj);
    }
}
