/*
 * Raw-typed Predicate that matches a Category by id, used by BaseFileAdapter to find a category's
 * colour; test casts its argument to Category, so any other object throws ClassCastException.
 */
package app.files.list2;

import com.talronor.apiclient2.models.model.Category;


import java.util.function.Predicate;

public final class CategoryIdPredicate implements Predicate {
  public final long categoryId;

  public CategoryIdPredicate(long categoryId) {
    this.categoryId = categoryId;
  }

  @Override public Predicate and(Predicate predicate) {
    return Predicate.super.and(predicate);
  }

  @Override public Predicate negate() {
    return Predicate.super.negate();
  }

  @Override public Predicate or(Predicate predicate) {
    return Predicate.super.or(predicate);
  }

  @Override public final boolean test(Object obj) {
    return BaseFileAdapter.isInCategory(this.categoryId, (Category) obj);
  }
}
