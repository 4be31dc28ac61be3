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
     * Always false, whatever the attempt, error or retry count.
     */
    public static boolean neverRetry(int attempt, Throwable throwable, int retries) {
        return false;
    }
}
