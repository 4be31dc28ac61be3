/*
 * Handles the result of a delete-group request. Success and error both reload the groups through
 * the fragment's view model, cancel only posts a refresh request, and every outcome dismisses the
 * confirm dialog.
 */
package com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups;

import app.ui.dialogs.ConfirmDialog;

import api.ApiCallback;
import okhttp3.ResponseBody;

class DeleteGroupCallback implements ApiCallback<ResponseBody> {
    final GroupsFragment fragment;
    final ConfirmDialog dialog;

    DeleteGroupCallback(GroupsFragment fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }


    @Override
    public void onSuccess(ResponseBody result) {
        fragment.viewModel.loadGroups();
        dialog.dismiss();
    }

    @Override
    public void onCancel() {
        // No reload on cancel; only the refresh flag is posted as true.
        fragment.viewModel.requestRefresh(true);
        dialog.dismiss();
    }

    @Override
    public void onError(Throwable cause) {
        fragment.viewModel.loadGroups();
        dialog.dismiss();
    }
}
