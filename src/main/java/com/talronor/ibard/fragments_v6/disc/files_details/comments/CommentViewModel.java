/*
 * Holds the comments screen state across configuration changes as three LiveData values: the
 * comment list, a sort order and a LoadState. loadComments fetches a file's comments through the
 * RequestQueue supplied by the fragment, marks which ones match the current user hash and
 * publishes the list. addComment and deleteComment send their change first, then call loadComments
 * again after success or failure so the list reflects the server. setRequestQueue and setUserHash
 * must be called before loading for requests to go out and for ownership to be marked.
 */
package com.talronor.ibard.fragments_v6.disc.files_details.comments;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.files.ops.DeleteFileCommentCall;
import create.AddFileCommentCall;
import app.files.request.FileCommentsRequest;
import app.meta.SortMode;
import okhttp3.ResponseBody;

import com.talronor.apiclient2.models.model.FileComment;
import com.talronor.apiclient2.models.response.FileCommentsResponse;

import queue.RequestQueue;

import api.ApiCallback;
import api.ApiRequest;

import java.util.ArrayList;
import java.util.List;

public class CommentViewModel extends ViewModel {
    private final MutableLiveData comments;

    public MutableLiveData getLoadState() {
        return loadState;
    }

    public boolean isLoaded() {
        // Any state other than PENDING counts as loaded, including NONE, so a fresh model or one
        // whose load was cancelled reports true.
        return loadState != null && loadState.getValue() != LoadState.PENDING;
    }

    public enum LoadState { NONE, PENDING, SUCCESS, ERROR }

    public interface CompletionCallback {
        void onComplete();
    }

    private final MutableLiveData sortOrder;
    private final MutableLiveData loadState;

    private RequestQueue requestQueue = null;

    /**
     * Compared with each comment's user hash to set isMine; while it is null, no comment is marked
     * as the user's.
     */
    private String userHash = null;

    public void setRequestQueue(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }
    public void setUserHash(String userHash) {
        this.userHash = userHash;
    }

    /**
     * Constructor
     */
    public CommentViewModel() {
        // initialize the state
        comments = new MutableLiveData(new ArrayList<FileComment>());
        sortOrder = new MutableLiveData(SortMode.DATE);
        loadState = new MutableLiveData(LoadState.NONE);

    }

    /**
     * @param commentBody the text of the comment to add
     */
    public void addComment(String commentBody, long fileId, CompletionCallback callback) {
        // Kept so that a cancelled request can put the state back, for example SUCCESS to PENDING
        // and back to SUCCESS, instead of leaving it PENDING.
        final LoadState prevLoadState = (LoadState) getLoadState().getValue();
        // setValue throws off the main thread, so this method must be called from it.
        loadState.setValue(LoadState.PENDING);
        ApiRequest request = new AddFileCommentCall(fileId, commentBody);
        request.configure(null, true);
        request.setCallback(new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody comment) {
                // notify
                if (callback != null) {
                    // The callback fires on success, cancel and error alike, so the caller can
                    // re-enable its input in every outcome.
                    callback.onComplete();
                }
                // request the comments from the server
                loadComments(fileId);
            }
            @Override
            public void onCancel() {
                // notify
                if (callback != null) {
                    callback.onComplete();
                }
                // postValue, unlike setValue, may be called from any thread.
                loadState.postValue(prevLoadState);
            }

            @Override
            public void onError(Throwable t) {
                // notify
                if (callback != null) {
                    callback.onComplete();
                }
                // request the comments from the server
                loadComments(fileId);
            }
        });
        requestQueue.enqueue(request);
    }

    /**
     * Delete comment
     * @param commentId the comment to delete
     */
    public void deleteComment(long commentId, long fileId) {
        final LoadState prevLoadState = (LoadState) getLoadState().getValue();
        loadState.setValue(LoadState.PENDING);
        ApiRequest request = new DeleteFileCommentCall(commentId);
        request.configure(null, true);
        request.setCallback(new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                // request the comments from the server
                loadComments(fileId);
            }
            @Override
            public void onCancel() {
                // Same pattern as addComment but with no completion callback; a cancel restores
                // the earlier state.
                loadState.postValue(prevLoadState);
            }

            @Override
            public void onError(Throwable t) {
                // request the comments from the server
                loadComments(fileId);
            }
        });
        requestQueue.enqueue(request);
    }

    @NonNull
    public MutableLiveData getComments() {
        return comments;
    } // should be observed by the fragments!

    /**
     * Load comments
     */
    public void loadComments(long fileId) {
        // safety check
        if (requestQueue == null) {
            return ;
        }
        // set loading mode
        loadState.setValue(LoadState.PENDING);
        // prepare a request
        ApiRequest request = new FileCommentsRequest(fileId);
        // set the callback
        ApiCallback<FileCommentsResponse> callback = new ApiCallback<FileCommentsResponse>() {
            @Override
            public void onSuccess(FileCommentsResponse response) {
                // SUCCESS is set before the list is posted, so state observers first see the old
                // list and then get the new one through comments.
                loadState.setValue(LoadState.SUCCESS);
                // notify changes
                if (response != null) {
                    List<FileComment> list = response.getComments();
                    for (FileComment fileComment : list) {
                        // isMine is recomputed on each load from the stored user hash.
                        fileComment.setMine(fileComment.getUserHash().equals(userHash));
                    }
                    comments.postValue(list);
                }
            }

            @Override
            public void onCancel() {
                // A cancelled load goes back to NONE, which isLoaded treats as loaded.
                loadState.setValue(LoadState.NONE);
            }

            @Override
            public void onError(Throwable t) {
                // On ERROR the last published list stays in comments; only the state changes.
                loadState.setValue(LoadState.ERROR);
            }
        };
        request.setCallback(callback);
        // execute
        requestQueue.enqueue(request);
    }

    @NonNull
    public MutableLiveData getSortOrder() {
        return sortOrder;
    }
}
