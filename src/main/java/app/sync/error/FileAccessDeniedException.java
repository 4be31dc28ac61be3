/*
 * Sync error whose message names the id of the file denied access.
 */
package app.sync.error;

public class FileAccessDeniedException extends SyncException{
    public FileAccessDeniedException(long id) {
        super(String.format("File access denied for file with id '%d'", id));
    }
}
