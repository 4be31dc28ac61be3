package app.utils;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.function.Supplier;

/**
 * Runs a block under a read-write lock: writes under the write lock, reads under the read lock.
 */
public final class LockUtils {
    private LockUtils() {
    }

    public static void runLocked(ReadWriteLock lock, Runnable block) {
        lock.writeLock().lock();
        try {
            block.run();
        } finally {
            lock.writeLock().unlock();
        }
    }

    public static Object call(ReadWriteLock lock, Supplier block) {
        lock.readLock().lock();
        try {
            return block.get();
        } finally {
            lock.readLock().unlock();
        }
    }
}
