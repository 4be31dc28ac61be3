/*
 * Finds the ResourceHandler for a model class by assignability, in registration order. register
 * appends an entry. find scans from the start and returns the first handler whose class is the
 * model class or one of its supertypes. Both methods lock the list.
 */
package app.registry;

import handlers.ResourceHandler;

import java.util.ArrayList;
import java.util.List;

public class ResourceHandlerList {

    private final List<ResourceEntry> entries = new ArrayList<>();

    public synchronized void register(Class<?> modelClass, ResourceHandler transformer) {
        entries.add(new ResourceEntry(modelClass, transformer));
    }

    /**
     * Returns null when nothing matches. After register(Object, h1) and register(String, h2),
     * find(String) returns h1, so specific types must be registered first.
     */
    public synchronized ResourceHandler find(Class<?> modelClass) {
        ResourceHandler result = null;
        int count = entries.size();
        for (int i = 0; i < count; i++) {
            ResourceEntry entry = entries.get(i);
            if (entry.matches(modelClass)) {
                result = entry.handler;
                // Stops at the first match, which keeps earlier registrations ahead of later ones.
                break;
            }
        }
        return result;
    }

    private static final class ResourceEntry {
        final ResourceHandler handler;
        private final Class<?> type;

        ResourceEntry(Class<?> modelClass, ResourceHandler transformer) {
            this.type = modelClass;
            this.handler = transformer;
        }

        boolean matches(Class<?> modelClass) {
            return type.isAssignableFrom(modelClass);
        }
    }
}
