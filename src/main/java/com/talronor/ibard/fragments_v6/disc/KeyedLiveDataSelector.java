package com.talronor.ibard.fragments_v6.disc;

import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Klasa pomocnicza umozliwiajaca laczenie liveData dynamicznie, na podstawie wartosci klucza
 */
public class KeyedLiveDataSelector {
    private final LifecycleOwner owner;
    private final MutableLiveData<Object> selectedValue = new MutableLiveData <>();
    /**
     * Each key stores its source together with the observer registered on it, so that exact
     * observer can be removed later.
     */
    private final HashMap <Integer, Pair <LiveData<?>, Observer<? super Object>>> sources = new HashMap <>();
    /**
     * Starts at 0, so key 0 forwards values before any select call.
     */
    private final AtomicInteger selectedKey = new AtomicInteger();

    public KeyedLiveDataSelector(LifecycleOwner owner) {
        this.owner = owner;
    }

    public void observe(LifecycleOwner owner, Observer<? super Object> observer) {
        selectedValue.observe(owner, observer);
    }

    public void addSource(int key, LiveData<?> source) {
        // Detaches any earlier source under this key so it no longer forwards into selectedValue.
        removeSource(key);

        Observer <Object> observer = new Observer <Object>() {
            @Override
            public void onChanged(Object o) {
                if (key == selectedKey.intValue()) { // pass value on only while this key is selected
                    selectedValue.setValue(o);
                }
            }
        };
        // Observed with the selector's owner, not the caller's, so forwarding stops when that
        // owner is destroyed.
        source.observe(owner, observer);
        sources.put(key, Pair.create(source, observer));
    }

    public void removeSource(int key) {
        if (sources.containsKey(key)) {
            Pair <LiveData <?>, Observer <? super Object>> pair = sources.get(key);
            LiveData<?> liveData = pair.first;
            Observer observer = pair.second;
            if (liveData != null && observer != null) {
                liveData.removeObserver(observer);
            }
        }
    }

    /**
     * After this, values from every other key are dropped. With notifyCurrent, a source must
     * already be registered under key.
     */
    public void select(int key, boolean notifyCurrent) {
        selectedKey.set(key);
        if (notifyCurrent) {
            //value from newly selected table will be passed even if this table receives no update to value, for now we'll try to do that only if asked
            Pair<LiveData<?>, Observer<? super Object>> pair = sources.get(key);
            LiveData<?> liveData = pair.first;
            Observer<? super Object> observer = pair.second;
            if (liveData != null && observer != null) {
                // Going through the stored observer keeps one forwarding path. The value may be
                // null if the source has none yet.
                observer.onChanged(liveData.getValue());
            }
        }
    }
}
