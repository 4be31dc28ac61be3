/*
 * Loads admin user sessions through a RequestQueue and publishes three LiveData values: the
 * session list, a LoadState and a loading flag. setSessionLoader must be called before
 * loadSessions, which otherwise does nothing. Once a request is enqueued, its callback moves state
 * from PENDING to SUCCESS, ERROR or NONE.
 */
package app.admin.filters;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talronor.apiclient2.models.model.admin.AdminUserSession;

import app.backup.GetAdminUserSessionsRequest;

import com.talronor.apiclient2.models.response.admin.AdminUserSessionsResponse;

import java.util.ArrayList;
import java.util.List;

import queue.RequestQueue;
import api.ApiCallback;
import api.ApiRequest;

public class AdminUserSessionsViewModel extends ViewModel {
    /**
     * Starts as an empty list, so observers see no sessions rather than null before the first
     * load.
     */
    private MutableLiveData<List<AdminUserSession>> sessions = new MutableLiveData<>(new ArrayList<>());

    private RequestQueue sessionLoader = null;

    public AdminUserSessionsViewModel() {
    }

    public enum LoadState {
        NONE, PENDING, SUCCESS, ERROR
    }
    private final MutableLiveData<LoadState> state = new MutableLiveData<>(LoadState.NONE);
    /**
     * This value starts unset. loadSessions sets it to false when a request starts, and onCancel,
     * onError and a non-null success each set it to true.
     */
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();


    public void loadSessions() {
        // With no queue, no request is enqueued and neither state nor loading changes.
        if (sessionLoader == null) {
            return;
        }
        state.setValue(LoadState.PENDING);
        loading.setValue(false);
        ApiRequest request = new GetAdminUserSessionsRequest();
        request.setCallback(new ApiCallback() {

            @Override
            public void onCancel() {
                state.setValue(LoadState.NONE);
                loading.setValue(true);
            }

            @Override
            public void onError(Throwable throwable) {
                state.setValue(LoadState.ERROR);
                loading.setValue(true);
            }

            @Override
            public void onSuccess(Object response) {
                handleResponse((AdminUserSessionsResponse) response);
            }

            public void handleResponse(AdminUserSessionsResponse adminUserSessionsResponse){
                // A null response leaves state at PENDING, loading at false and sessions
                // unchanged.
                if (adminUserSessionsResponse != null) {
                    sessions.setValue(adminUserSessionsResponse.getSessions());
                    state.setValue(LoadState.SUCCESS);
                    loading.setValue(true);
                }
            }
        });
        sessionLoader.enqueue(request);
    }

    public MutableLiveData<List<AdminUserSession>> getSessions() {
        return sessions;
    }

    public void setSessionLoader(
            RequestQueue sessionLoader) {
        this.sessionLoader = sessionLoader;
    }
}
