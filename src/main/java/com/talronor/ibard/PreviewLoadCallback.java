/*
 * Rename callback. On success it dismisses the input dialog and renames the file in the fragment's
 * preview model to the entered text; errors and cancellation do nothing.
 */
package com.talronor.ibard;

import api.ApiCallback;

import app.ui.dialogs.InputDialog;

import okhttp3.ResponseBody;

class PreviewLoadCallback implements ApiCallback<ResponseBody> {
    final FilePreviewFragment fragment;
    final InputDialog dialog;
    final String text;

    PreviewLoadCallback(FilePreviewFragment fragment, InputDialog dialog, String text) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public void onSuccess(ResponseBody result) {
        handleResponse(result);
    }

    /**
     * Dismisses first, then applies the new name; the response body is not read.
     */
    public void handleResponse(ResponseBody result) {
        dialog.dismiss();
        fragment.previewModel.renameFile(text);
    }

    @Override
    public void onError(Throwable error) {
    }

    @Override
    public void onCancel() {
    }
}
