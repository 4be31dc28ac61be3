/*
 * Sync error whose message shows the unrecognised package code number.
 */
package app.sync.error;

public class UnknownPackageCodeException extends SyncException {
    public UnknownPackageCodeException(short packageCode) {
        super("Recieved package code is unknown: " + packageCode);
    }
}
