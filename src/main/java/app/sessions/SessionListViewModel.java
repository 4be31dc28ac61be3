/*
 * Holds user sessions for a screen and loads them through a RequestQueue: loadSessions sends a
 * GetUserSessions request, and its callback writes the sessions list, a LoadState and a finished
 * flag into LiveData. setRepository must be called first.
 */
package app.sessions;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talronor.apiclient2.models.model.admin.AdminUserSession;

import com.talronor.apiclient2.models.response.admin.AdminUserSessionsResponse;

import java.util.ArrayList;
import java.util.List;

import partner.requests.GetUserSessions;

import api.ApiCallback;
import api.ApiRequest;

import queue.RequestQueue;

public class SessionListViewModel extends ViewModel {
    public enum LoadState {
        NONE, PENDING, SUCCESS, ERROR
    }

    private RequestQueue repository = null;
    private MutableLiveData<List<AdminUserSession>> sessions = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<LoadState> state = new MutableLiveData<>(LoadState.NONE);
    private final MutableLiveData<Boolean> finished = new MutableLiveData<>();

    public void loadSessions() {
        // Without a queue the call does nothing, leaving state and finished as they were.
        if (repository == null) return;

        // LiveData.setValue requires the main thread, so loadSessions and these callbacks must run
        // there.
        state.setValue(LoadState.PENDING);
        finished.setValue(false);

        ApiRequest request = new GetUserSessions();
        request.setCallback(new ApiCallback<AdminUserSessionsResponse>() {
            @Override public void onSuccess(AdminUserSessionsResponse response) {
                // A null response returns early, so state stays PENDING and finished stays false.
                if (response == null) return;

                sessions.setValue(response.getSessions());
                state.setValue(LoadState.SUCCESS);
                finished.setValue(true);
            }

            @Override public void onCancel() {
                // Cancel resets to NONE rather than ERROR, but still marks the load finished.
                state.setValue(LoadState.NONE);
                finished.setValue(true);
            }

            @Override public void onError(Throwable throwable) {
                state.setValue(LoadState.ERROR);
                finished.setValue(true);
            }
        });
        repository.execute(request);
    }

    public MutableLiveData<List<AdminUserSession>> getSessions() {
        return sessions;
    }

    public void setRepository(RequestQueue repository) {
        this.repository = repository;
    }
}
