/*
 * Exposes the okhttp3 Connection that an interceptor chain uses.
 */
package app.model3;

public interface Connectable {

     okhttp3.Connection getConnection();
}
