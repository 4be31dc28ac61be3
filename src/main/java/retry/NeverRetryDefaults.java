package retry;

/**
 * Holds the method behind RetryCheck.NEVER.
 */
public abstract class NeverRetryDefaults {
    static {
        // Reads the interface constant so that it is initialised together with this class.
        RetryCheck never = RetryCheck.NEVER;
    }

    /**
     * Always false, whatever the count, error or interval.
     */
    public static boolean neverRetry(int retryCount, Throwable throwable, int retryInterval) {
        return false;
    }
}
