/*
 * Wraps a KeyedLiveDataSelector so one observable value follows whichever registered source
 * matches the key currently held in selectedKeyIndex.
 */
package com.talronor.ibard.fragments_v6.disc;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * Klasa pozwalajaca na wielowrtosciowy wybornik wartosci
 */
public class SelectableLiveData<T> {
    private final KeyedLiveDataSelector keyedData;
    private final boolean notifyCurrent; // Should mediator notify on getting current (selected) value when table selected

    public SelectableLiveData(LifecycleOwner lifecycleOwner, LiveData<Integer> selectedKeyIndex, boolean notify) {
        super();
        keyedData = new KeyedLiveDataSelector(lifecycleOwner);
        notifyCurrent = notify;

        selectedKeyIndex.observe(lifecycleOwner, new Observer<Integer>() {
            @Override
            public void onChanged(Integer key) {
                // Null keys are ignored, leaving the previous source selected; with notifyCurrent
                // set, the newly selected source's current value is pushed at once instead of
                // waiting for its next change.
                if (key != null) {
                    keyedData.select(key, notifyCurrent);
                }
            }
        });
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // The cast drops T, so observers receive whatever the selected source holds.
        keyedData.observe(owner, (Observer) observer);
    }

    public void setSource(int key, LiveData<?> source) {
        keyedData.addSource(key, source);
    }
}
