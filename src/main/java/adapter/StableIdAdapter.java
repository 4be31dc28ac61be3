/*
 * Assigns each item an integer id from a running counter, keyed by the item itself, and reports
 * ids as stable; subclasses call these hooks alongside their own list changes.
 */
package adapter;

import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.List;

public abstract class StableIdAdapter extends BaseAdapter implements ReorderCallback {

    /**
     * Never reset by clearIds: three items get 0, 1, 2, and after a clear the next item gets 3.
     */
    private int nextId = 0;
    private HashMap idMap;

    public StableIdAdapter() {
        super();
        idMap = new HashMap();
    }

    protected void addAllIds(List items) {
        for (Object item : items) {
            assignId(item);
        }
    }

    protected void assignId(Object object) {
        idMap.put(object, nextId++);
    }

    protected void clearIds() {
        idMap.clear();
    }

    protected void removeId(Object object) {
        idMap.remove(object);
    }

    @Override
    public final long getItemId(int position) {

        if (position < 0 || position >= idMap.size() || getItem(position) == null) {
            return -1;
        }

        Object item = getItem(position);
        return (int) idMap.get(item);
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

}
