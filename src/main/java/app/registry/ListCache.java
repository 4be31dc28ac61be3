/*
 * Caches lists under a key made of three classes. Lookups borrow one reusable key object to avoid
 * allocating on each call, and the ArrayMap, which is not thread-safe, is only touched inside a
 * lock on it.
 */
package app.registry;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import keys.ClassTripleKey;

public class ListCache {

    private final AtomicReference<ClassTripleKey> reusableKey = new AtomicReference<>();

    private final ArrayMap<ClassTripleKey, List> cache = new ArrayMap<>();

    public List get(Class cls, Class cls2, Class cls3) {
        // Takes the shared key and leaves null behind, so two threads never modify the same key at
        // once. A thread that finds it already taken allocates its own key.
        ClassTripleKey andSet = this.reusableKey.getAndSet(null);
        if (andSet == null) {
            andSet = new ClassTripleKey(cls, cls2, cls3);
        } else {
            andSet.set(cls, cls2, cls3);
        }
        List list = null;
        synchronized (this.cache) {
            list = this.cache.get(andSet);
        }
        // Returns the key for the next lookup. A miss returns null.
        this.reusableKey.set(andSet);
        return list;
    }

    public void put(Class cls, Class cls2, Class cls3, List list) {
        synchronized (this.cache) {
            // Always a fresh key, because the reusable key is changed on every get and would
            // corrupt the map if it were stored.
            this.cache.put(new ClassTripleKey(cls, cls2, cls3), list);
        }
    }

}
