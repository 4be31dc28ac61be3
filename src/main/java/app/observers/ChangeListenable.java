package app.observers;

/**
 * An observer that reports to a ChangeListener when it is ready.
 */
public interface ChangeListenable {
	void setListener(ChangeListener listener);
}
