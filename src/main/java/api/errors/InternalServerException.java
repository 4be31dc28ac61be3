/*
 * ApiException with a fixed internal-server description and the caller's error code.
 */
package api.errors;

public class InternalServerException extends ApiException {

    public InternalServerException(int errorCode) {
        super("Internal server error.", errorCode);
    }
}
