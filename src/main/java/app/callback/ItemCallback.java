package app.callback;

/**
 * A callback that is notified on an interaction with an item.
 */
public interface ItemCallback {

    /**
     * Handles an interaction with the item.
     * @param items the items.
     * @param item the item that has been interacted with.
     */
    void onItemAction(ObservableMap items, Object item);
}
