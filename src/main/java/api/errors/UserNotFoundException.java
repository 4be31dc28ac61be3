/*
 * ApiException with a fixed user-not-found description and the caller's error code.
 */
package api.errors;

public class UserNotFoundException extends ApiException {

    public UserNotFoundException(int errorCode) {
        super("User not found!", errorCode);
    }
}
