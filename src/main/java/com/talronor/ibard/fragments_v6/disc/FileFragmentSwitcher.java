/*
 * Creates and caches one files fragment per index through the supplied factory. It exposes a
 * single title LiveData that follows whichever index was selected last. Each cached fragment's
 * title is observed for the owner's lifetime, and updates are passed on only while that fragment's
 * index is selected.
 */
package com.talronor.ibard.fragments_v6.disc;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.talronor.v6.fragment.disc.files.GeneralIbardFilesFragment;

import java.util.HashMap;
import java.util.function.Function;

public class FileFragmentSwitcher {
    private final Function fragmentFactory;
    private final HashMap <Integer, GeneralIbardFilesFragment> fragmentCache = new HashMap <>();
    private final LifecycleOwner owner;
    private final MutableLiveData<String> titleLiveData = new MutableLiveData <>();

    private int selectedIndex = 0;

    public FileFragmentSwitcher(LifecycleOwner owner, Function fragmentFactory) {
        this.fragmentFactory = fragmentFactory;
        this.owner = owner;
    }

    public LiveData<String> getTitle() {
        return titleLiveData;
    }

    public void selectFragment(int index) {
        selectedIndex = index;

        if (!fragmentCache.containsKey(index)) {
            GeneralIbardFilesFragment fragment = (GeneralIbardFilesFragment) fragmentFactory.apply(index);
            // A null fragment is neither cached nor observed, so a later selection of the same
            // index calls the factory again, while selectedIndex has already moved to it.
            if (fragment == null) {
                System.out.println();
                return;
            }

            fragment.getTitleData().observe(owner, new Observer <String>() {
                @Override
                public void onChanged(String s) {
                    // Observers stay registered for every cached fragment, so this check keeps
                    // unselected fragments from overwriting the title.
                    if (index == selectedIndex) {
                        titleLiveData.setValue(s);
                    }
                }
            });

            fragmentCache.put(index, fragment);
        } else {
            GeneralIbardFilesFragment fragment = fragmentCache.get(index);
            // The existing observer fires only on new values, so the current title is copied in
            // directly on reselection.
            titleLiveData.setValue((String) fragment.getTitleData().getValue());
        }
    }
}
