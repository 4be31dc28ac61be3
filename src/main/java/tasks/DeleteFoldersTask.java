package tasks;

import java.util.List;

/**
 * Moves the given folders, with their content, to the recycle bin: the same call as
 * DeleteFilesTask.
 */
public class DeleteFoldersTask extends DeleteFilesTask {
    public DeleteFoldersTask(List ids) {
        super(ids);
    }
}
