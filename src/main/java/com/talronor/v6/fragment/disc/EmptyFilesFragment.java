/*
 * Placeholder files screen that inflates the empty layout and exposes a fixed title through
 * getTitleData.
 */
package com.talronor.v6.fragment.disc;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talronor.v6.fragment.disc.files.GeneralIbardFilesFragment;

import resources.LayoutIds;

public class EmptyFilesFragment extends GeneralIbardFilesFragment {
    /**
     * Starts at "EMPTY", and nothing here posts another value, so observers of getTitleData only
     * ever see that string.
     */
    private final MutableLiveData<String> statusData = new MutableLiveData<>("EMPTY");

    public static EmptyFilesFragment newInstance() {
        return new EmptyFilesFragment();
    }

    @Override
    public LiveData getTitleData() {
        return statusData;
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.emptyLayout;
    }
}
