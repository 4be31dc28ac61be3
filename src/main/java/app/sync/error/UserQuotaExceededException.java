/*
 * Sync error with a fixed message for an exceeded user quota.
 */
package app.sync.error;

public class UserQuotaExceededException extends SyncException {
    public UserQuotaExceededException() {
        super("User quota exceeded");
    }
}
