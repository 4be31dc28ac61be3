/*
 * Keeps the name sort order as observable LiveData, starting at NAME_ASC.
 */
package backup;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.files.model.SortOrder;

public class BackupSortViewModel extends ViewModel {

    private MutableLiveData<SortOrder> sortOrder
            = new MutableLiveData<>(SortOrder.NAME_ASC);

    public MutableLiveData<SortOrder> getSortOrder() {
        return sortOrder;
    }

    public synchronized void toggleSortOrder() {
        // Any value other than NAME_DESC, including null, switches to NAME_DESC; setValue must be
        // called on the main thread.
        if (sortOrder.getValue() == SortOrder.NAME_DESC)
            sortOrder.setValue(SortOrder.NAME_ASC);
        else
            sortOrder.setValue(SortOrder.NAME_DESC);
    }
}
