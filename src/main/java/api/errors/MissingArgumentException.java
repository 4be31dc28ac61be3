/*
 * ApiException with a fixed missing-argument description and the caller's error code.
 */
package api.errors;

public class MissingArgumentException extends ApiException {

    public MissingArgumentException(int errorCode) {
        super("Missing argument exception.", errorCode);
    }
}
