package app.observers;

/**
 * Told by an observer when its first pass over the provider is done.
 */
public interface ChangeListener {
	void onObserverReady(ChangeListenable observer);
}
