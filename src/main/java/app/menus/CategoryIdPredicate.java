/*
 * Raw Predicate used to filter categories: keeps a Category whose id equals categoryId, via
 * SharedFilesAdapter.matchesCategory; a non-Category element fails the cast.
 */
package app.menus;

import com.talronor.apiclient2.models.model.Category;

import java.util.function.Predicate;

public final class CategoryIdPredicate implements Predicate {
    public final long categoryId;

    public CategoryIdPredicate(long categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public final boolean test(Object obj) {
        return SharedFilesAdapter.matchesCategory(this.categoryId, (Category) obj);
    }
}
