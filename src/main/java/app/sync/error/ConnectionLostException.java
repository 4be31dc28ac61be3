/*
 * Sync error with a fixed message for a dropped connection.
 */
package app.sync.error;

public class ConnectionLostException extends SyncException {
    public ConnectionLostException() {
        super("Connection lost");
    }
}
