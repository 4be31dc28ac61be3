package retry;

/**
 * Holds the method behind RetryPredicate.NEVER_RETRY.
 */
public abstract class NeverRetryPolicies {
    static {
        // Reads the interface constant so that it is initialised together with this class.
        RetryPredicate neverRetry = RetryPredicate.NEVER_RETRY;
    }

    /**
     * Always false, whatever the attempt, error or retry count.
     */
    public static boolean shouldRetry(int attempt, Throwable throwable, int retries) {
        return false;
    }
}
