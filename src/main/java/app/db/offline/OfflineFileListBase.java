/*
 * Hands out the shared immutable Collections.EMPTY_LIST instead of allocating a new list.
 */
package app.db.offline;

import java.util.Collections;
import java.util.List;

public abstract class OfflineFileListBase extends dao.BackupTasksAdapter {

    public static List emptyList() {
        return Collections.EMPTY_LIST;
    }
}
