/*
 * Holds the state of the share screen: the searchable users, the search results, the users picked
 * as recipients, the access level for new shares and the file's existing shares. Requests go
 * through a RequestQueue set with setRequestExecutor; without one, reloadSharedUsers, removeShare
 * and updatePermission do nothing. init must run before filterUsers, which needs allUsers.
 * Existing shares are loaded into sharedUsers by ShareRefreshCallback. Removing a share reloads
 * the list from the server, while a permission change edits the cached entries in place.
 */
package com.talronor.ibard.fragments_v6.disc.files.share.share_in_service;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talronor.apiclient2.models.body.InternalSharePatchRequestBody;
import com.talronor.apiclient2.models.model.shared.SharedFileUserInfo;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.fragment.disc.files.share.model.FileUserModelTemp;
import com.talronor.v6.fragment.disc.files.share.model.SharedFileUserInfoParcelable;

import share.ShareUserTempPredicate;
import share.SharedUserConsumer;
import share.SharedUserIdPredicate;
import share.SharedUserInfoPredicate;
import share.SharedUserNamePredicate;

import access.AccessLevel;

import queue.RequestQueue;

import sharelist.GetInternalSharesRequest;
import shareremove.RemoveInternalShareRequest;
import shareupdate.UpdateInternalShareRequest;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;

import api.ApiCallback;
import api.ApiRequest;

import okhttp3.ResponseBody;

public class ShareInServiceViewModel extends ViewModel {

    /**
     * Created by init; filterUsers searches it.
     */
    private List<FileUserModelTemp> allUsers;
    private final MutableLiveData<List<FileUserModelTemp>> searchResults = new MutableLiveData<>();
    /**
     * contains and remove use equals, so equal models count as the same recipient.
     */
    private final List<FileUserModelTemp> selectedUsers = new ArrayList<>();
    private final MutableLiveData<AccessLevel> permission = new MutableLiveData<>(AccessLevel.EDIT);
    private RequestQueue requestExecutor = null;
    /**
     * Package-private so ShareRefreshCallback can publish loaded shares into it.
     */
    final MutableLiveData<List<SharedFileUserInfo>> sharedUsers = new MutableLiveData<>();

    private final MutableLiveData<FileLocalModel> localModel = new MutableLiveData<>();

    /**
     * Changes the cached entries in place, then posts the same list so observers are notified;
     * postValue may be called from any thread. A null or empty list is posted unchanged.
     */
    private static void updateUsersPermission(MutableLiveData<List<SharedFileUserInfo>> model, long id, String username, AccessLevel value) {
        List<SharedFileUserInfo> sharedList = model.getValue();

        if(sharedList != null && !sharedList.isEmpty()) {
            sharedList.stream().filter(new SharedUserIdPredicate(id)).filter(new SharedUserInfoPredicate()).filter(new SharedUserNamePredicate(username)).forEach(new SharedUserConsumer(value));
        }
        model.postValue(sharedList);
    }

    public static boolean matchesId(long id, SharedFileUserInfo userInfo) {
        return userInfo.getFileId() == id;
    }

    public static boolean hasLogin(SharedFileUserInfo userInfo) {
        return userInfo.getUsername() != null;
    }

    /**
     * Throws on an entry without a username, so hasLogin must pass first.
     */
    public static boolean matchesLogin(String username, SharedFileUserInfo userInfo) {
        return userInfo.getUsername().equals(username);
    }

    public static void setUserEdit(AccessLevel value, SharedFileUserInfo userInfo) {
        userInfo.setWritePrivilege(value == AccessLevel.EDIT);
    }

    public static boolean isNotSelectedMatching(ShareInServiceViewModel model, String query, FileUserModelTemp user) {
        return !model.selectedUsers.contains(user) && (user.getName().toLowerCase().contains(query.toLowerCase()) || user.getEmail().toLowerCase().contains(query.toLowerCase()));
    }

