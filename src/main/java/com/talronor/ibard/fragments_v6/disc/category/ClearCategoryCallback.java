/*
 * Handles the result of clearing a file's category: success and error both show the
 * activity-scoped loading indicator and navigate back, while cancel only logs. The activity check
 * skips the UI work once the fragment has been detached.
 */
package com.talronor.ibard.fragments_v6.disc.category;

import okhttp3.ResponseBody;

import androidx.lifecycle.ViewModelProvider;

import api.ApiCallback;

import app.tags.LoadingViewModel;

import logging.Logger;

class ClearCategoryCallback implements ApiCallback {
    final CategoryFragment fragment;

    ClearCategoryCallback(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    public void onCleared(ResponseBody result) {
        if (this.fragment.getActivity() == null) {
            return;
        }
        // LoadingViewModel is scoped to the activity, so the screen returned to shares the same
        // instance.
        new ViewModelProvider(this.fragment.getActivity()).get(LoadingViewModel.class).showLoading();
        this.fragment.getActivity().onBackPressed();
    }

    @Override
    public void onSuccess(Object result) {
        onCleared((ResponseBody) result);
    }

    @Override
    public void onCancel() {
        Logger.info("ClearCategory request cancelled");
    }

    @Override
    public void onError(Throwable cause) {
        // Logging happens before the activity check and reads targetFile, which the fragment set
        // before sending the request.
        Logger.error(cause, "Error clearing category for file %s", this.fragment.targetFile.getFileName());
        if (this.fragment.getActivity() == null) {
            return;
        }
        new ViewModelProvider(this.fragment.getActivity()).get(LoadingViewModel.class).showLoading();
        this.fragment.getActivity().onBackPressed();
    }
}
