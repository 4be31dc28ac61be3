/*
 * Holds one loading flag that starts false; showLoading and hideLoading set it, and observers read
 * it as read-only LiveData.
 */
package app.tags;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class LoadingViewModel extends ViewModel {

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public void showLoading(){
        loading.setValue(true);
    }

    public void hideLoading(){
        loading.setValue(false);
    }
}
