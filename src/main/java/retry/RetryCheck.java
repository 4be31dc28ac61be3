/*
 * Retry decision callback; NEVER always answers false via NeverRetryDefaults.
 */
package retry;

public interface RetryCheck {
    static final RetryCheck NEVER = NeverRetryDefaults::neverRetry;

    boolean shouldRetry(int attempt, Throwable throwable, int retries);
}
