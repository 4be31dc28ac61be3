/*
 * Receives item taps, long taps and selection changes with the total item count.
 */
package app.files.ui;

import java.util.Collection;

public interface SelectionListener<T> {
    void onItemClick(T item);
    void onItemLongClick(T item);
    void onSelectionChanged(Collection<T> items, int size);
}
