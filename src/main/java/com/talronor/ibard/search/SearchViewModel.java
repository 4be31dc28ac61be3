/*
 * Runs three independent searches, for files, backup tasks and devices, and publishes the results
 * and a status for each through LiveData that observers read. Every search first posts a NONE
 * status, builds a request and attaches a callback: success posts the results and NONE, failure
 * posts null results and TIMEOUT for a socket timeout or UNKNOWN otherwise, and cancellation only
 * logs. File and task searches go through the queue given to setRequestQueue and device searches
 * through the one given to setDeviceRequestQueue; both must be set before searching, since adding
 * to a null queue throws NullPointerException.
 */
package com.talronor.ibard.search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import admin.BackupTaskSearchRequest;
import admin.DeviceSearchRequest;

import app.favorites.FileLocalModelMapper;
import app.files.request.FilesByNameRequest;

import com.talronor.apiclient2.models.response.FilesResponse;
import com.talronor.apiclient2.models.response.admin.AdminBackupTask;
import com.talronor.apiclient2.models.model.admin.AdminDevice;
import com.talronor.apiclient2.models.response.admin.AdminDevicesResponse;

import queue.RequestQueue;
import api.ApiCallback;
import api.ApiRequest;
import logging.Logger;

import java.net.SocketTimeoutException;
import java.util.List;
import java.util.stream.Collectors;

public class SearchViewModel extends ViewModel {


    /**
     * Results start as null and are set back to null after a failed search, so observers see null
     * both before the first result and after an error.
     */
    private final MutableLiveData fileResults = new MutableLiveData();
    private final MutableLiveData taskResults = new MutableLiveData<>();
    private final MutableLiveData deviceResults = new MutableLiveData<>();
    /**
     * Statuses start at NONE so observers receive a value before any search runs.
     */
    private final MutableLiveData fileStatus = new MutableLiveData<>(SearchStatus.NONE);
    private final MutableLiveData taskStatus = new MutableLiveData<>(SearchStatus.NONE);
    private final MutableLiveData deviceStatus = new MutableLiveData<>(SearchStatus.NONE);
    private RequestQueue requestQueue;
    private RequestQueue deviceRequestQueue;

    /**
     * NONE covers idle, running and successful searches alike; only a failure sets TIMEOUT or
     * UNKNOWN.
     */
    public enum SearchStatus {
        NONE,
        TIMEOUT,
        UNKNOWN
    }

    public LiveData getDeviceStatus() {
        return deviceStatus;
    }

    /**
     * Hands out the mutable holder itself, so callers can post device results as well as observe
     * them.
     */
    @SuppressWarnings("unchecked")
    public MutableLiveData<List<AdminDevice>> getDeviceResults() {
        return deviceResults;
    }

    public LiveData getFileStatus() {
        return fileStatus;
    }


    @SuppressWarnings("unchecked")
    public LiveData<List> getFileResults() {
        return fileResults;
    }

    public void searchBackupTasks(String query) {
        // Runs without the cache flag.
        searchBackupTasksWithCache(query, false);
    }

    public void searchBackupTasksWithCache(String query, boolean cache) {
        // postValue can be called from any thread; the value reaches observers later on the main
        // thread, and if several posts happen before that only the last one is delivered.
        taskStatus.postValue(SearchStatus.NONE);
        // The cache flag only selects the number passed to the request: 100 when true, 3 when
        // false.
        ApiRequest request = new BackupTaskSearchRequest(query, (cache) ? 100L : 3L);
        request.setOptions(null, true);

        request.setCallback((new ApiCallback<List>() {

            @Override
            public void onSuccess(List tasks) {
                // A null list leaves both the previous results and the status untouched.
                if (tasks != null) {
                    taskResults.postValue(tasks);
                    taskStatus.postValue(SearchStatus.NONE);
                }
            }

            @Override
            public void onError(Throwable t) {
                Logger.error(t, "Error searching backup tasks");
                // Posting null drops any earlier list, so observers do not keep showing results
                // from a previous query.
                taskResults.postValue(null);
                if (t instanceof SocketTimeoutException) {
                    taskStatus.postValue(SearchStatus.TIMEOUT);
                } else {
                    taskStatus.postValue(SearchStatus.UNKNOWN);
                }
            }

            @Override
            public void onCancel() {
                // A cancelled request leaves results and status as they were.
                Logger.log("Search backup tasks request was cancelled");
            }
        }));

        requestQueue.add(request);
    }

