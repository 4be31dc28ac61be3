package app.net.config;

import java.time.Duration;

import okhttp3.logging.HttpLoggingInterceptor.Level;

/**
 * Immutable holder for one request setup. The constructor stores its arguments as given, without
 * validation, so null log levels or timeouts are passed on to whatever reads them.
 */
public class RequestConfig {
    private final boolean loggingEnabled;

    private final Level logLevel;

    private final Duration connectTimeout;

    private final Duration readTimeout;

    private final Duration writeTimeout;

    public RequestConfig(boolean loggingEnabled, Level logLevel, Duration connectTimeout, Duration readTimeout, Duration writeTimeout) {
        this.loggingEnabled = loggingEnabled;
        this.logLevel = logLevel;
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

    public Level getLogLevel() {
        return logLevel;
    }

    public Duration getReadTimeout() {
        return readTimeout;
    }

    /**
     * The getters return the constructor values unchanged.
     */
    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }
}
