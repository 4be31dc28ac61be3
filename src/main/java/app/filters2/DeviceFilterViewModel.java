/*
 * Shares one AdminDeviceFilter through LiveData. setFilter publishes a new value to anyone
 * observing getFilter.
 */
package app.filters2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talronor.apiclient2.models.model.admin.AdminDeviceFilter;

public class DeviceFilterViewModel extends ViewModel {
    private final MutableLiveData<AdminDeviceFilter> liveData = new MutableLiveData<>();

    public MutableLiveData<AdminDeviceFilter> getFilter() {
        return liveData;
    }

    public void setFilter(AdminDeviceFilter filter) {
        // setValue must be called on the main thread. Active observers then receive the new
        // filter.
        liveData.setValue(filter);
    }
}
