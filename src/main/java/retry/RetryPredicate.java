/*
 * Retry decision callback; NEVER_RETRY always answers false via NeverRetryPolicies.
 */
package retry;

public interface RetryPredicate {
    RetryPredicate NEVER_RETRY = NeverRetryPolicies::shouldRetry;

    boolean shouldRetry(int attempt, Throwable throwable, int retries);
}
