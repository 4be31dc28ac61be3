/*
 * Holds the devices screen's list, load state, a completion flag and the sort order as LiveData.
 * It fills the list by queuing a GetDevices request on an injected RequestQueue, and the request's
 * callback writes the results. setTaskRunner must be called before loadDevices, which otherwise
 * returns without changing any state. The callbacks use setValue, so they must be delivered on the
 * main thread.
 */
package com.talronor.ibard.fragments_v6.partner_panel.devices;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.files.model.SortOrder;

import com.talronor.apiclient2.models.model.admin.AdminDevice;
import com.talronor.apiclient2.models.response.admin.AdminDevicesResponse;

import queue.RequestQueue;

import java.util.ArrayList;
import java.util.List;

import api.ApiCallback;
import api.ApiRequest;

import partner.requests.GetDevices;

public class PartnerDevicesViewModel extends ViewModel {
    private RequestQueue taskRunner = null;
    private MutableLiveData<List<AdminDevice>> devices = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<LoadState> loadState = new MutableLiveData<>(LoadState.NONE);
    private final MutableLiveData<Boolean> loadingFinished = new MutableLiveData<>();
    /**
     * Starts ascending; the fragment also posts NAME_ASC on each view creation.
     */
    private MutableLiveData<SortOrder> sortOrder = new MutableLiveData<>(SortOrder.NAME_ASC);

    public void setTaskRunner(RequestQueue taskRunner) {
        this.taskRunner = taskRunner;
    }

    /**
     * Only NAME_DESC goes back to ascending; NAME_ASC, a date order or null all become NAME_DESC.
     */
    public synchronized void toggleSortOrder() {
        if (sortOrder.getValue() == SortOrder.NAME_DESC) {
            sortOrder.setValue(SortOrder.NAME_ASC);
        } else {
            sortOrder.setValue(SortOrder.NAME_DESC);
        }
    }

    public void loadDevices() {
        if (taskRunner == null) {
            return;
        }
        loadState.setValue(LoadState.PENDING);
        loadingFinished.setValue(false);
        ApiRequest loadDevicesRequest = new GetDevices();
        loadDevicesRequest.setCallback(new ApiCallback<AdminDevicesResponse>() {
            @Override
            public void onSuccess(AdminDevicesResponse result) {
                onResponse(result);
            }

            // A null result changes nothing, leaving the state PENDING and loadingFinished false.
            // The list is set before SUCCESS, so observers reacting to SUCCESS read the new list.
            public void onResponse(AdminDevicesResponse result) {
                if (result != null) {
                    devices.setValue(result.getParams().getDevices());
                    loadState.setValue(LoadState.SUCCESS);
                    loadingFinished.setValue(true);
                }
            }

            // A cancel returns to NONE rather than ERROR, so the devices screen shows no error
            // footer.
            @Override
            public void onCancel() {
                loadState.setValue(LoadState.NONE);
                loadingFinished.setValue(true);
            }

            @Override
            public void onError(Throwable error) {
                loadState.setValue(LoadState.ERROR);
                loadingFinished.setValue(true);
            }
        });
        taskRunner.add(loadDevicesRequest);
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

    public enum LoadState {
        NONE,
        PENDING,
        SUCCESS,
        ERROR
    }
}
