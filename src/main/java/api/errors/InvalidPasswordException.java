/*
 * ApiException with a fixed invalid-password description and the caller's error code.
 */
package api.errors;

public class InvalidPasswordException extends ApiException {

    public InvalidPasswordException(int errorCode) {
        super("Invalid Password!", errorCode);
    }
}
