package document.edit.filter;

/**
 * A callback contract with a single method, refresh, that takes no arguments and returns nothing.
 */
public interface Refreshable {
	public void refresh();
}
