/*
 * Handles the result of the quota and link-sharing edit request. Success or error reloads the user
 * list and dismisses the storage quota dialog that started it, while cancel posts finished=true
 * and dismisses the dialog without reloading.
 */
package com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users;

import api.ApiCallback;

import app.ui.dialogs.StorageQuotaDialog;
import okhttp3.ResponseBody;

class EditAccountCallback implements ApiCallback {
    final UsersFragment fragment;
    final StorageQuotaDialog dialog;

    EditAccountCallback(UsersFragment fragment, StorageQuotaDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void handleSuccess(ResponseBody res) {
        fragment.viewModel.loadUsers();
        dialog.dismiss();
    }

    @Override
    public void onSuccess(Object res) {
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
