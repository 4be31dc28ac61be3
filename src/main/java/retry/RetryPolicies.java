package retry;

/**
 * Holds the methods behind RetryCondition.ALWAYS and ONCE.
 */
public abstract class RetryPolicies {
    static {
        // Reads the interface constant so that it is initialised together with this class.
        RetryCondition always = RetryCondition.ALWAYS;
    }

    public static boolean alwaysTrue(int attempt, Throwable throwable, int retries) {
        return true;
    }

    /**
     * True only while retries is below 1. For example, 0 gives true and 1 gives false.
     */
    public static boolean retryIfUnderLimit(int attempt, Throwable throwable, int retries) {
        return retries < 1;
    }
}
