package app.callback;

/**
 * A map whose changes are reported to ItemCallbacks.
 */
public interface ObservableMap<K, V> {
}
