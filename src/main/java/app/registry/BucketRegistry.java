/*
 * Files typed handler entries under named buckets and searches them in an adjustable bucket order.
 * Each entry records a data class, a resource class and a handler. Queries walk the keys list in
 * order and test every entry in each bucket, so both the key order and the order of adds decide
 * the order of results. All public methods synchronize on the registry, which guards both
 * collections together.
 */
package app.registry;

import handlers.TypedHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BucketRegistry {
    /**
     * Holds the search order of bucket names. It is separate from the map because a HashMap keeps
     * no order.
     */
    private final List<String> keys = new ArrayList<>();
    private final Map<String, List<BucketEntry>> buckets = new HashMap<>();

    /**
     * Registers the name in keys on first use and creates its list lazily, so each name appears
     * once in keys and maps to one list. It is called from add while the lock is already held,
     * which works because Java monitors are reentrant.
     */
    private synchronized List<BucketEntry> bucketFor(String str) {
        if (!this.keys.contains(str)) {
            this.keys.add(str);
        }
        List<BucketEntry> list = this.buckets.get(str);
        if (list != null) {
            return list;
        }
        ArrayList arrayList = new ArrayList();
        this.buckets.put(str, arrayList);
        return arrayList;
    }

    public synchronized void add(String str, TypedHandler method, Class cls, Class cls2) {
        bucketFor(str).add(new BucketEntry(cls, cls2, method));
    }

    /**
     * Returns every matching handler in key order, then insertion order within a bucket. The same
     * handler can appear more than once if it was added more than once.
     */
    public synchronized List getValues(Class cls, Class cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        for (String next : this.keys) {
            List<BucketEntry> list = this.buckets.get(next);
            // A key can exist without a bucket, because setKeyOrder may add names that were never
            // given to add. Skipping null avoids a NullPointerException there.
            if (list != null) {
                for (BucketEntry next2 : list) {
                    if (next2.matches(cls, cls2)) {
                        arrayList.add(next2.value);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Gathers the distinct resource classes of matching entries in first-seen order. The contains
     * test is linear, so the cost grows with the square of the number of matches.
     */
    public synchronized List collectUnique(Class cls, Class cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        for (String next : this.keys) {
            List<BucketEntry> list = this.buckets.get(next);
            if (list != null) {
                for (BucketEntry next2 : list) {
                    if (next2.matches(cls, cls2) && !arrayList.contains(next2.resourceClass)) {
                        arrayList.add(next2.resourceClass);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Moves the given names to the front in the order given, then appends the remaining old keys
     * in their old order. With keys [a, b, c], calling setKeyOrder([c, x]) gives [c, x, a, b]. x
     * has no bucket until add uses it.
     */
    public synchronized void setKeyOrder(List list) {
        // The old keys are copied before clear, because they are still needed for the tail of the
        // new order.
        ArrayList arrayList = new ArrayList(this.keys);
        this.keys.clear();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            this.keys.add((String) it.next());
        }
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            String str = (String) it2.next();
            if (!list.contains(str)) {
                this.keys.add(str);
            }
        }
    }

    private static class BucketEntry {
        private final Class dataClass;
        final Class resourceClass;
        final TypedHandler value;

        public BucketEntry(Class cls, Class cls2, TypedHandler method) {
            this.dataClass = cls;
            this.resourceClass = cls2;
            this.value = method;
        }

        /**
         * Both tests must pass: the stored data class must be the query class or one of its
         * supertypes, and the stored resource class must be the query resource class or one of its
         * subtypes. For example, an entry (Object, String) matches the query (Integer,
         * CharSequence).
         */
        public boolean matches(Class cls, Class cls2) {
            return this.dataClass.isAssignableFrom(cls) && cls2.isAssignableFrom(this.resourceClass);
        }
    }
}
