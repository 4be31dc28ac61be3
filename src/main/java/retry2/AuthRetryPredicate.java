/*
 * Predicate adapter that delegates test to RetryPredicates.shouldRetryAuth; RetryPredicates
 * exposes one instance as shortRetry.
 */
package retry2;

import java.util.function.Predicate;

public final class AuthRetryPredicate implements Predicate<RetryPredicates.AttemptFailure> {
    @Override
    public final boolean test(RetryPredicates.AttemptFailure failure) {
        return RetryPredicates.shouldRetryAuth(failure);
    }
}