    /**
     * Returns whether anything matched. Empty or null text publishes null, which FileUserAdapter
     * treats as clearing the list.
     */
    boolean filterUsers(String query) {
        if (!TextUtils.isEmpty(query)) {
            List<FileUserModelTemp> filtered = (List) allUsers.stream().filter(new ShareUserTempPredicate(this, query)).collect(Collectors.toList());
            searchResults.setValue(filtered);
            return !filtered.isEmpty();
        } else {
            searchResults.setValue(null);
            return false;
        }
    }

    public MutableLiveData<List<SharedFileUserInfo>> getSharedUsers() {
        return this.sharedUsers;
    }

    public MutableLiveData<List<FileUserModelTemp>> getSearchResults() {
        return searchResults;
    }

    public LiveData<FileLocalModel> getLocalModel() {
        return localModel;
    }

    public List<FileUserModelTemp> getSelectedUsers() {
        return selectedUsers;
    }

    public MutableLiveData<AccessLevel> getPermission() {
        return permission;
    }


    void addSelectedUser(FileUserModelTemp user) {
        if (!selectedUsers.contains(user))
            selectedUsers.add(user);
    }

    /**
     * Leaves permission as it is; reset sets that.
     */
    void init(Context context) {
        allUsers = new ArrayList<>();
        searchResults.setValue(new ArrayList<>());
        sharedUsers.setValue(new ArrayList<>());
        selectedUsers.clear();
    }

    /**
     * Does nothing without a file or a request queue.
     */
    protected void reloadSharedUsers() {
        FileLocalModel model = this.localModel.getValue();
        if (model != null && requestExecutor != null) {
            long nodeId = model.getFileId();
            ApiRequest request = new GetInternalSharesRequest(nodeId);
            request.setCallback(new ShareRefreshCallback(this, nodeId));
            this.requestExecutor.execute(request);
        }
    }

    void deselectUser(FileUserModelTemp user) {
        selectedUsers.remove(user);
    }

    /**
     * On success the share list is fetched again rather than edited locally; errors and
     * cancellation are ignored.
     */
    public void removeShare(SharedFileUserInfoParcelable user) {
        if (user != null && this.requestExecutor != null) {
            ApiRequest request = new RemoveInternalShareRequest(user.getId(), user.getUsername());
            request.setCallback(new ApiCallback() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onError(Throwable throwable) {
                }

                public void onRemoved(ResponseBody body) {
                    reloadSharedUsers();
                }

                @Override
                public void onSuccess(Object o) {
                    onRemoved((ResponseBody) o);
                }
            });
            this.requestExecutor.execute(request);
        }
    }

    /**
     * Leaves selectedUsers and allUsers as they are; only init clears those.
     */
    public void reset() {
        searchResults.setValue(new ArrayList<>());
        permission.setValue(AccessLevel.EDIT);
        this.sharedUsers.setValue(new ArrayList<>());
    }

    public void setRequestExecutor(RequestQueue executor) {
        this.requestExecutor = executor;
    }

    public void setLocalModel(FileLocalModel model) {
        this.localModel.setValue(model);
    }

    /**
     * On success the local copy of the share is updated without a refetch. Errors and cancellation
     * are ignored, so a failed change leaves the list as it was.
     */
    public void updatePermission(SharedFileUserInfoParcelable user, AccessLevel value) {
        if (user != null && this.requestExecutor != null) {
            ApiRequest request = new UpdateInternalShareRequest(user.getId(), user.getUsername(), new InternalSharePatchRequestBody(value == AccessLevel.EDIT));
            request.setCallback(new ApiCallback() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onError(Throwable throwable) {

                }

                public void onUpdated(ResponseBody body) {
                    updateUsersPermission(sharedUsers, user.getId(), user.getUsername(), value);
                }

                @Override
                public void onSuccess(Object o) {
                    onUpdated((ResponseBody) o);
                }
            });
            this.requestExecutor.execute(request);
        }

    }
}
