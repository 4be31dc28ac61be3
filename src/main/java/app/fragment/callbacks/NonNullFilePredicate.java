/*
 * Predicate that passes any value that is not null, after casting it to FileLocalModel; and,
 * negate and or just defer to the interface defaults.
 */
package app.fragment.callbacks;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.util.Objects;

import java.util.function.Predicate;

public final class NonNullFilePredicate implements Predicate {
    @Override
    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    @Override
    public Predicate negate() {
        return Predicate.super.negate();
    }

    @Override
    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // A non-null value of another type throws ClassCastException.
        return Objects.nonNull((FileLocalModel) obj);
    }
}
