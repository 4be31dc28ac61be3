/*
 * ApiException with a fixed session-expired description and the caller's error code.
 */
package api.errors;

@SuppressWarnings("unused")
public class SessionExpiredException extends ApiException {

    public SessionExpiredException(int errorCode) {
        super("Session expired exception.", errorCode);
    }
}
