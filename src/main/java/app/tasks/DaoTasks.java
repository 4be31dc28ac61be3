/*
 * Runs key-value operations on a TaskHost's DAO away from the calling thread and blocks until each
 * is done. Each method hands its work to the host's executor, except clearAll, which uses a new
 * thread. The caller then waits on a one-count CountDownLatch that is released in a finally block,
 * so it resumes whether the DAO call succeeds or throws. Lookups pass their result back through a
 * one-slot list. If the wait is interrupted, the stack trace is printed and the method returns its
 * default or nothing.
 */
package app.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public abstract class DaoTasks {
    public static void clearAll(TaskHost host) {
        CountDownLatch latch = new CountDownLatch(1);
        try {
            new Thread(() -> {
                try {
                    host.getDao().deleteAll();
                } finally {
                    latch.countDown();
                }
            }).start();
            // If deleteAll throws, only the worker thread ends; the finally block above still
            // releases this wait.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static void delete(TaskHost host, Object key) {
        try {
            CountDownLatch latch = new CountDownLatch(1);
            // If the DAO throws here, the exception is kept in the Future that submit returns, and
            // that Future is discarded, so the caller sees no error.
            host.getExecutor().submit(() -> {
                try {
                    ValueHolder holder = (ValueHolder) host.getDao().findByKey(key);
                    if (holder != null) {
                        host.getDao().delete(holder);
                    }
                } finally {
                    latch.countDown();
                }
            });
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static Boolean getBoolean(TaskHost host, Object key, boolean defaultValue) {
        try {
            CountDownLatch latch = new CountDownLatch(1);
            // Filled on the executor thread and read here after await. Because countDown happens
            // before await returns, the add is visible here. The list holds at most one holder, so
            // a size of 1 means the key was found.
            List<ValueHolder> holders = new ArrayList<>(1);
            host.getExecutor().submit(() -> {
                try {
                    ValueHolder holder = (ValueHolder) host.getDao().findByKey(key);
                    if (holder != null) {
                        holders.add(holder);
                    }
                } finally {
                    latch.countDown();
                }
            });
            latch.await();
            // Converts through the value's string form, and only "true" in any case gives true: a
            // stored 1 becomes "1" and gives false, and a null value becomes "null" and gives
            // false. The default is used only when no holder exists.
            return holders.size() == 1 ? Boolean.valueOf(String.valueOf(holders.get(0).getValue())) : defaultValue;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static Object get(TaskHost host, Object key) {
        // Does not go through the executor; the host does the lookup, with null as the default.
        return host.getOrCreate(key, null);
    }

    public static Object getOrDefault(TaskHost host, Object key, Object defaultValue) {
        try {
            CountDownLatch latch = new CountDownLatch(1);
            List<ValueHolder> holders = new ArrayList<>(1);
            host.getExecutor().submit(() -> {
                try {
                    ValueHolder holder = (ValueHolder) host.getDao().findByKey(key);
                    if (holder != null) {
                        holders.add(holder);
                    }
                } finally {
                    latch.countDown();
                }
            });
            latch.await();
            return holders.size() == 1 ? holders.get(0).getValue() : defaultValue;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static void put(TaskHost host, Object key, Object value) {
        try {
            CountDownLatch latch = new CountDownLatch(1);
            host.getExecutor().submit(() -> {
                try {
                    ValueHolder holder = (ValueHolder) host.getDao().findByKey(key);
                    if (holder == null) {
                        // A new holder gets the value from createValue and again from setValue
                        // below, so the found and created paths both upsert the same value.
                        holder = host.createValue(key, value);
                    }
                    holder.setValue(value);
                    host.getDao().upsert(holder);
                    host.getDao().getAll();
                } finally {
                    latch.countDown();
                }
            });
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