    public void searchDevices(String query) {
        searchDevicesWithCache(query, false);
    }

    public void searchDevicesWithCache(String query, boolean cache) {
        deviceStatus.postValue(SearchStatus.NONE);
        ApiRequest request = new DeviceSearchRequest(query, (cache) ? 100L : 3L);
        request.setOptions(null, true);

        request.setCallback((new ApiCallback<AdminDevicesResponse>() {

            @Override
            public void onSuccess(AdminDevicesResponse devicesResponse) {
                // Both the response and its params must be non-null; otherwise nothing is posted
                // and the status stays NONE.
                if (devicesResponse != null && devicesResponse.getParams() != null) {
                    deviceResults.postValue(devicesResponse.getParams().getDevices());
                    deviceStatus.postValue(SearchStatus.NONE);
                }
            }

            @Override
            public void onError(Throwable t) {
                Logger.error(t, "Error searching backup tasks");
                deviceResults.postValue(null);
                if (t instanceof SocketTimeoutException) {
                    deviceStatus.postValue(SearchStatus.TIMEOUT);
                } else {
                    deviceStatus.postValue(SearchStatus.UNKNOWN);
                }
            }

            @Override
            public void onCancel() {
                Logger.log("Search backup tasks request was cancelled");
            }
        }));

        // Device searches use their own queue, separate from the file and task searches.
        deviceRequestQueue.add(request);
    }

    public void searchFiles(String name, String modelType, Long parentId, String sortOrder, Boolean includeHidden) {
        searchFilesWithCache(name, modelType, parentId, sortOrder, includeHidden, false);
    }

    public void searchFilesWithCache(String name, String modelType, Long parentId, String sortOrder, Boolean includeHidden, boolean cache) {
        fileStatus.postValue(SearchStatus.NONE);
        // A blank name is sent as no name filter at all
        var filterName = (name == null || name.trim().isEmpty()) ? null : name;
        FilesByNameRequest request = new FilesByNameRequest(filterName, (cache) ? 100L : 3L);

        if (modelType != null && !modelType.isEmpty()) {
            request.setNameFilter(modelType);
        }

        if (parentId != null) request.setParentId(parentId);

        if (sortOrder != null && !sortOrder.trim().isEmpty()) request.setSortOrder(sortOrder);

        if (includeHidden != null) request.setIncludeHidden(includeHidden);

        request.setOptions(null, true);

        request.setCallback((new ApiCallback<FilesResponse>() {

            @Override
            public void onSuccess(FilesResponse files) {
                if (files != null) {
                    // Each response item is converted with a new FileLocalModelMapper and
                    // collected into a fresh list, the form the file adapter's setItems accepts.
                    List results = (List) files.getItems().stream().map(new FileLocalModelMapper()).collect(Collectors.toList());
                    fileResults.postValue(results);
                    fileStatus.postValue(SearchStatus.NONE);
                }
            }

            @Override
            public void onError(Throwable t) {
                Logger.error(t, "Error searching files");
                fileResults.postValue(null);
                if (t instanceof SocketTimeoutException) {
                    fileStatus.postValue(SearchStatus.TIMEOUT);
                } else {
                    fileStatus.postValue(SearchStatus.UNKNOWN);
                }
            }

            @Override
            public void onCancel() {
                Logger.log("Search files request was cancelled");
            }
        }));

        requestQueue.add(request);
    }

    public void setDeviceRequestQueue(RequestQueue deviceRequestQueue) {
        // Must be called before searchDevices or searchDevicesWithCache.
        this.deviceRequestQueue = deviceRequestQueue;
    }

    public void setRequestQueue(RequestQueue requestQueue) {
        // Must be called before any file or backup task search.
        this.requestQueue = requestQueue;
    }

    public LiveData getTaskStatus() {
        return taskStatus;
    }

    @SuppressWarnings("unchecked")
    public MutableLiveData<List<AdminBackupTask>> getTaskResults() {
        return taskResults;
    }
}
