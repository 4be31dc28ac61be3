/*
 * Keeps one process-wide set of EventEntry values in a lazily created singleton and exposes the
 * set only as a read-only view.
 */
package app.heartbeat;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class HeartBeatStore {

    private final Set<EventEntry> heartBeats = new HashSet<>();

    private static volatile HeartBeatStore instance;

    HeartBeatStore() {
    }

    /**
     * Double-checked locking: the volatile field plus the second check inside the lock ensure that
     * threads racing here all get the same single instance.
     */
    public static HeartBeatStore getInstance(){
        HeartBeatStore store = instance;
        if(store == null){
            synchronized (HeartBeatStore.class){
                store = instance;
                if(store == null){
                    instance = store = new HeartBeatStore();
                }
            }
        }

        return store;
    }

    /**
     * The returned unmodifiable view is backed by the set itself, so it reflects any later changes
     * to that set.
     */
    Set<EventEntry> getHeartBeats() {
        synchronized (heartBeats) {
            return Collections.unmodifiableSet(heartBeats);
        }
    }
}
