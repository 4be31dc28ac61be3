/*
 * Closes the given input dialog once the request it was handed to succeeds; cancel and error leave
 * the dialog open, and the stored fragment reference is not read here.
 */
package com.talronor.ibard.fragments_v6.disc.files.share.shared_files.by_me;

import api.ApiCallback;
import app.ui.dialogs.InputDialog;
import okhttp3.ResponseBody;

class DialogDismissCallback implements ApiCallback {

    private final SharedFilesByMeFragment fragment;
    private final InputDialog dialog;

    DialogDismissCallback(SharedFilesByMeFragment sharedFilesByMeFragment, InputDialog inputDialog) {
        this.fragment = sharedFilesByMeFragment;
        this.dialog = inputDialog;
    }


    public void dismissDialog(ResponseBody responseBody) {
        dialog.dismiss();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onSuccess(Object obj) {
        // The cast assumes the success payload is a ResponseBody, although dismissDialog ignores
        // it.
        dismissDialog((ResponseBody) obj);
    }
}
