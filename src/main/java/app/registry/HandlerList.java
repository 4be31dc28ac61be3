/*
 * Maps classes to DataHandlers by assignability, searched in registration order. register appends
 * an entry, and find returns the handler of the first entry whose class is the query class or a
 * supertype of it. Both methods lock the list.
 */
package app.registry;

import handlers.DataHandler;

import java.util.ArrayList;
import java.util.List;

public class HandlerList {
    private final List<ListEntry> entries = new ArrayList<>();

    public synchronized void register(Class cls, DataHandler handler) {
        entries.add(new ListEntry(cls, handler));
    }

    /**
     * The first match wins, so register specific types first. After register(Number, h1) and
     * register(Integer, h2), find(Integer) returns h1. When nothing matches it returns null.
     */
    public synchronized DataHandler find(Class cls) {
        for (ListEntry next : entries) {
            if (next.matches(cls)) {
                return next.handler;
            }
        }
        return null;
    }

    private static final class ListEntry {
        private final Class type;
        final DataHandler handler;

        ListEntry(Class cls, DataHandler handler) {
            this.type = cls;
            this.handler = handler;
        }

        boolean matches(Class cls) {
            return this.type.isAssignableFrom(cls);
        }
    }
}
