/*
 * Supplies a LinkCopyListener that ignores every link it receives.
 */
package app.utils;

public abstract class EmptyCallbacks {

	public static LinkCopyListener emptyCallback() {
		return link -> {};
	}
}
