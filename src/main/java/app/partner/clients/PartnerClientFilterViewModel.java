/*
 * ViewModel that keeps the current PartnerClientFilter in one LiveData, so observers of
 * getFilterLiveData see each value passed to setFilter.
 */
package app.partner.clients;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talronor.apiclient2.models.model.partner.PartnerClientFilter;

public class PartnerClientFilterViewModel extends ViewModel {

    private final MutableLiveData<PartnerClientFilter> filterLiveData = new MutableLiveData<>();

    public MutableLiveData<PartnerClientFilter> getFilterLiveData() {
        return filterLiveData;
    }

    public void setFilter(final PartnerClientFilter filter) {
        // setValue must be called on the main thread.
        filterLiveData.setValue(filter);
    }
}
