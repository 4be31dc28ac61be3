/*
 * Sync error with a fixed message for a local file I/O failure.
 */
package app.sync.error;

public class LocalFileIOException extends SyncException {
    public LocalFileIOException() {
        super("Local file IOException");
    }
}
