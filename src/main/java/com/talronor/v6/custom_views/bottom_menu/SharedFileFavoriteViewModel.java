package com.talronor.v6.custom_views.bottom_menu;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talronor.apiclient2.models.body.FavoritePostBody;
import com.talronor.v6.fragment.disc.files.model.SharedForMeFileModel;

import queue.RequestQueue;

import app.files.ops.DeleteFromFavoritesCall;

import favorites.FavoriteAddRequest;

import app.model4.TaskState;
import app.model4.TaskStateLiveData;

import api.ApiCallback;
import api.ApiRequest;

import okhttp3.ResponseBody;

import logging.Logger;

/**
 * {@link ViewModel} class to update the favorite file status through the use of
 * {@link MutableLiveData}. Tracks one favorite/unfavorite request at a time.
 *
 * @see SharedFileFavoriteViewModel#setFile(SharedForMeFileModel)
 * @see #addToFavorites()
 * @see #removeFromFavorites()
 */
public class SharedFileFavoriteViewModel extends ViewModel {

    /**
     * Add and remove have separate states, so the progress of each can be observed independently.
     */
    private final TaskStateLiveData favoriteRequestState =
            new TaskStateLiveData(TaskState.NOT_STARTED);
    private final TaskStateLiveData unfavoriteRequestState =
            new TaskStateLiveData(TaskState.NOT_STARTED);

    /**
     * Favorite flag of the current file.
     */
    private MutableLiveData favoriteState;

    /**
     * Tracks which request is "active".
     */
    private ApiRequest pendingRequest = null;

    /**
     * API backend.
     */
    private RequestQueue apiClient = null;

    /**
     * Id of the current file, sent with the requests.
     */
    private Long fileId = null;

    public SharedFileFavoriteViewModel() {}

    /**
     * Throws an Error rather than skipping silently when setApiClient was not called first.
     */
    private RequestQueue requireApiClient() {
        if (apiClient == null) throw new Error("ApiClient is null.");
        return apiClient;
    }

    /**
     * Sets the target file for favorite/unfavorite operations, cancels the current request
     * and resets the "request done" state.
     * 
     * @param file file to track
     */
    public void setFile(SharedForMeFileModel file) {
        // The previous file's request is cancelled first so its result is not applied to the file
        // set below. Without an api client nothing could have been sent.
        if (apiClient != null && pendingRequest != null) {
            apiClient.cancel(pendingRequest);
        }
        pendingRequest = null;
        // A new LiveData is created for every file, so observers must call getFavoriteState again
        // after setFile. Before the first setFile it returns null.
        favoriteState = new MutableLiveData<>(file.isFavorite());
        fileId = file.getFileId();
        favoriteRequestState.setState(TaskState.NOT_STARTED);
        unfavoriteRequestState.setState(TaskState.NOT_STARTED);
    }

    /**
     * Sends the add-to-favorites request for the current file, unless one is already running,
     * and reports its progress through {@link #favoriteRequestState}. On success
     * {@link #favoriteState} becomes true.
     */
    public void addToFavorites() {
        // Nothing happens before a file is set, or while an add is still in flight, so repeated
        // taps send one request.
        if (fileId == null || favoriteRequestState.getValue() == TaskState.CALLING) {
            return;
        }
        favoriteRequestState.setState(TaskState.CALLING);
        final MutableLiveData target = favoriteState;
        final ApiRequest request = new FavoriteAddRequest(FavoritePostBody.ofSharedWithMe(fileId));
        request.setOptions(null, true);
        request.setCallback(new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                if (target != favoriteState) return;
                favoriteRequestState.setState(TaskState.SUCCESS);
                // postValue may be called from any thread. Observers see the value later, on the
                // main thread.
                favoriteState.postValue(true);
            }

            @Override
            public void onCancel() {
                favoriteRequestState.setState(TaskState.CANCELED);
            }

            @Override
            public void onError(Throwable t) {
                Logger.logError(t);
                if (target != favoriteState) return;
                favoriteRequestState.setState(TaskState.FAIL);
            }
        });
        // Stored before execute so a later setFile can cancel it.
        pendingRequest = request;
        requireApiClient().execute(request);
    }

    public MutableLiveData<Boolean> getFavoriteState() {
        return favoriteState;
    }

    /**
     * Sends the remove-from-favorites request for the current file and reports its progress
     * through {@link #unfavoriteRequestState}. On success {@link #favoriteState} becomes false.
     */
    public void removeFromFavorites() {
        // Nothing happens before a file is set, or while a remove is still in flight.
        if (fileId == null || unfavoriteRequestState.getValue() == TaskState.CALLING) {
            return;
        }
        unfavoriteRequestState.setState(TaskState.CALLING);
        final MutableLiveData target = favoriteState;
        final ApiRequest request = new DeleteFromFavoritesCall(fileId);
        request.setOptions(null, true);
        request.setCallback(new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                if (target != favoriteState) return;
                unfavoriteRequestState.setState(TaskState.SUCCESS);
                favoriteState.postValue(false);
            }

            @Override
            public void onCancel() {
                unfavoriteRequestState.setState(TaskState.CANCELED);
            }

            @Override
            public void onError(Throwable t) {
                Logger.logError(t);
                if (target != favoriteState) return;
                unfavoriteRequestState.setState(TaskState.FAIL);
            }
        });
        pendingRequest = request;
        apiClient.execute(request);
    }

    public void setApiClient(RequestQueue apiClient) {
        this.apiClient = apiClient;
    }
}
