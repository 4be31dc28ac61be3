package offline;

import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.util.List;

/**
 * Keeps files for offline use.
 */
public interface OfflineFileActions {

    void addToOffline(FileLocalModel file, AbstractMainActivity activity);

    void addAllToOffline(List files, AbstractMainActivity activity);
}
