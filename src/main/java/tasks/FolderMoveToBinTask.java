package tasks;

import java.util.List;

/**
 * Moves the given folders, with their content, to the recycle bin: the same call as
 * DeleteFilesTask.
 */
public class FolderMoveToBinTask extends DeleteFilesTask {
    public FolderMoveToBinTask(List ids) {
        super(ids);
    }
}
