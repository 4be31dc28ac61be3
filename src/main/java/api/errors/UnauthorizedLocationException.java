/*
 * ApiException with a fixed unauthorized-location description and the caller's error code.
 */
package api.errors;

@SuppressWarnings("unused")
public class UnauthorizedLocationException extends ApiException{

    public UnauthorizedLocationException(int errorCode) {
        super("Unauthorized location!", errorCode);
    }
}
