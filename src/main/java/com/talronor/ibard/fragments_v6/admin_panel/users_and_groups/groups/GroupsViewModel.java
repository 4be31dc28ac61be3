/*
 * Keeps the group list, the user map, the load state, the sort order and a refresh flag as
 * LiveData for the groups screen. loadGroups sends a UserGroupsTask through the queue given by
 * setRequestQueue, and its callback writes the results back into these fields. The sort order only
 * ever switches between NAME_ASC and NAME_DESC.
 */
package com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups;

import app.account.tasks.UserGroupsTask;
import app.files.model.SortOrder;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talronor.apiclient2.models.model.admin.UserGroup;
import com.talronor.apiclient2.models.model.admin.UserGroupUser;
import com.talronor.apiclient2.models.response.UserGroupsResponse;

import queue.RequestQueue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import api.ApiCallback;
import api.ApiRequest;

public class GroupsViewModel extends ViewModel {

    public enum LoadState {
        NONE,
        PENDING,
        SUCCESS,
        ERROR
    }

    private RequestQueue requestQueue = null;
    private MutableLiveData<List<UserGroup>> groups = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<LoadState> loadState = new MutableLiveData<>(LoadState.NONE);
    private MutableLiveData<Map<Long, UserGroupUser>> users = new MutableLiveData<>(new LinkedHashMap<>());

    /**
     * Has no initial value. It is set false when a load starts and true when it succeeds, is
     * cancelled or fails. requestRefresh can post any value.
     */
    private final MutableLiveData<Boolean> refreshRequested = new MutableLiveData<>();


    private MutableLiveData<SortOrder> sortOrder = new MutableLiveData<>(SortOrder.NAME_ASC);

    public MutableLiveData<LoadState> getLoadState() {
        return loadState;
    }

    public MutableLiveData<Map<Long, UserGroupUser>> getUsers() {
        return this.users;
    }

    public MutableLiveData<Boolean> getRefreshState() {
        return this.refreshRequested;
    }

    public void setRequestQueue(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    public void requestRefresh(boolean requested) {
        // postValue can be called from any thread, but the value lands later and can arrive after
        // a setValue made in between.
        this.refreshRequested.postValue(requested);
    }


    public synchronized void toggleSortOrder() {
        // Any value other than NAME_DESC, including null, becomes NAME_DESC. For example, NAME_ASC
        // becomes NAME_DESC and NAME_DESC becomes NAME_ASC.
        if (sortOrder.getValue() == SortOrder.NAME_DESC)
            this.sortOrder.setValue(SortOrder.NAME_ASC);
        else
            this.sortOrder.setValue(SortOrder.NAME_DESC);
    }

    public MutableLiveData<List<UserGroup>> getGroups() {
        return this.groups;
    }

    /**
     * Silently does nothing until setRequestQueue is called. Its setValue calls require the main
     * thread.
     */
    public void loadGroups() {
        if (null == this.requestQueue) {
            return;
        }

        // indicate, that background operation is pending
        this.loadState.setValue(LoadState.PENDING);

        // reset refresh-request state
        this.refreshRequested.setValue(false);

        ApiRequest request = new UserGroupsTask(true);
        request.setCallback(new ApiCallback<UserGroupsResponse>() {
            @Override
            public void onSuccess(UserGroupsResponse result) {
                // With null params nothing is written, so loadState stays PENDING and
                // refreshRequested stays false.
                if(result.getParams()!=null) {
                    // Groups and users are set before SUCCESS, so a loadState observer that reads
                    // getGroups sees the new list.
                    groups.setValue(result.getParams().getGroups());
                    users.setValue(result.getParams().getUsers());
                    loadState.setValue(LoadState.SUCCESS);
                    refreshRequested.setValue(true);
                }
            }


            @Override
            public void onCancel() {
                loadState.setValue(LoadState.NONE);
                refreshRequested.setValue(true);
            }

            @Override
            public void onError(Throwable cause) {
                loadState.setValue(LoadState.ERROR);
                refreshRequested.setValue(true);
            }
        });

        this.requestQueue.enqueue(request);
    }

    public MutableLiveData<Boolean> getRefreshRequested() {
        return refreshRequested;
    }

    public MutableLiveData<SortOrder> getSortOrder() {
        return sortOrder;
    }
}
