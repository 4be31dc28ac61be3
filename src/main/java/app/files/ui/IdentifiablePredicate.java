/*
 * Raw Predicate that tests each element by passing it to BaseFileAdapter.testItem, that is, to the
 * adapter's accepts. setItemSelected runs it over the selected set to compute allSelected.
 */
package app.files.ui;

import com.talronor.apiclient2.models.Identifiable;


import java.util.function.Predicate;

public final class IdentifiablePredicate implements Predicate {
    public final BaseFileAdapter adapter;

    public IdentifiablePredicate(BaseFileAdapter baseFileAdapter) {
        this.adapter = baseFileAdapter;
    }

    /**
     * and, negate and or only delegate to the interface defaults.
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
        return BaseFileAdapter.testItem(this.adapter, (Identifiable) obj);
    }
}
