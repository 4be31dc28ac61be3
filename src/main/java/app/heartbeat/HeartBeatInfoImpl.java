/*
 * Builds a space-separated list of name/version pairs. The set passed in at construction is joined
 * once and kept. Each call to getHeartBeatInfo then appends whatever the shared HeartBeatStore
 * holds at that moment.
 */
package app.heartbeat;

import bb.c_2;
import bb.r_2;

import java.util.Iterator;
import java.util.Set;

public class HeartBeatInfoImpl implements HeartBeatInfo {

    private final String dependencies;
    private final HeartBeatStore heartBeatStore;

    HeartBeatInfoImpl(Set<EventEntry> heartbeats, HeartBeatStore heartBeatStore) {
        this.dependencies = joinHeartBeats(heartbeats);
        this.heartBeatStore = heartBeatStore;
    }

    /**
     * The factory lambda passes container.g(EventEntry.class) as the heartbeat set, and always the
     * process-wide store singleton.
     */
    public static c_2 component() {
        return c_2.e(HeartBeatInfo.class)
                .b(r_2.m(EventEntry.class))
                .f(container -> new HeartBeatInfoImpl(container.g(EventEntry.class), HeartBeatStore.getInstance()))
                .d();
    }

    /**
     * Entries {a 1.0, b 2.0} produce "a/1.0 b/2.0". The order follows the set's iteration order,
     * and an empty set yields "".
     */
    private static String joinHeartBeats(Set<EventEntry> heartbeats) {
        StringBuilder dependencyHeader = new StringBuilder();

        Iterator<EventEntry> iterator = heartbeats.iterator();
        while (iterator.hasNext()) {

            EventEntry dependency = iterator.next();
            dependencyHeader
                    .append(dependency.getName())
                    .append('/')
                    .append(dependency.getVersion());

            // A separator is added only between entries, so the result has no trailing space.
            if (iterator.hasNext()) {
                dependencyHeader.append(' ');
            }

        }

        return dependencyHeader.toString();
    }

    @Override
    public String getHeartBeatInfo() {
        // When the store is empty, only the cached string is returned, which avoids a dangling
        // space at the end.
        if(heartBeatStore.getHeartBeats().isEmpty()){
            return dependencies;
        }
        String extraDependencies = joinHeartBeats(heartBeatStore.getHeartBeats());
        return dependencies + " " + extraDependencies;
    }
}
