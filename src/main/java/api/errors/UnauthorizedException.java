/*
 * ApiException with a fixed description pointing to the certificate, plus the caller's code.
 */
package api.errors;

public class UnauthorizedException extends ApiException {

    public UnauthorizedException(int errorCode) {
        super("Unauthorized Exception. Check your certificate.", errorCode);
    }
}
