/*
 * Receives the result of loading a file's shares. Each returned entry is stamped with the file id
 * the load was made for, and the list is then published to the ViewModel's sharedUsers.
 * Cancellation and errors leave the current list as it is.
 */
package com.talronor.ibard.fragments_v6.disc.files.share.share_in_service;

import com.talronor.apiclient2.models.body.InternalShareResponseBody;
import com.talronor.apiclient2.models.model.shared.SharedFileUserInfo;


import api.ApiCallback;

class ShareRefreshCallback implements ApiCallback {

    final ShareInServiceViewModel viewModel;
    final long fileId;

    ShareRefreshCallback(ShareInServiceViewModel viewModel, long fileId) {
        this.viewModel = viewModel;
        this.fileId = fileId;
    }

    public static void setUserId(long nodeId, SharedFileUserInfo userInfo) {
        userInfo.setFileId(nodeId);
    }

    public void onSharesLoaded(InternalShareResponseBody body) {
        // The id is set before publishing, so observers only ever see stamped entries.
        body.getUsers().stream().forEach(new SharedUserIdSetter(this.fileId));
        this.viewModel.sharedUsers.setValue(body.getUsers());
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onSuccess(Object o) {
        onSharesLoaded((InternalShareResponseBody) o);
    }
}
