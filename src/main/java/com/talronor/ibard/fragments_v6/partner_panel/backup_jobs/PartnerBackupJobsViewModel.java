/*
 * Holds the backup task list for a partner screen and sends list, run and delete requests through
 * a RequestQueue. The screen must hand that queue over with setExecutor first, since until then
 * every request method returns at once. loadTasks sets loadState to PENDING and finished to false,
 * and its request callback later sets tasks, loadState and finished. runBackupTask and
 * deleteBackupTask leave the LiveData untouched and report only to the caller's Callback. The sort
 * order lives in the ViewModel and is flipped by toggleSortOrder.
 */
package com.talronor.ibard.fragments_v6.partner_panel.backup_jobs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talronor.apiclient2.models.body.DeleteBackupTasksBody;
import com.talronor.apiclient2.models.body.RunBackupTasksBody;
import com.talronor.apiclient2.models.body.RunBackupTasksBodyCommands;
import com.talronor.apiclient2.models.response.admin.AdminBackupTask;

import java.util.ArrayList;
import java.util.List;

import api.ApiCallback;
import api.ApiRequest;

import logging.Logger;

import queue.RequestQueue;

import partner.requests.DeleteBackupTasks;
import partner.requests.GetBackupTasks;
import partner.requests.RunBackupTasks;

import app.files.model.SortOrder;
import okhttp3.ResponseBody;

public class PartnerBackupJobsViewModel extends ViewModel {

    public enum LoadState {
        NONE,
        PENDING,
        SUCCESS,
        ERROR
    }

    /**
     * Null until setExecutor; each request method checks it and does nothing while it is null, so
     * no callback fires in that case.
     */
    private RequestQueue executor = null;
    /**
     * Starts as an empty list so observers get a non-null value before the first load.
     */
    private MutableLiveData<List<AdminBackupTask>> tasks = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<LoadState> loadState = new MutableLiveData<>(LoadState.NONE);
    /**
     * Has no initial value; it is false while a list request is out and true once that request
     * ends by success, error or cancel.
     */
    private final MutableLiveData<Boolean> finished = new MutableLiveData<>();
    private MutableLiveData<SortOrder> sortOrder = new MutableLiveData<>(SortOrder.NAME_ASC);

    public MutableLiveData<Boolean> getFinished() {
        return finished;
    }

    /**
     * Outcome sink for run and delete; both methods call it from their request callback, and
     * neither calls it for a cancelled request.
     */
    public interface Callback {

        void onSuccess();

        void onError(Throwable t);

    }

    /**
     * Starts one task by sending a body with a single command whose id list holds only this task's
     * id.
     */
    public void runBackupTask(AdminBackupTask task, Callback callback) {

        if (executor == null) {
            return;
        }

        RunBackupTasksBody body = new RunBackupTasksBody();
        List<String> ids = new ArrayList<>();
        ids.add(task.getId());
        // The command carries the literal mode "full" together with the user hash and account id
        // taken from the task itself.
        RunBackupTasksBodyCommands commands = new RunBackupTasksBodyCommands("full", ids, task.getUserHash(), task.getAccountId());
        List<RunBackupTasksBodyCommands> commandsList = new ArrayList<>();
        commandsList.add(commands);
        body.setCommands(commandsList);

        ApiRequest request = new RunBackupTasks(body);
        request.setCallback(new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                callback.onSuccess();
            }

            @Override
            public void onError(final Throwable t) {
                // Errors are logged before being passed on, so a failure is recorded even if the
                // caller ignores it.
                Logger.logError(t);
                callback.onError(t);
            }

            @Override
            public void onCancel() {

            }
        });

        executor.enqueue(request);
    }

    public void setExecutor(RequestQueue executor) {
        this.executor = executor;
    }

    /**
     * Flips between NAME_ASC and NAME_DESC, and any other value, including null, becomes
     * NAME_DESC. For example, NAME_ASC gives NAME_DESC and a second call gives NAME_ASC again.
     */
    public synchronized void toggleSortOrder() {
        SortOrder oldSortOrder = sortOrder.getValue();

        if (oldSortOrder == SortOrder.NAME_DESC) {
            sortOrder.setValue(SortOrder.NAME_ASC);
        } else {
            sortOrder.setValue(SortOrder.NAME_DESC);
        }
    }

    /**
     * Deletes one task by id, with the same queue and callback pattern as runBackupTask; the tasks
     * list is not changed here, so the list reflects the delete only after loadTasks runs again.
     */
    public void deleteBackupTask(AdminBackupTask task, Callback callback) {
        if (executor == null) {
            return;
        }

        List<String> ids = new ArrayList<>();
        ids.add(task.getId());
        DeleteBackupTasksBody body = new DeleteBackupTasksBody(ids);
        ApiRequest request = new DeleteBackupTasks(body);
        request.setCallback(new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                callback.onSuccess();
            }

            @Override
            public void onError(final Throwable t) {
                Logger.logError(t);
                callback.onError(t);
            }

            @Override
            public void onCancel() {

            }
        });

        executor.enqueue(request);

    }

    public MutableLiveData<List<AdminBackupTask>> getTasks() {
        return tasks;
    }

    /**
     * Replaces the whole task list with the server's response.
     */
    public void loadTasks() {

        if (executor == null) {
            return;
        }

        // State is set before enqueueing so observers switch to the pending state before any
        // response arrives.
        loadState.setValue(LoadState.PENDING);
        finished.setValue(false);
        GetBackupTasks request = new GetBackupTasks();
        request.setCallback(new ApiCallback<List<AdminBackupTask>>() {
            @Override
            public void onSuccess(List<AdminBackupTask> response) {
                // A null body leaves the current list in place.
                if (response != null) {
                    loadState.setValue(LoadState.SUCCESS);
                    finished.setValue(true);
                    tasks.setValue(response);
                }
            }

            @Override
            public void onError(final Throwable t) {
                loadState.setValue(LoadState.ERROR);
                finished.setValue(true);
            }

            // Cancellation returns loadState to NONE rather than ERROR and still ends the
            // in-progress flag.
            @Override
            public void onCancel() {
                loadState.setValue(LoadState.NONE);
                finished.setValue(true);
            }
        });

        executor.enqueue(request);

    }

    public MutableLiveData<SortOrder> getSortOrder() {
        return sortOrder;
    }

    public MutableLiveData<LoadState> getLoadState() {
        return loadState;
    }
}
