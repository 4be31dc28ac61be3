package com.talronor.ibard.fragments_v6;

import androidx.lifecycle.ViewModelProvider;

import api.ApiCallback;

import logging.Logger;

import okhttp3.ResponseBody;

import app.tags.LoadingViewModel;

// Callback handling the result of saving the tags
// Klasa callback obsługująca wynik zapisu tagów
class SaveCallback implements ApiCallback {

    // Fragment reference (final - used in onBackPresed() navigation)
    // Referencja do fragmentu (final — używana do nawigacji po zakończeniu)
    final EditTagsFragment fragment;


    SaveCallback(EditTagsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reached through onSuccess. Any result that is not a ResponseBody fails the cast before
     * this runs.
     */
    public void onTagsSaved(ResponseBody response) {
        Logger.d("Tags saved");
        LoadingViewModel loadingViewModel =
                new ViewModelProvider(fragment.requireActivity()).get(LoadingViewModel.class);

        // Success and error both show the loading state and go back. requireActivity throws if the
        // fragment is detached.
        loadingViewModel.showLoading();
        fragment.requireActivity().onBackPressed();
    }

    /**
     * Cancelling does nothing: no loading state and no navigation.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(e, "Error saving tags");

        LoadingViewModel loadingViewModel =
                new ViewModelProvider(fragment.requireActivity()).get(LoadingViewModel.class);

        loadingViewModel.showLoading();
        fragment.requireActivity().onBackPressed();
    }

    @Override
    public void onSuccess(Object object) {
        onTagsSaved((ResponseBody) object);
    }
}
