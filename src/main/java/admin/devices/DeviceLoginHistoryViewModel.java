/*
 * Holds the login history list for one user's device and loads it through a request queue supplied
 * from outside. setRequestManager must be called before loadLoginHistory; otherwise the load
 * returns without doing anything. Each load sets the state to PENDING, queues a login history
 * request, and in its callback updates the item list and the final state. Observers read the list
 * through getItems.
 */
package admin.devices;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.backup.LoginHistoryRequest;

import com.talronor.apiclient2.models.model.LastLogin;
import com.talronor.apiclient2.models.response.admin.AdminUserDevicesLoginHistoryResponse;

import java.util.ArrayList;
import java.util.List;

import app.files.model.SortOrder;
import api.ApiCallback;
import api.ApiRequest;
import queue.RequestQueue;

public class DeviceLoginHistoryViewModel extends ViewModel {

  private RequestQueue requestManager = null;

  private MutableLiveData<List<LastLogin>> items = new MutableLiveData<>(new ArrayList<>());

  public enum LoadState {
    NONE,
    PENDING,
    SUCCESS,
    ERROR
  }

  private final MutableLiveData<LoadState> state = new MutableLiveData<>(LoadState.NONE);
  private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
  private MutableLiveData<SortOrder> sortOrder = new MutableLiveData<>(SortOrder.NAME_ASC);

  public DeviceLoginHistoryViewModel() {
    super();
  }

  /**
   * With no request manager set, the call does nothing, and neither the state nor the items
   * change.
   */
  public void loadLoginHistory(long userId, String deviceId) {
    if(requestManager==null) {
      return;
    }
    state.setValue(LoadState.PENDING);
    loading.setValue(false);

    ApiRequest requestJson = new LoginHistoryRequest(userId, deviceId);

    requestJson.setCallback(new ApiCallback() {
      public void handleResponse(AdminUserDevicesLoginHistoryResponse response) {
        // A response lacking params or a login list is treated as an error and ends loading.
        if(response!=null && response.getParams() != null && response.getParams().getLogins() != null) {
          List<LastLogin> result = response.getParams().getLogins();
          // Replaces the whole list. LiveData.setValue must run on the main thread, so this
          // callback has to be invoked there.
          items.setValue(result);
          state.setValue(LoadState.SUCCESS);
          loading.setValue(true);
        } else {
          state.setValue(LoadState.ERROR);
          loading.setValue(true);
        }
      }

      @Override
      public void onError(Throwable exception) {
        state.setValue(LoadState.ERROR);
        loading.setValue(true);
      }

      // Cancelling returns the state to NONE rather than ERROR and keeps any items already loaded.
      @Override
      public void onCancel() {
        state.setValue(LoadState.NONE);
        loading.setValue(true);
      }

      // The queue hands back an untyped result, which is cast to the login history response. Any
      // other type throws ClassCastException here.
      @Override
      public void onSuccess(Object result) {
        handleResponse((AdminUserDevicesLoginHistoryResponse) result);
      }
    });
    requestManager.enqueue(requestJson);
  }

  public MutableLiveData<List<LastLogin>> getItems() {
    return items;
  }

  public void setRequestManager(RequestQueue requestManager) {
    this.requestManager = requestManager;
  }
}
