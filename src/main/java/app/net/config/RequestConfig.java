package app.net.config;

import java.time.Duration;

import logging.LoggingInterceptor.RetryPolicy;

/**
 * Immutable holder for one request setup. The constructor stores its arguments as given, without
 * validation, so null policies or timeouts are passed on to whatever reads them.
 */
public class RequestConfig {
    private final boolean enabled;

    private final RetryPolicy policy;

    private final Duration connectTimeout;

    private final Duration readTimeout;

    private final Duration writeTimeout;

    public RequestConfig(boolean enabled, RetryPolicy policy, Duration connectTimeout, Duration readTimeout, Duration writeTimeout) {
        this.enabled = enabled;
        this.policy = policy;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
    }

    public Duration getWriteTimeout() {
        return writeTimeout;
    }

    public Duration getConnectTimeout() {
        return connectTimeout;
    }

    public RetryPolicy getPolicy() {
        return policy;
    }

    public Duration getReadTimeout() {
        return readTimeout;
    }

    /**
     * The getters return the constructor values unchanged.
     */
    public boolean isEnabled() {
        return enabled;
    }
}
