/*
 * Loads a task's backup history page by page and publishes it for the activity tab. loadFirstPage
 * fetches by task ID, replaces items and stores the response's next page URL in nextCursor.
 * loadNextPage follows that cursor and appends to items, so it does nothing before a first page
 * has been accepted or after a response without a next URL. Both methods need the RequestQueue
 * from setRequestExecutor and set loadState to PENDING and loading to false when a request starts.
 * An accepted page, an error or a cancel then sets the final state, and every outcome sets loading
 * back to true.
 */
package com.talronor.ibard.fragments_v6.admin_panel.backup_jobs.details.activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import api.ApiCallback;
import api.ApiRequest;

import app.backup.FetchBackupHistoryRequest;
import app.backup.FetchMoreBackupHistoryRequest;

import app.files.model.SortOrder;

import com.talronor.apiclient2.models.response.BackupHistoryResponse;

import queue.RequestQueue;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class JobActivityViewModel extends ViewModel {

    private RequestQueue requestExecutor = null;

    /**
     * Raw List holding whatever BackupHistoryResponse.getList returns. Equality of those entries
     * decides duplicates in both merges.
     */
    private MutableLiveData<List> items = new MutableLiveData<>(new java.util.ArrayList<>());

    private final MutableLiveData<ActivityLoadState> loadState = new MutableLiveData<>(
            ActivityLoadState.NONE
    );

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public void setRequestExecutor(RequestQueue requestExecutor) {
        this.requestExecutor = requestExecutor;
    }

    public void loadNextPage() {
        // nextCursor is null before the first page is accepted and after a response with no next
        // page URL, so both cases stop here.
        if (requestExecutor == null || nextCursor.getValue()==null) {
            return;
        }
        loadState.setValue(ActivityLoadState.PENDING);
        loading.setValue(false);
        ApiRequest request =
                new FetchMoreBackupHistoryRequest(nextCursor.getValue());
        request.setCallback(new ApiCallback<BackupHistoryResponse>() {
            @Override
            public void onSuccess(BackupHistoryResponse result) {
                // A page whose first entry is already in items is ignored, leaving items and
                // nextCursor as they were and loadState at PENDING. For example, items [A, B] with
                // page [C, B, D] becomes [A, B, C, D], while page [B, C] is dropped.
                if (result != null &&
                        result.getList()!=null &&
                        !result.getList().isEmpty() &&
                        items.getValue()!=null &&
                        !items.getValue().contains(result.getList().get(0))) {
                    // Merging through a LinkedHashSet drops entries that are equal to ones already
                    // present and keeps the server's order.
                    Set<Object> set = new LinkedHashSet<>(items.getValue());
                    set.addAll((result.getList()));
                    items.setValue(new java.util.ArrayList<>(set));
                    loadState.setValue(ActivityLoadState.SUCCESS);

                    nextCursor.setValue(result.getNextPageUrl());
                }
                // Set on every success, even when the page was ignored.
                loading.setValue(true);
            }

            @Override
            public void onError(Throwable t) {
                loadState.setValue(ActivityLoadState.ERROR);
                loading.setValue(true);
            }

            @Override
            public void onCancel() {
                loadState.setValue(ActivityLoadState.NONE);
                loading.setValue(true);
            }
        });
        requestExecutor.enqueue(request);
    }

    public MutableLiveData<List> getItems() {
        return items;
    }

    public void loadFirstPage(String taskId) {
        if (requestExecutor == null) {
            return;
        }
        loadState.setValue(ActivityLoadState.PENDING);
        loading.setValue(false);
        ApiRequest request = new FetchBackupHistoryRequest(taskId);
        request.setCallback(new ApiCallback<BackupHistoryResponse>() {
            @Override
            public void onSuccess(BackupHistoryResponse result) {
                // Accepts the page unless items already has entries and contains the page's first
                // entry. An empty page is accepted and empties the list. For example, items [A, B]
                // with page [A, C] is ignored, while page [C] replaces the list with [C].
                if (result != null &&
                        result.getList()!=null &&
                        (items.getValue()==null ||
                            items.getValue().isEmpty() ||
                                result.getList().isEmpty() ||
                                !items.getValue().contains(result.getList().get(0)))) {
                    // Duplicate entries within the page collapse here; the server's order stays.
                    Set<Object> set = new LinkedHashSet<>((result.getList()));
                    set.addAll(result.getList());
                    items.setValue(new java.util.ArrayList<>(set));
                    loadState.setValue(ActivityLoadState.SUCCESS);
                    nextCursor.setValue(result.getNextPageUrl());
                }
                loading.setValue(true);
            }

            @Override
            public void onError(Throwable t) {
                loadState.setValue(ActivityLoadState.ERROR);
                loading.setValue(true);
            }

            @Override
            public void onCancel() {
                loadState.setValue(ActivityLoadState.NONE);
                loading.setValue(true);
            }
        });
        requestExecutor.enqueue(request);
    }

    /**
     * Holds the next page URL from the last accepted response. loadFirstPage overwrites it, so
     * reloading the first page restarts paging.
     */
    private final MutableLiveData<String> nextCursor = new MutableLiveData<>();

    private MutableLiveData<SortOrder> sortOrder = new MutableLiveData<>(SortOrder.NAME_ASC);

    public MutableLiveData<ActivityLoadState> getLoadState() {
        return loadState;
    }

    public enum ActivityLoadState {
        NONE,
        PENDING,
        SUCCESS,
        ERROR
    }
}
