/*
 * Handles the result of a single-account suspend toggle, which is sent as an edit request. Success
 * or error reloads the user list, and cancel only posts finished=true.
 */
package com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users;

import api.ApiCallback;
import okhttp3.ResponseBody;

class SuspendAccountCallback implements ApiCallback {
    final UsersFragment fragment;

    SuspendAccountCallback(UsersFragment fragment) {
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
