/*
 * Queues work keyed by view, with at most one value per key in a HashMap and a FIFO queue of keys
 * in first-put order. put, removeOldest and compute each take the same write lock, so the map and
 * the queue change together. A repeated put replaces the value but keeps the key's place in the
 * queue.
 */
package app.avatar;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.function.BiFunction;

public class PendingRequests {

    private final HashMap map = new HashMap<>();
    private final Queue queue = new LinkedList();
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public Object compute(Object key, BiFunction function) {
        // getClass makes a null function fail with NullPointerException before the lock is taken.
        function.getClass();
        this.lock.writeLock().lock();
        try {
            Object result = function.apply(key, map.get(key));
            // A null result removes the key only when it is still queued; otherwise nothing
            // changes and null is returned.
            if (result == null) {
                if (queue.contains(key)) {
                    map.remove(key);
                    queue.remove(key);
                }
            }else {
                map.put(key, result);
            }
            return result;
        } finally {
            this.lock.writeLock().unlock();
        }
    }

    /**
     * On an empty queue poll returns null, so the entry's key is null; callers use that to tell
     * there is no work.
     */
    public Map.Entry removeOldest() {
        lock.writeLock().lock();
        try {
            Object key = queue.poll();
            Object value = map.remove(key);
            if (queue.size() != map.size()) {
                System.out.println();
            }
            return new AbstractMap.SimpleEntry<>(key, value);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Returns the previous value for the key; when the key is already queued it is not queued
     * twice.
     */
    public Object put(Object key, Object value) {
        lock.writeLock().lock();
        try {
            Object result = map.put(key, value);
            if (!queue.contains(key)) {
                queue.add(key);
            }else {
                System.out.println();
            }
            return result;
        } finally {
            lock.writeLock().unlock();
        }
    }
}
