/*
 * Loads a backup job's history and extends it page by page. loadActivities replaces the list and
 * stores the next-page URL from the response. loadNextPage does nothing while that URL is null;
 * otherwise it fetches that page and appends it. Both methods share loadState, finished and
 * nextPageToken, and both need setExecutor to have been called first. LiveData setValue requires
 * the main thread, so the request callbacks must be delivered there.
 */
package com.talronor.ibard.fragments_v6.partner_panel.backup_jobs.details.activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import api.ApiCallback;

import com.talronor.apiclient2.models.response.BackupHistoryResponse;

import java.util.ArrayList;
import java.util.List;

import queue.RequestQueue;

import partner.requests.GetBackupHistory;
import partner.requests.GetBackupHistoryNextPage;

import app.files.model.SortOrder;

public class PartnerJobActivityViewModel extends ViewModel {

    public enum LoadState {
        NONE,
        PENDING,
        SUCCESS,
        ERROR
    }

    private RequestQueue executor = null;
    /**
     * Raw List of history entries; starts empty so the first observer call sees an empty list, not
     * null.
     */
    private MutableLiveData<List> activities = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<LoadState> loadState = new MutableLiveData<>(LoadState.NONE);
    private final MutableLiveData<Boolean> finished = new MutableLiveData<>();
    /**
     * Holds the next-page URL from the last accepted response; it is null before the first load
     * and after the server returns no further page, which ends paging.
     */
    private final MutableLiveData<String> nextPageToken = new MutableLiveData<>();
    private MutableLiveData<SortOrder> sortOrder = new MutableLiveData<>(SortOrder.NAME_ASC);

    public MutableLiveData<Boolean> getFinished() {
        return finished;
    }

    public void setExecutor(RequestQueue executor) {
        this.executor = executor;
    }

    /**
     * Appends one more page to the list. The fragment calls this whenever the list bottom is
     * reached, so repeated calls with an unchanged token fetch the same page again, and the
     * first-entry check below keeps such a repeat out.
     */
    public void loadNextPage() {

        if (executor == null) {
            return;
        }

        if (nextPageToken.getValue() == null)
            return;

        loadState.setValue(LoadState.PENDING);
        finished.setValue(false);

        GetBackupHistoryNextPage request = new GetBackupHistoryNextPage(nextPageToken.getValue());
        request.setCallback(new ApiCallback<BackupHistoryResponse>() {
            @Override
            public void onSuccess(BackupHistoryResponse response) {
                // Skips the page when its first entry is already in the list
                if (response != null &&
                        response.getList() != null &&
                        !response.getList().isEmpty() &&
                        activities.getValue() != null &&
                        !activities.getValue().contains(response.getList().get(0))) {

                    // Copies the current list and sets the copy, so observers receive a new
                    // object; for example, 20 stored entries plus a 20-entry page yield a 40-entry
                    // list and the page's next URL.
                    List newActivities = new ArrayList<>(activities.getValue());
                    newActivities.addAll(response.getList());

                    activities.setValue(newActivities);
                    loadState.setValue(LoadState.SUCCESS);
                    nextPageToken.setValue(response.getNextPageUrl());
                }

                // finished is set even when the page was skipped, so the progress indicator hides
                // after every successful response.
                finished.setValue(true);
            }

            @Override
            public void onError(final Throwable t) {
                loadState.setValue(LoadState.ERROR);
                finished.setValue(true);
            }

            @Override
            public void onCancel() {
                // Cancel resets loadState to NONE and ends the progress state without touching the
                // list.
                loadState.setValue(LoadState.NONE);
                finished.setValue(true);
            }

        });
        executor.enqueue(request);

    }

    public MutableLiveData<List> getActivities() {
        return activities;
    }

    /**
     * Fetches the first history page for the job id and replaces any list already held.
     */
    public void loadActivities(String id) {

        if (executor == null) {
            return;
        }

        loadState.setValue(LoadState.PENDING);
        finished.setValue(false);
        GetBackupHistory request = new GetBackupHistory(id);
        request.setCallback(new ApiCallback<BackupHistoryResponse>() {
            @Override
            public void onSuccess(BackupHistoryResponse response) {
                if (response != null && response.getList() != null) {
                    // The list is set before loadState so an observer reacting to SUCCESS already
                    // sees the new list, which the fragment's empty-view check reads.
                    activities.setValue(response.getList());
                    loadState.setValue(LoadState.SUCCESS);
                    nextPageToken.setValue(response.getNextPageUrl());
                }

                finished.setValue(true);
            }

            @Override
            public void onError(final Throwable t) {
                loadState.setValue(LoadState.ERROR);
                finished.setValue(true);
            }

            @Override
            public void onCancel() {
                loadState.setValue(LoadState.NONE);
                finished.setValue(true);
            }
        });

        executor.enqueue(request);

    }

    public MutableLiveData<LoadState> getLoadState() {
        return loadState;
    }

}
