package app.net.config;

import java.time.Duration;

import okhttp3.logging.HttpLoggingInterceptor.Level;

/**
 * Immutable holder for one request setup. The constructor stores its arguments as given, without
 * validation, so null policies or timeouts are passed on to whatever reads them.
 */
public class RequestConfig {
    private final boolean enabled;

    private final Level policy;

    private final Duration connectTimeout;

    private final Duration readTimeout;

    private final Duration writeTimeout;

    public RequestConfig(boolean enabled, Level policy, Duration connectTimeout, Duration readTimeout, Duration writeTimeout) {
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

    public Level getPolicy() {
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
