package com.talronor.v6.custom_views.bottom_menu;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talronor.apiclient2.models.body.FavoritePostBody;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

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
 * @see FileFavoriteViewModel#setFile(FileLocalModel)
 * @see #addToFavorites()
 * @see #removeFromFavorites()
 */
public class FileFavoriteViewModel extends ViewModel {

    /**
     * Add and remove have separate states, so the progress of each can be observed independently.
     */
    private final TaskStateLiveData favoriteRequestState =
            new TaskStateLiveData(TaskState.NOT_STARTED);
    private final TaskStateLiveData unfavoriteRequestState =
            new TaskStateLiveData(TaskState.NOT_STARTED);
    /**
     * Whether the current file is a folder.
     */
    private final MutableLiveData<Boolean> folderFlag = new MutableLiveData<>(false);
    /**
     * File to track.
     */
    private FileLocalModel file = null;
    /**
     * Tracks which request is "active".
     */
    private ApiRequest pendingRequest = null;
    /**
     * API backend.
     */
    private RequestQueue apiClient = null;

    public FileFavoriteViewModel() {
    }

    /**
     * Sets the target file for favorite/unfavorite operations, cancels the current request
     * and resets the "request done" state.
     * 
     * @param file file to track
     */
    public void setFile(FileLocalModel file) {
        // The previous file's request is cancelled first so its result is not applied to the file
        // set below. Without an api client nothing could have been sent.
        if (apiClient != null && pendingRequest != null) {
            apiClient.cancel(pendingRequest);
        }
        pendingRequest = null;
        // The caller's object is kept, not a copy. A successful request flips its favorite flag in
        // place, so every holder of that instance sees the change.
        this.file = file;
        // setValue must run on the main thread, so setFile must be called from it too.
        folderFlag.setValue(file.isFolder());
        favoriteRequestState.setState(TaskState.NOT_STARTED);
        unfavoriteRequestState.setState(TaskState.NOT_STARTED);
    }

    public void setApiClient(RequestQueue apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * Sends the add-to-favorites request for {@link FileFavoriteViewModel#file}, unless one is
     * already running, and reports its progress through {@link #favoriteRequestState}. On
     * success the file is marked as favorite ({@link FileLocalModel#setFavorite(boolean)}).
     */
    public void addToFavorites() {
        // Nothing happens before a file is set, or while an add is still in flight, so repeated
        // taps send one request.
        if (file == null || favoriteRequestState.getValue() == TaskState.CALLING) {
            return;
        }
        favoriteRequestState.setState(TaskState.CALLING);
        // Uses the body for the user's own files. The shared-file model uses ofSharedWithMe
        // instead.
        final FileLocalModel target = file;
        final ApiRequest request = new FavoriteAddRequest(FavoritePostBody.ofMine(file.getFileId()));
        request.setOptions(null, true);
        request.setCallback(new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                // A result for a file that is no longer tracked is not applied.
                if (target != file) {
                    return;
                }
                // The file is updated before SUCCESS is published, so observers reacting to the
                // state already read the new flag.
                file.setFavorite(true);
                favoriteRequestState.setState(TaskState.SUCCESS);
            }

            @Override
            public void onCancel() {
                favoriteRequestState.setState(TaskState.CANCELED);
            }

            @Override
            public void onError(Throwable t) {
                Logger.logError(t);
                favoriteRequestState.setState(TaskState.FAIL);
            }
        });
        // Stored before execute so a later setFile can cancel it.
        pendingRequest = request;
        apiClient.execute(request);
    }

    public TaskStateLiveData getFavoriteRequestState() {
        return favoriteRequestState;
    }

    public TaskStateLiveData getUnfavoriteRequestState() {
        return unfavoriteRequestState;
    }

    /**
     * Exposed as LiveData so callers can observe it but not change it.
     */
    public LiveData<Boolean> getFolderFlag() {
        return folderFlag;
    }

    /**
     * Sends the remove-from-favorites request for {@link FileFavoriteViewModel#file} and
     * reports its progress through {@link #unfavoriteRequestState}. On success the file is
     * no longer marked as favorite ({@link FileLocalModel#setFavorite(boolean)}).
     */
    public void removeFromFavorites() {
        // Nothing happens before a file is set, or while a remove is still in flight.
        if (file == null || unfavoriteRequestState.getValue() == TaskState.CALLING) {
            return;
        }
        unfavoriteRequestState.setState(TaskState.CALLING);
        final FileLocalModel target = file;
        final ApiRequest request = new DeleteFromFavoritesCall(file.getFileId());
        request.setOptions(null, true);
        request.setCallback(new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                if (target != file) {
                    return;
                }
                file.setFavorite(false);
                unfavoriteRequestState.setState(TaskState.SUCCESS);
            }

            @Override
            public void onCancel() {
                unfavoriteRequestState.setState(TaskState.CANCELED);
            }

            @Override
            public void onError(Throwable t) {
                Logger.logError(t);
                unfavoriteRequestState.setState(TaskState.FAIL);
            }
        });
        pendingRequest = request;
        apiClient.execute(request);
    }
}
