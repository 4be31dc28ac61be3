/*
 * Handles the result of a single-account delete request. Success or error reloads the user list
 * through the fragment's view model and dismisses the confirm dialog, and cancel posts
 * finished=true without reloading.
 */
package com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users;

import api.ApiCallback;

import app.ui.dialogs.ConfirmDialog;
import okhttp3.ResponseBody;

class DeleteAccountCallback implements ApiCallback {
    final UsersFragment fragment;
    final ConfirmDialog dialog;

    DeleteAccountCallback(UsersFragment fragment, ConfirmDialog dialog) {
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
