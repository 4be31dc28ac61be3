package logging;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Names the levels of OkHttp's HttpLoggingInterceptor as the app's RequestConfig takes them.
 */
public final class LoggingInterceptor {

    private LoggingInterceptor() {
    }

    public enum RetryPolicy {
        NONE, BASIC, HEADERS, BODY;

        public HttpLoggingInterceptor.Level toLevel() {
            return HttpLoggingInterceptor.Level.valueOf(name());
        }
    }
}
