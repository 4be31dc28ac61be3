/*
 * Sync error with a fixed message for an exhausted transfer limit.
 */
package app.sync.error;

public class TransferLimitExhaustedException extends SyncException {
    public TransferLimitExhaustedException() {
        super("Transfer limit exhausted");
    }
}
