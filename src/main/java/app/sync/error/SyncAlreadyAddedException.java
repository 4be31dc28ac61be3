/*
 * Sync error with a fixed message for a sync that was added twice.
 */
package app.sync.error;

public class SyncAlreadyAddedException extends SyncException {
    public SyncAlreadyAddedException() {
        super("Sync already added");
    }
}
