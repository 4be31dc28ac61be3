/*
 * Caches LoadPath results under a key made of three classes and records misses as well as hits.
 * put stores a shared sentinel in place of null. get then returns null for a triple that was never
 * stored, and the sentinel for one stored as a miss, which isDefault detects. Lookups borrow one
 * reusable key, and every map access locks on the map.
 */
package app.registry;

import androidx.collection.ArrayMap;

import convert.DefaultConverter;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import keys.ClassTripleKey;

import path.LoadPath;
import path.LoadStep;

public class LoadPathCache {
    // Stored in place of null, so a cached miss can be told apart from a missing entry.
    private static final LoadPath EMPTY_RESULT =
            new LoadPath(
                    Object.class, Object.class, Object.class, Collections.singletonList(
                            new LoadStep(
                                    Object.class,
                                    Object.class,
                                    Object.class,
                                    Collections.emptyList(),
                                    new DefaultConverter(),
                                    null
                            )
                    ),
                    null
            );

    /**
     * ArrayMap is not thread-safe. Every read and write below synchronizes on this instance.
     */
    private final ArrayMap<ClassTripleKey, LoadPath> cache = new ArrayMap<>();

    private final AtomicReference<ClassTripleKey> reusableKey = new AtomicReference<>();

    /**
     * Takes the shared key if it is free and otherwise allocates one, then overwrites all three
     * classes. get returns the key to the slot after the lookup.
     */
    private ClassTripleKey obtainKey(Class cls, Class cls2, Class cls3) {
        ClassTripleKey andSet = this.reusableKey.getAndSet(null);
        if (andSet == null) {
            andSet = new ClassTripleKey();
        }
        andSet.set(cls, cls2, cls3);
        return andSet;
    }

    /**
     * There are three outcomes: null means the triple was never put, the sentinel means it was
     * cached as having no path, and anything else is the cached path. Callers should check
     * isDefault before using the result.
     */
    public LoadPath get(Class cls, Class cls2, Class cls3) {
        ClassTripleKey obtainKey = obtainKey(cls, cls2, cls3);
        LoadPath sVar;
        synchronized (this.cache) {
            sVar = (LoadPath) this.cache.get(obtainKey);
        }
        // The key goes back to the slot only after the lookup, so no other thread can change it
        // mid-lookup.
        this.reusableKey.set(obtainKey);
        return sVar;
    }

    /**
     * Compares with the sentinel through equals. A null argument gives false.
     */
    public boolean isDefault(LoadPath call) {
        return EMPTY_RESULT.equals(call);
    }

    /**
     * A new key is built because the shared key is changed on every get. Passing null caches a
     * miss rather than removing an entry.
     */
    public void put(Class cls, Class cls2, Class cls3, LoadPath call) {
        synchronized (this.cache) {
            this.cache.put(
                    new ClassTripleKey(cls, cls2, cls3),
                    call == null ? EMPTY_RESULT : call
            );
        }
    }
}
