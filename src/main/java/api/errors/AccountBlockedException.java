/*
 * ApiException with a fixed account-block description and the caller's error code.
 */
package api.errors;

@SuppressWarnings("unused")
public class AccountBlockedException extends ApiException {

    public AccountBlockedException(int errorCode) {
        super("Account temporary block!", errorCode);
    }
}
