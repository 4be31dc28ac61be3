package com.talronor.ibard.fragments_v6.backup.tasks.activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.files.model.SortOrder;

import com.talronor.apiclient2.models.response.BackupHistoryResponse;

import history.BackupHistoryNextPageRequest;
import history.BackupHistoryRequest;

import queue.RequestQueue;

import api.ApiCallback;
import api.ApiRequest;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds paged backup history for one task. setRequestQueue must be called first; without a request queue both
 * loads return immediately.
 */
public class BackupJobActivityViewModel extends ViewModel {

    public enum LoadState {
        NONE,
        PENDING,
        SUCCESS,
        ERROR
    }

    private RequestQueue requestQueue = null;

    /**
     * Starts as an empty list, so observers never receive null from this class.
     */
    private final MutableLiveData<List> items = new MutableLiveData<>(new ArrayList<>());

    private final MutableLiveData<LoadState> loadState = new MutableLiveData<>(LoadState.NONE);
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    /**
     * Next-page URL from the last accepted response. Null means no further page, which stops
     * loadMore.
     */
    private final MutableLiveData<String> nextPageKey = new MutableLiveData<>();

    private final MutableLiveData<SortOrder> sortOrder = new MutableLiveData<SortOrder>(SortOrder.NAME_ASC);

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public void setRequestQueue(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    public void loadMore() {
        // This check also blocks paging before the first page has arrived.
        if (requestQueue == null || nextPageKey.getValue() == null) {
            return;
        }

        loadState.setValue(LoadState.PENDING);
        loading.setValue(false);

        ApiRequest request = new BackupHistoryNextPageRequest(nextPageKey.getValue());
        request.setCallback(new ApiCallback<BackupHistoryResponse>() {
            @Override
            public void onSuccess(BackupHistoryResponse response) {
                handleResponse(response);
            }

            @Override
            public void onError(Throwable error) {
                loadState.setValue(LoadState.ERROR);
                loading.setValue(true);
            }

            @Override
            public void onCancel() {
                // Cancellation returns the state to NONE, which keeps the empty view hidden.
                loadState.setValue(LoadState.NONE);
                loading.setValue(true);
            }

            public void handleResponse(BackupHistoryResponse response) {
                // A page is merged only when it is non-empty and its first entry is not yet
                // listed, so a repeated page is dropped. In that case the state stays PENDING and
                // nextPageKey is unchanged. The LinkedHashSet merge removes duplicates and keeps
                // the server's order.
                if (response != null && response.getList() != null &&
                        !response.getList().isEmpty() &&
                        items.getValue() != null &&
                        !items.getValue().contains(response.getList().get(0))) {
                    Set<Object> tempSet = new LinkedHashSet<>(items.getValue());
                    tempSet.addAll(response.getList());
                    items.setValue(new ArrayList<>(tempSet));
                    loadState.setValue(LoadState.SUCCESS);
                    nextPageKey.setValue(response.getNextPageUrl());
                }
                // Runs whether or not the page was accepted.
                loading.setValue(true);
            }
        });
        requestQueue.execute(request);
    }

    public MutableLiveData<List> getItems() {
        return items;
    }

    public void loadHistory(String taskId) {
        if (requestQueue == null) {
            return;
        }

        loadState.setValue(LoadState.PENDING);
        loading.setValue(false);

        ApiRequest request = new BackupHistoryRequest(taskId);
        request.setCallback(new ApiCallback<BackupHistoryResponse>() {
            @Override
            public void onSuccess(BackupHistoryResponse response) {
                handleResponse(response);
            }

            @Override
            public void onError(Throwable error) {
                loadState.setValue(LoadState.ERROR);
                loading.setValue(true);
            }

            @Override
            public void onCancel() {
                loadState.setValue(LoadState.NONE);
                loading.setValue(true);
            }

            public void handleResponse(BackupHistoryResponse response) {
                // The first page replaces the items instead of adding to them. It is skipped when
                // its first entry is already listed, e.g. after a repeated call for the same task.
                // An empty page empties the list. Items keep the server's order.
                if (response != null && response.getList() != null &&
                        (items.getValue() == null || items.getValue().isEmpty() ||
                                response.getList().isEmpty() ||
                                !items.getValue().contains(response.getList().get(0)))) {
                    Set<Object> tempSet = new LinkedHashSet<>(response.getList());
                    tempSet.addAll(response.getList());
                    items.setValue(new ArrayList<>(tempSet));
                    loadState.setValue(LoadState.SUCCESS);
                    nextPageKey.setValue(response.getNextPageUrl());
                }
                loading.setValue(true);
            }
        });
        requestQueue.execute(request);
    }

    public MutableLiveData<LoadState> getLoadState() {
        return loadState;
    }

}
