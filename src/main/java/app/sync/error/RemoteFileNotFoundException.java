/*
 * Sync error whose message names the id of the missing file.
 */
package app.sync.error;

public class RemoteFileNotFoundException extends SyncException {
    public RemoteFileNotFoundException(long id) {
        super(String.format("File with id '%d' has not been found", id));
    }
}
