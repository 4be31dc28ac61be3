/*
 * Holds the comment text being edited as LiveData. On submitComment it wraps that text in an
 * EditCommentAction for the given file id and enqueues it on the RequestQueue set through
 * setContext, with the caller's callback attached.
 */
package app.comments;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import queue.RequestQueue;

import actions.EditCommentAction;

import api.ApiCallback;
import api.ApiRequest;

public class EditCommentViewModel extends ViewModel {
    private RequestQueue context;
    private final MutableLiveData commentText = new MutableLiveData();

    public void submitComment(long fileId, ApiCallback callback) {
        // If setContext was never called, submitting does nothing and the callback is never
        // invoked.
        if (context == null) {
            return;
        }

        // Sends whatever value the LiveData holds at call time, which is null if nothing was set.
        ApiRequest action = new EditCommentAction(fileId, (String) commentText.getValue());
        action.configure(null, true);
        action.setCallback(callback);

        context.enqueue(action);
    }

    public MutableLiveData getCommentText() {
        return commentText;
    }

    public void setContext(RequestQueue context) {
        this.context = context;
    }
}
