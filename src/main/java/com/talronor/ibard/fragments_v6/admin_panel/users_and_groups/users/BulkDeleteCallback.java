/*
 * Handles the result of one delete request from a bulk delete. Success and error both reload the
 * user list through the fragment's view model and dismiss the confirm dialog, while cancel posts
 * finished=true without reloading.
 */
package com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users;

import api.ApiCallback;

import app.ui.dialogs.ConfirmDialog;
import okhttp3.ResponseBody;

class BulkDeleteCallback implements ApiCallback {
    final UsersFragment fragment;
    final ConfirmDialog dialog;

    BulkDeleteCallback(UsersFragment fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void handleSuccess(ResponseBody res) {
        fragment.viewModel.loadUsers();
        dialog.dismiss();
    }

    @Override
    public void onSuccess(Object res) {
        // The untyped result is cast, so a value that is not a ResponseBody throws
        // ClassCastException here.
        handleSuccess((ResponseBody) res);
    }

    @Override
    public void onError(Throwable t) {
        fragment.viewModel.loadUsers();
        dialog.dismiss();
    }

    @Override
    public void onCancel() {
        fragment.viewModel.postFinished(true);
        dialog.dismiss();
    }
}
