/*
 * HashMap that calls each registered ItemCallback after a write, passing itself and the affected
 * key, or null when many keys may have changed. Each override runs the HashMap method inside try
 * and notifies in finally, so listeners also hear about writes that threw or changed nothing, such
 * as removing an absent key. Callbacks run on the writer's thread in the order the listeners were
 * added.
 */
package device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

import app.callback.ItemCallback;
import app.callback.ObservableMap;

public class ObservableHashMap<K,V> extends HashMap<K,V> implements ObservableMap<K,V> {

    /**
     * Adding a listener from inside a callback would change this list during iteration and throw
     * ConcurrentModificationException; a listener added twice is called twice.
     */
    private final List<ItemCallback> listeners = new ArrayList<>();

    public void addListener(ItemCallback listener) {
        listeners.add(listener);
    }

    /**
     * A null key tells listeners the whole map may differ. A put with a null key also reports
     * null, so listeners can't tell the two cases apart.
     */
    private void notifyAllChanged(){
        for (ItemCallback listener : listeners) {
            listener.onItemAction(this,null);
        }
    }

    private void notifyKeyChanged(K key){
        for (ItemCallback listener : listeners) {
            listener.onItemAction(this,key);
        }
    }

    @Override
    public void clear() {
        try {
            super.clear();
        } finally {
            for (ItemCallback listener : listeners) {
                listener.onItemAction(this,null);
            }
        }
    }

    @Override
    public V compute(K key, BiFunction<? super K, ? super V, ? extends V> remappingFunction) {
        try {
            // The key is reported even when the function returns null and the entry is removed, or
            // when the function throws.
            return super.compute(key, remappingFunction);
        } finally {
            notifyKeyChanged(key);
        }
    }

    @Override
    public V computeIfAbsent(K key, Function<? super K, ? extends V> mappingFunction) {
        try {
            return super.computeIfAbsent(key, mappingFunction);
        } finally {
            notifyKeyChanged(key);
        }
    }

    @Override
    public V computeIfPresent(K key, BiFunction<? super K, ? super V, ? extends V> remappingFunction) {
        try {
            return super.computeIfPresent(key, remappingFunction);
        } finally {
            notifyKeyChanged(key);
        }
    }

    @Override
    public V merge(K key, V value, BiFunction<? super V, ? super V, ? extends V> remappingFunction) {
        try {
            return super.merge(key, value, remappingFunction);
        } finally {
            notifyKeyChanged(key);
        }
    }

    @Override
    public V put(K key, V value) {
        try {
            return super.put(key, value);
        } finally {
            notifyKeyChanged(key);
        }
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        // putAll notifies once, with null, for the whole batch.
        try {
            super.putAll(map);
        } finally {
            notifyAllChanged();
        }
    }

    @Override
    public V putIfAbsent(K key, V value) {
        try {
           return super.putIfAbsent(key, value);
        } finally {
            notifyAllChanged();
        }
    }

    @Override
    public V remove(Object key) {
        try {
            return super.remove(key);
        } finally {
            // The cast to K is unchecked and erased at runtime, so a key of any type reaches
            // listeners exactly as passed.
            notifyKeyChanged((K) key);
        }
    }

    @Override
    public boolean replace(K key, V oldValue, V newValue) {
        try {
            // Listeners are called even when oldValue did not match and the method returned false.
            return super.replace(key, oldValue, newValue);
        } finally {
            notifyKeyChanged(key);
        }
    }

    @Override
    public void replaceAll(BiFunction<? super K, ? super V, ? extends V> function) {
        try {
            // Any value may change, so one null notification covers them all.
            super.replaceAll(function);
        } finally {
            notifyAllChanged();
        }
    }

    @Override
    public boolean remove(Object key, Object value) {
        try {
            return super.remove(key, value);
        } finally {
            notifyKeyChanged((K) key);
        }
    }

    @Override
    public V replace(K key, V value) {
        try {
            return super.replace(key, value);
        } finally {
            notifyKeyChanged(key);
        }
    }
}
