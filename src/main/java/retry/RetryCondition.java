package retry;

public interface RetryCondition {
    /**
     * ALWAYS allows every retry. ONCE allows one only while retries is 0 or less.
     */
    RetryCondition ALWAYS = RetryPolicies::alwaysTrue;
    RetryCondition ONCE = RetryPolicies::retryIfUnderLimit;

    boolean shouldRetry(int attempt, Throwable throwable, int retries);
}
