/*
 * Sync error giving a locked file's id and name, and suggesting a retry.
 */
package app.sync.error;

public class FileLockedException extends SyncException{
    public FileLockedException(long id, String name) {
        super(String.format("File with id '%d' and name '%s' is locked, try later", id, name));
    }
}
