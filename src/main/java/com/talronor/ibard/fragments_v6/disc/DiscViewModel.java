/*
 * Fetches account details through AboutTask and tracks each attempt in a LiveData state of NONE,
 * PENDING, COMPLETED or FAILED. The result is copied into a shared DiscInfoObservable for binding.
 * A RequestQueue must be supplied with setRequestExecutor before load or refresh; without it no
 * task is sent and the state stays where those methods left it.
 */
package com.talronor.ibard.fragments_v6.disc;

import app.account.tasks.AboutTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import api.ApiCallback;

import com.talronor.apiclient2.models.response.AboutInfo;

import queue.RequestQueue;

public class DiscViewModel extends ViewModel {
    public enum LoadState {
        NONE, PENDING, COMPLETED, FAILED
    }

    private final MutableLiveData<LoadState> state = new MutableLiveData<>(LoadState.NONE);
    private final DiscInfoObservable aboutInfo = new DiscInfoObservable();

    private RequestQueue requestExecutor = null;
    private final LiveData<Boolean> completed;

    public DiscViewModel() {
        // completed is true only while the state is COMPLETED; a later FAILED or NONE turns it
        // false again.
        completed = Transformations.map(state, state -> state == LoadState.COMPLETED);
    }

    private void fetchAboutInfo() {
        AboutTask task = new AboutTask();
        task.setCallback(new ApiCallback() {
            public void handleAboutInfo(AboutInfo result) {
                aboutInfo.setAppVersion(result.getEmail());
                aboutInfo.setBuildDate(result.getName());
                aboutInfo.setCopyrightNotice(result.getSurname());

                aboutInfo.setDownloadedBytes(result.getDiskUsage());
                aboutInfo.setTotalBytes(result.getDiskCapacity());
                aboutInfo.setLicenseName(result.getAccountTypeName());

                // The state turns COMPLETED only after every field has been copied, so observers
                // of completed see filled data.
                state.setValue(LoadState.COMPLETED);
            }

            @Override
            public void onCancel() {
                // Cancel returns to NONE so the next load starts a fresh attempt.
                state.setValue(LoadState.NONE);
            }

            @Override
            public void onError(Throwable cause) {
                state.setValue(LoadState.FAILED);
            }

            @Override
            public void onSuccess(Object result) {
                handleAboutInfo((AboutInfo) result);
            }

        });

        if (requestExecutor != null) {
            requestExecutor.enqueue(task);
        }
    }

    public LiveData<Boolean> getCompleted() {
        return completed;
    }

    public void setRequestExecutor(RequestQueue requestExecutor) {
        this.requestExecutor = requestExecutor;
    }

    public DiscInfoObservable getAboutInfo() {
        return aboutInfo;
    }

    public LiveData getState() {
        return state;
    }

    public synchronized void load() {
        // From NONE or FAILED, load marks the state PENDING and fetches. From COMPLETED it
        // refetches but keeps COMPLETED, so the old data stays shown. While PENDING it does
        // nothing, so repeated calls do not stack requests.
        if (state.getValue() == LoadState.NONE || state.getValue() == LoadState.FAILED) {
            state.setValue(LoadState.PENDING);

            fetchAboutInfo();
        } else if (state.getValue() == LoadState.COMPLETED) {
            fetchAboutInfo();
        }
    }

    public synchronized void refresh() {
        if (state.getValue() == LoadState.NONE || state.getValue() == LoadState.FAILED) {
            state.setValue(LoadState.PENDING);
        }

        // Unlike load, refresh always sends a request, even while one is already PENDING.
        fetchAboutInfo();
    }
}
