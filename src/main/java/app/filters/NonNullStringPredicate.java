/*
 * Accepts any non-null string, including an empty one, and rejects only null.
 */
package app.filters;

import java.util.Objects;

import java.util.function.Predicate;

public final class NonNullStringPredicate implements Predicate<String> {
    @Override
    public boolean test(String text) {
        return Objects.nonNull(text);
    }
}
