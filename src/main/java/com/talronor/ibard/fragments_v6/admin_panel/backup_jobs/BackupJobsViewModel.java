/*
 * Holds the state of the admin backup task list screen and sends its requests. loadBackupTasks
 * fetches every task into tasks. runFullBackup and deleteBackupTask act on one task and report
 * back only through the caller's TaskActionCallback, never through the LiveData. Every request
 * goes through the RequestQueue given by setRequestExecutor, and each request method does nothing
 * until that has been called. Load progress is published twice: as a BackupJobsLoadState in
 * loadState, and as the loading flag, which is false while a fetch is outstanding and true once it
 * has finished. sortOrder only flips between the two name orders here, and nothing in this class
 * sorts tasks.
 */
package com.talronor.ibard.fragments_v6.admin_panel.backup_jobs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import api.ApiCallback;
import api.ApiRequest;

import app.backup.DeleteBackupTasks;
import app.backup.FetchBackupTasksRequest;
import app.backup.RunBackupTasks;

import com.talronor.apiclient2.models.body.DeleteBackupTasksBody;
import com.talronor.apiclient2.models.body.RunBackupTasksBody;
import com.talronor.apiclient2.models.body.RunBackupTasksBodyCommands;
import com.talronor.apiclient2.models.response.admin.AdminBackupTask;

import logging.Logger;

import queue.RequestQueue;

import app.files.model.SortOrder;

import java.util.List;
import okhttp3.ResponseBody;

public class BackupJobsViewModel extends ViewModel {

    /**
     * Null until setRequestExecutor runs. The request methods check it and return early, so a
     * callback passed to them is then never called.
     */
    private RequestQueue requestExecutor = null;

    /**
     * Starts as an empty list, so observers get a non-null value before the first fetch.
     */
    private MutableLiveData<List<AdminBackupTask>> tasks = new MutableLiveData<>(new java.util.ArrayList<>());

    private final MutableLiveData<BackupJobsLoadState> loadState = new MutableLiveData<>(
            BackupJobsLoadState.NONE
    );

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    /**
     * Calls callback.onSuccess or callback.onError from the request's callbacks. A cancelled
     * request calls neither, and tasks is not refreshed here.
     */
    public void runFullBackup(AdminBackupTask task, TaskActionCallback callback) {
        if (requestExecutor == null) {
            return;
        }
        // A single "full" command for this task and its owner
        RunBackupTasksBody body = new RunBackupTasksBody();
        List<String> taskIds = new java.util.ArrayList<>();
        taskIds.add(task.getId());
        RunBackupTasksBodyCommands command = new RunBackupTasksBodyCommands("full",
                taskIds,
                task.getUserHash());
        List<RunBackupTasksBodyCommands> commands = new java.util.ArrayList<>();
        commands.add(command);
        body.setCommands(commands);
        ApiRequest request = new RunBackupTasks(body);
        request.setCallback(new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                callback.onSuccess();
            }

            @Override
            public void onError(Throwable t) {
                Logger.logError(t);
                callback.onError(t);
            }

            @Override
            public void onCancel() {
            }
        });
        requestExecutor.enqueue(request);
    }

    public void setRequestExecutor(RequestQueue requestExecutor) {
        this.requestExecutor = requestExecutor;
    }

    /**
     * Any value other than NAME_DESC, including NAME_ASC or null, switches to NAME_DESC, so
     * repeated calls alternate NAME_DESC, NAME_ASC, NAME_DESC.
     */
    public synchronized void toggleSortOrder() {
        if (sortOrder.getValue() == SortOrder.NAME_DESC) {
            sortOrder.setValue(SortOrder.NAME_ASC);
        } else {
            sortOrder.setValue(SortOrder.NAME_DESC);
        }
    }

    /**
     * Deletes one task by its ID. tasks keeps the deleted entry until loadBackupTasks runs again.
     */
    public void deleteBackupTask(AdminBackupTask task, TaskActionCallback callback) {
        if (requestExecutor == null) {
            return;
        }
        List<String> taskIds = new java.util.ArrayList<>();
        taskIds.add(task.getId());
        DeleteBackupTasksBody deleteBackupTasksBody = new DeleteBackupTasksBody(taskIds);
        ApiRequest request = new DeleteBackupTasks(deleteBackupTasksBody);
        request.setCallback(new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                callback.onSuccess();
            }

            @Override
            public void onError(Throwable t) {
                Logger.logError(t);
                callback.onError(t);
            }

            @Override
            public void onCancel() {
            }
        });
        requestExecutor.enqueue(request);
    }

    public interface TaskActionCallback {
        void onSuccess();

        void onError(Throwable t);
    }

    private MutableLiveData<SortOrder> sortOrder = new MutableLiveData<>(SortOrder.NAME_ASC);

    public MutableLiveData<SortOrder> getSortOrder() {
        return sortOrder;
    }

    public MutableLiveData<List<AdminBackupTask>> getTasks() {
        return tasks;
    }

    /**
     * Marks the load as PENDING before enqueueing, and the fetched list later replaces tasks
     * whole.
     */
    public void loadBackupTasks() {
        if (requestExecutor == null) {
            return;
        }
        loadState.setValue(BackupJobsLoadState.PENDING);
        loading.setValue(false);
        ApiRequest request = new FetchBackupTasksRequest();
        // MutableLiveData.setValue may only be called on the main thread, so these callbacks must
        // be delivered there.
        request.setCallback(new ApiCallback<List<AdminBackupTask>>() {
            @Override
            public void onSuccess(List<AdminBackupTask> result) {
                // A null result changes nothing, so loadState stays PENDING and loading stays
                // false.
                if (result != null) {
                    loadState.setValue(BackupJobsLoadState.SUCCESS);
                    loading.setValue(true);
                    tasks.setValue(result);
                }
            }

            @Override
            public void onError(Throwable t) {
                loadState.setValue(BackupJobsLoadState.ERROR);
                loading.setValue(true);
            }

            @Override
            public void onCancel() {
                loadState.setValue(BackupJobsLoadState.NONE);
                loading.setValue(true);
            }
        });
        requestExecutor.enqueue(request);
    }

    public MutableLiveData<BackupJobsLoadState> getLoadState() {
        return loadState;
    }

    public enum BackupJobsLoadState {
        NONE,
        PENDING,
        SUCCESS,
        ERROR
    }
}
