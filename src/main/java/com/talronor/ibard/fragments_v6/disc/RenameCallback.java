/*
 * Closes the rename input dialog once the rename request ends, whether it succeeds, is cancelled
 * or fails. A failure also shows a generic error toast in the fragment's context, which must still
 * be attached.
 */
package com.talronor.ibard.fragments_v6.disc;

import android.widget.Toast;

import com.talronor.ibard.R;

import okhttp3.ResponseBody;
import app.ui.dialogs.InputDialog;

import api.ApiCallback;

class RenameCallback implements ApiCallback {

    final DiscFragment fragment;
    final InputDialog dialog;

    RenameCallback(DiscFragment fragment, InputDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    /**
     * The response body is ignored; a successful rename only dismisses the dialog.
     */
    public void onRenameResponse(ResponseBody result) {
        dialog.dismiss();
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

    @Override
    public void onError(Throwable error) {
        // The dialog is dismissed before the toast, so the error appears over the file list.
        dialog.dismiss();
        android.widget.Toast.makeText(fragment.requireContext(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object result) {
        // Expects the rename result to be an ResponseBody; any other type throws
        // ClassCastException.
        onRenameResponse((ResponseBody) result);
    }
}
