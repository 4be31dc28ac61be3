/*
 * Interceptor contract: intercept gets a Chain whose proceed sends a request onward and returns
 * its response.
 */
package app.model3;

public interface Interceptor {

    okhttp3.Response intercept(Chain chain);

    interface Chain {
        okhttp3.Request request();
        okhttp3.Response proceed(okhttp3.Request request);
        Connectable connection();
        Call call();
    }
}
