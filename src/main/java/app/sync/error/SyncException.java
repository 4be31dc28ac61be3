/*
 * Checked base type for the sync errors; each subclass here only passes up a message.
 */
package app.sync.error;

public abstract class SyncException extends Exception {
    protected SyncException(String message) {
        super(message);
    }
}
