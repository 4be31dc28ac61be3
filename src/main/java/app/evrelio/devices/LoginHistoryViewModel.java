/*
 * Loads a user's login history through a request queue and exposes the list, together with the
 * request's progress, as LiveData. setRequestManager must be called first, because
 * loadLoginHistory does nothing while no queue is set. Each load sets the state to PENDING,
 * enqueues a GetLoginHistory request, and its callback writes the list, the final state and the
 * finished flag.
 */
package app.evrelio.devices;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talronor.apiclient2.models.model.LastLogin;

import com.talronor.apiclient2.models.response.admin.AdminUserDevicesLoginHistoryResponse;

import java.util.ArrayList;
import java.util.List;

import app.files.model.SortOrder;
import queue.RequestQueue;
import api.ApiCallback;
import api.ApiRequest;
import partner.requests.GetLoginHistory;

public class LoginHistoryViewModel extends ViewModel {
    public enum RequestState {
        NONE, PENDING, SUCCESS, ERROR
    }

    /**
     * Stays null until setRequestManager is called; until then, loads are skipped without changing
     * any state.
     */
    private RequestQueue requestManager = null;

    /**
     * Starts as an empty list, so observers get a non-null value before the first load.
     */
    private MutableLiveData<List<LastLogin>> loginHistory = new MutableLiveData<>(new ArrayList<>());
    /**
     * Moves from NONE to PENDING, then to SUCCESS or ERROR, or back to NONE on cancel.
     */
    private final MutableLiveData requestState = new MutableLiveData(RequestState.NONE);
    /**
     * Set to false when a request starts and to true by every callback, whatever its outcome.
     */
    private final MutableLiveData loadingFinished = new MutableLiveData();
    private MutableLiveData sortOrder = new MutableLiveData(SortOrder.NAME_ASC);

    public void loadLoginHistory(long userId, long accountId, String sid) {
        if(requestManager == null)
            return;

        // Both values are set before enqueueing, so observers see PENDING even if the callback
        // runs soon after.
        requestState.setValue(RequestState.PENDING);
        loadingFinished.setValue(false);

        ApiRequest request = new GetLoginHistory(userId, accountId, sid);
        // The callbacks use setValue, which LiveData allows only on the main thread, so the queue
        // must deliver them there.
        request.setCallback(new ApiCallback<AdminUserDevicesLoginHistoryResponse>() {
            @Override
            public void onSuccess(AdminUserDevicesLoginHistoryResponse result) {
                // A response without items is treated as an error and marks loading as finished.
                if(result == null || result.getParams() == null || result.getParams().getLogins() == null) {
                    requestState.setValue(RequestState.ERROR);
                    loadingFinished.setValue(true);
                    return;
                }

                // The list is published before the state turns SUCCESS, so an observer reacting to
                // SUCCESS can already read the new list.
                loginHistory.setValue(result.getParams().getLogins());
                requestState.setValue(RequestState.SUCCESS);
                loadingFinished.setValue(true);
            }

            @Override
            public void onError(Throwable e) {
                requestState.setValue(RequestState.ERROR);
                loadingFinished.setValue(true);
            }

            @Override
            public void onCancel() {
                // A cancelled request goes back to NONE instead of ERROR, but it still counts as
                // finished.
                requestState.setValue(RequestState.NONE);
                loadingFinished.setValue(true);
            }
        });

        requestManager.enqueue(request);
    }

    public MutableLiveData<List<LastLogin>> getLoginHistory() {
        return loginHistory;
    }

    public void setRequestManager(RequestQueue requestManager) {
        this.requestManager = requestManager;
    }
}
