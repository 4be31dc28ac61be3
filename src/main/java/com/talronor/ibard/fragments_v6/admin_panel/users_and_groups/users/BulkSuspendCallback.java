/*
 * Handles the result of one edit request sent for a bulk suspend toggle. Success and error both
 * reload the user list, cancel only posts finished=true, and no dialog is involved.
 */
package com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users;

import api.ApiCallback;
import okhttp3.ResponseBody;

class BulkSuspendCallback implements ApiCallback {
    final UsersFragment fragment;

    BulkSuspendCallback(UsersFragment fragment) {
        this.fragment = fragment;
    }

    public void handleSuccess(ResponseBody res) {
        fragment.viewModel.loadUsers();
    }

    @Override
    public void onSuccess(Object res) {
        handleSuccess((ResponseBody) res);
    }

    @Override
    public void onError(Throwable t) {
        fragment.viewModel.loadUsers();
    }

    @Override
    public void onCancel() {
        fragment.viewModel.postFinished(true);
    }
}
