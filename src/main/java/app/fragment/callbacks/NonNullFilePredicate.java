package app.fragment.callbacks;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import j$.util.Objects;
import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Keeps only non-null elements. A null casts without error and is rejected, but any other
 * non-FileLocalModel value throws on the cast.
 */
public final class NonNullFilePredicate implements Predicate {
    @Override
    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        return Objects.nonNull((FileLocalModel) obj);
    }
}
