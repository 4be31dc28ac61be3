/*
 * Predicate adapter that delegates test to RetryPredicates.shouldRetryServer; RetryPredicates
 * exposes one instance as authRetry.
 */
package retry2;

import java.util.function.Predicate;

public final class ServerRetryPredicate implements Predicate<RetryPredicates.ServerFailure> {
    @Override
    public final boolean test(RetryPredicates.ServerFailure failure) {
        return RetryPredicates.shouldRetryServer(failure);
    }
}
