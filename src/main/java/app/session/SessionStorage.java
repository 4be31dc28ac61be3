/*
 * Persists sessions to the default shared preferences off the caller's thread. enqueueSession
 * queues an entry and starts a drain thread, which writes each entry's alt, target and token keys
 * in queue order, so the last session enqueued is the one left stored. loadSession reads those
 * keys back under the read lock, giving empty strings for keys never written.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import worker.ContactEntry;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SessionStorage {

    private final String tgtKey = "session_persistent_storage_tgt";
    private final String altKey = "session_persistent_storage_alt";
    private final String tokenKey = "session_persistent_storage_token";

    private final Context context;
    private final SharedPreferences prefs;
    private final ConcurrentLinkedQueue<ContactEntry> pendingWrites = new ConcurrentLinkedQueue<>();
    /**
     * True while a drain thread owns the queue; it is checked before a thread is started and
     * claimed again inside that thread.
     */
    private final AtomicBoolean writing = new AtomicBoolean(false);
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public SessionStorage(Context context) {
        this.context = context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    private void putPref(String key, String value) {
        // apply updates the in-memory preferences at once and writes them to disk asynchronously.
        prefs.edit().putString(key, value).apply();
    }

    private void triggerFlush() {
        if (!writing.get() && !pendingWrites.isEmpty()) {
            flushInBackground();
        }
    }

    private void flushInBackground() {
        new Thread(() -> {
            // getAndSet lets only one of several started threads drain the queue; the others exit
            // at once.
            if (!writing.getAndSet(true)) {
                while (!pendingWrites.isEmpty()) {
                    ContactEntry session = pendingWrites.poll();
                    lock.writeLock().lock();
                    try {
                        putPref(altKey, session.getAlt());
                        putPref(tgtKey, session.getTgt());
                        putPref(tokenKey, session.getToken());
                    } finally {
                        lock.writeLock().unlock();
                    }
                }
                writing.set(false);
                // If new items were added, flush again
                if (!pendingWrites.isEmpty()) {
                    triggerFlush();
                }
            }
        }).start();
    }

    public void enqueueSession(ContactEntry session) {
        pendingWrites.add(session);
        triggerFlush();
    }

    public ContactEntry loadSession() {
        lock.readLock().lock();
        try {
            String tgt = prefs.getString(tgtKey, "");
            String alt = prefs.getString(altKey, "");
            String token = prefs.getString(tokenKey, "");
            return new ContactEntry(token, alt, tgt);
        } finally {
            lock.readLock().unlock();
        }
    }

}
