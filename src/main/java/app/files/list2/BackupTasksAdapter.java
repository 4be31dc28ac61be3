package app.files.list2;

import app.files.browser.NodeReference;

import java.util.function.Function;

/**
 * Builds the request for one chunk of the backup-data listing (FileListLoader.buildQuery).
 */
final class BackupTasksAdapter implements Function<Object, Object> {

    @Override
    public Object apply(Object reference) {
        return FileListLoader.buildQuery((NodeReference) reference);
    }
}
