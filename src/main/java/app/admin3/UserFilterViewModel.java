/*
 * Keeps the current user filter in a LiveData for observers; setFilter uses setValue, so it must
 * be called on the main thread.
 */
package app.admin3;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talronor.apiclient2.models.model.admin.UserFilter;

public class UserFilterViewModel extends ViewModel {
  public MutableLiveData<UserFilter> getFilter() {
    return filter;
  }

  public void setFilter(UserFilter filter) {
    this.filter.setValue(filter);
  }

  private final MutableLiveData<UserFilter> filter = new MutableLiveData<>();
}
