/*
 * Holds what the client list screen shows as live values: the users, the load state, a loading
 * flag and the name sort order. The fragment must call setApiClient before loadUsers, or no
 * request is sent. loadUsers sets PENDING and sends one GetUsers request, and its callback moves
 * the state to SUCCESS, NONE or ERROR.
 */
package com.talronor.ibard.fragments_v6.partner_panel.clients.users;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import api.ApiCallback;
import api.ApiRequest;
import app.files.model.SortOrder;
import queue.RequestQueue;

import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.apiclient2.models.response.AccountUsersResponse;

import java.util.ArrayList;
import java.util.List;

import partner.requests.GetUsers;

public class PartnerUsersViewModel extends ViewModel {
    private RequestQueue apiClient = null;
    private MutableLiveData<List<AccountUser>> users = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<LoadState> loadState = new MutableLiveData<>(LoadState.NONE);
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Starts ascending, so the first toggle switches to descending.
     */
    private MutableLiveData<SortOrder> sortOrder = new MutableLiveData<>(SortOrder.NAME_ASC);

    public void setApiClient(RequestQueue apiClient) {
        this.apiClient = apiClient;
    }

    public synchronized void toggleSort() {
        // Anything other than NAME_DESC, null included, becomes NAME_DESC. Only NAME_DESC goes
        // back to ascending.
        if (sortOrder.getValue() == SortOrder.NAME_DESC)
            sortOrder.setValue(SortOrder.NAME_ASC);
        else
            sortOrder.setValue(SortOrder.NAME_DESC);
    }

    public MutableLiveData<SortOrder> getSortOrder() {
        return sortOrder;
    }

    public MutableLiveData<LoadState> getLoadState() {
        return loadState;
    }

    public enum LoadState {
        NONE,
        PENDING,
        SUCCESS,
        ERROR
    }

    /**
     * The callbacks use setValue, which LiveData allows only on the main thread, so the queue has
     * to deliver them there.
     */
    public void loadUsers() {
        if (apiClient == null)
            return;

        loadState.setValue(LoadState.PENDING);
        // loading is false while the request is outstanding and true once it succeeds, is
        // cancelled or fails.
        loading.setValue(false);

        ApiRequest request = new GetUsers();
        request.setCallback(new ApiCallback<AccountUsersResponse>() {
            @Override
            public void onSuccess(AccountUsersResponse response) {

                // A response without params changes nothing, so the state stays PENDING.
                if (response.getParams() != null) {
                    users.setValue(response.getParams().getUsers());
                    loadState.setValue(LoadState.SUCCESS);
                    loading.setValue(true);
                }
            }

            @Override
            public void onCancel() {
                loadState.setValue(LoadState.NONE);
                loading.setValue(true);
            }

            @Override
            public void onError(Throwable t) {
                loadState.setValue(LoadState.ERROR);
                loading.setValue(true);
            }
        });

        apiClient.execute(request);
    }

    public MutableLiveData<List<AccountUser>> getUsers() {
        return users;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }
}
