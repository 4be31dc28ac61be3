package menu;

/**
 * Receives the id of the view picked in a host's menu or tab switch.
 */
public interface MenuClickListener {
    void onSelected(int viewId);
}
