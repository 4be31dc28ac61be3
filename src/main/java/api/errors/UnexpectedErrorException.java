/*
 * ApiException with a fixed unexpected-error description and the caller's error code.
 */
package api.errors;

@SuppressWarnings("unused")
public class UnexpectedErrorException extends ApiException {

    public UnexpectedErrorException(int errorCode) {
        super("Unexpected error ", errorCode);
    }
}
