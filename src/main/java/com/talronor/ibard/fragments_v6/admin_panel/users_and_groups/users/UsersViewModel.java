/*
 * Holds the admin user list, its load state, a finished flag and the name sort order as LiveData,
 * and loads the list through a request queue that the fragment supplies. loadUsers sets the state
 * to PENDING and finished to false. Its callback then sets SUCCESS with the new list, ERROR or
 * NONE, and sets finished back to true.
 */
package com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users;

import app.account.tasks.AccountUsersTask;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.files.model.SortOrder;

import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.apiclient2.models.response.AccountUsersResponse;

import queue.RequestQueue;

import api.ApiCallback;
import api.ApiRequest;

import java.util.ArrayList;
import java.util.List;

public class UsersViewModel extends ViewModel {

    /**
     * Stays null until setRequestQueue is called, and until then loadUsers does nothing.
     */
    private RequestQueue requestQueue = null;
    private MutableLiveData<List<AccountUser>> users = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<LoadState> loadState = new MutableLiveData<>(LoadState.NONE);
    /**
     * Set to false when a load starts and to true when it ends. The action callbacks also post to
     * it.
     */
    private final MutableLiveData<Boolean> finished = new MutableLiveData<>();
    private MutableLiveData<SortOrder> sortOrder = new MutableLiveData<>(SortOrder.NAME_ASC);

    public MutableLiveData<Boolean> getFinishedLiveData() {
        return finished;
    }

    public void setRequestQueue(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    public void postFinished(boolean finished) {
        this.finished.postValue(finished);
    }

    public synchronized void toggleSortOrder() {
        // Any value other than NAME_DESC, including null, becomes NAME_DESC.
        if (sortOrder.getValue() == SortOrder.NAME_DESC) {
            sortOrder.setValue(SortOrder.NAME_ASC);
        } else {
            sortOrder.setValue(SortOrder.NAME_DESC);
        }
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
        ERROR,
    }

    public void loadUsers() {
        // Always asks for a reload, and the flag is passed on to AccountUsersTask.
        loadUsers(true);
    }

    public void loadUsers(boolean reload) {
        if (requestQueue == null) {
            return;
        }
        // setValue must run on the main thread, unlike postFinished, which uses postValue.
        loadState.setValue(LoadState.PENDING);
        finished.setValue(false);
        ApiRequest req = new AccountUsersTask(reload);
        req.setCallback(new ApiCallback() {
            public void handleResponse(AccountUsersResponse res) {
                // A response without params changes nothing, so the state stays PENDING and
                // finished stays false.
                if (res.getParams() != null) {
                    users.setValue(res.getParams().getUsers());
                    loadState.setValue(LoadState.SUCCESS);
                    finished.setValue(true);
                }
            }

            @Override
            public void onCancel() {
                loadState.setValue(LoadState.NONE);
                finished.setValue(true);
            }

            @Override
            public void onError(Throwable t) {
                loadState.setValue(LoadState.ERROR);
                finished.setValue(true);
            }

            @Override
            public void onSuccess(Object res) {
                handleResponse((AccountUsersResponse) res);
            }
        });
        requestQueue.enqueue(req);
    }

    public MutableLiveData<List<AccountUser>> getUsers() {
        return users;
    }
}
