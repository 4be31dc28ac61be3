package app.files.list2;

import com.talronor.apiclient2.models.model.Category;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Matches a Category whose id equals categoryId. test throws ClassCastException for anything that
 * is not a Category. The combinators delegate to the helper's default implementations.
 */
public final class CategoryIdPredicate implements Predicate {
  public final long categoryId;

  public CategoryIdPredicate(long categoryId) {
    this.categoryId = categoryId;
  }

  @Override public Predicate and(Predicate predicate) {
    return Predicate$_CC.$default$and(this, predicate);
  }

  @Override public Predicate negate() {
    return Predicate$_CC.$default$negate(this);
  }

  @Override public Predicate or(Predicate predicate) {
    return Predicate$_CC.$default$or(this, predicate);
  }

  @Override public final boolean test(Object obj) {
    return BaseFileAdapter.isInCategory(this.categoryId, (Category) obj);
  }
}
