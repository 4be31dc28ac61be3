/*
 * Holds the device list, its load state and the sort order as LiveData for the devices fragment.
 * loadDevices sends one request through the queue given to setRequestManager, and the callback
 * then moves the load state to SUCCESS, ERROR or NONE.
 */
package com.talronor.ibard.fragments_v6.admin_panel.devices;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.backup.SendTask;
import app.files.model.SortOrder;

import com.talronor.apiclient2.models.model.admin.AdminDevice;
import com.talronor.apiclient2.models.response.admin.AdminDevicesResponse;

import queue.RequestQueue;

import java.util.ArrayList;
import java.util.List;

import api.ApiCallback;
import api.ApiRequest;

public class DevicesViewModel extends ViewModel {

    /**
     * NONE is the initial state and the state after a cancel. PENDING lasts from the request until
     * a callback arrives.
     */
    public enum LoadState {
        NONE,
        PENDING,
        SUCCESS,
        ERROR
    }

    // Managers
    private RequestQueue requestManager = null;

    /**
     * Starts as an empty list, so observers receive an empty list before any load.
     */
    private final MutableLiveData<List<AdminDevice>> devices = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<LoadState> loadState = new MutableLiveData<>(LoadState.NONE);
    private final MutableLiveData<Boolean> loadingFinished = new MutableLiveData<>();
    private MutableLiveData<SortOrder> sortOrder = new MutableLiveData<>(SortOrder.NAME_ASC);

    public void setRequestManager(RequestQueue requestManager) {
        this.requestManager = requestManager;
    }

    /**
     * Any value other than NAME_DESC, including null, becomes NAME_DESC. setValue requires the
     * main thread.
     */
    public synchronized void toggleSortOrder() {
        if (sortOrder.getValue() == SortOrder.NAME_DESC) {
            sortOrder.setValue(SortOrder.NAME_ASC);
        } else {
            sortOrder.setValue(SortOrder.NAME_DESC);
        }
    }

    /**
     * Does nothing until a queue has been set.
     */
    public void loadDevices() {
        if (requestManager == null) {
            return;
        }
        loadState.setValue(LoadState.PENDING);
        loadingFinished.setValue(false);

        ApiRequest request = new SendTask();

        request.setCallback(new ApiCallback<AdminDevicesResponse>() {

                      @Override
                      public void onSuccess(AdminDevicesResponse response) {
                          // A null response leaves the state at PENDING and loadingFinished at
                          // false.
                          if (response != null) {
                              devices.setValue(response.getParams().getDevices());
                              loadState.setValue(LoadState.SUCCESS);
                              loadingFinished.setValue(true);
                          }
                      }

                      @Override
                      public void onError(Throwable t) {
                          loadState.setValue(LoadState.ERROR);
                          loadingFinished.setValue(true);
                      }

                      @Override
                      public void onCancel() {
                          // Cancelling returns the state to NONE rather than ERROR.
                          loadState.setValue(LoadState.NONE);
                          loadingFinished.setValue(true);
                      }
                  }
        );
        requestManager.enqueue(request);
    }

    public MutableLiveData<List<AdminDevice>> getDevices() {
        return devices;
    }

    public MutableLiveData<SortOrder> getSortOrder() {
        return sortOrder;
    }

    public MutableLiveData<LoadState> getLoadState() {
        return loadState;
    }

    public MutableLiveData<Boolean> getLoadingFinished() {
        return loadingFinished;
    }
}
