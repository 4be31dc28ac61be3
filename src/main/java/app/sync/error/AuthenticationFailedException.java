/*
 * Sync error with a fixed message for rejected credentials.
 */
package app.sync.error;

public class AuthenticationFailedException extends SyncException {
    public AuthenticationFailedException() {
        super(String.format("Authentication failed for given credentials"));
    }
}
