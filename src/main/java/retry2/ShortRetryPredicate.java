/*
 * Predicate adapter that delegates test to RetryPredicates.shouldRetryShort; RetryPredicates
 * exposes one instance as serverRetry.
 */
package retry2;

import java.util.function.Predicate;

public final class ShortRetryPredicate implements Predicate<RetryPredicates.AttemptFailure> {
    @Override
    public final boolean test(RetryPredicates.AttemptFailure failure) {
        return RetryPredicates.shouldRetryShort(failure);
    }
}
