/*
 * Holds one untyped MutableLiveData result that observers and writers share through getResult.
 */
package app.files.nav;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class FileResultViewModel extends ViewModel {
    private MutableLiveData result = new MutableLiveData<>();

    public MutableLiveData getResult() {
        return result;
    }
}
