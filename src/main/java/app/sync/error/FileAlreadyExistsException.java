/*
 * Sync error whose message names the clashing file name and its parent directory id.
 */
package app.sync.error;

public class FileAlreadyExistsException extends SyncException{
    public FileAlreadyExistsException(long parentId, String name) {
        super(String.format("File with name '%s' under dir with id '%d' already exists", name, parentId));
    }
}
