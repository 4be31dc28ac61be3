package app.files.ui;

import com.talronor.apiclient2.models.Identifiable;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Raw Predicate that delegates test to the adapter's accepts. and, negate and or forward to the
 * Predicate$_CC helpers, keeping the default composition behaviour.
 */
public final class IdentifiablePredicate implements Predicate {
    public final BaseFileAdapter adapter;

    public IdentifiablePredicate(BaseFileAdapter baseFileAdapter) {
        this.adapter = baseFileAdapter;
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
        // Throws ClassCastException for anything that is not an Identifiable.
        return BaseFileAdapter.testItem(this.adapter, (Identifiable) obj);
    }
}
