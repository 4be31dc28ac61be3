/*
 * Holds the grid's items in a list and mirrors each add, insert, remove and clear into the
 * parent's id map before asking views to redraw. The last position is held fixed during
 * reordering.
 */
package adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class DynamicGridAdapter extends StableIdAdapter {

    private final String tag = "BaseDynamicGridAdapter";
    private Context context;
    private int columnCount;
    private ArrayList items = new ArrayList();


    public DynamicGridAdapter(Context context, List items, int columnCount) {
        super();
        this.context = context;
        this.columnCount = columnCount;
        addItems(items);
    }

    private void addItems(List items) {
        addAllIds(items);
        this.items.addAll(items);
    }

    @Override
    public void moveItem(int oldPosition, int newPosition) {
        // Removes then reinserts, so moving 0 to 2 in [A, B, C, D] gives [B, C, A, D]; targets at
        // or past the count are ignored.
        if (newPosition < getCount()) {
            GridUtils.moveElement(items, oldPosition, newPosition);
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isReorderable(int pos) {
        // With 5 items, position 4 cannot move.
        return pos != (getCount() - 1);
    }

    public void insertItem(int position, Object item) {
        assignId(item);
        items.add(position, item);
        notifyDataSetChanged();
    }

    @Override
    public int getColumnCount() {
        return columnCount;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null instead of throwing, which getItemId checks for.
        try {
            return items.get(position);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    public void clearItems() {
        clearIds();
        items.clear();
        notifyDataSetChanged();
    }

    protected Context getContext() {
        return context;
    }

    /**
     * The live list is returned, so edits made through it bypass id bookkeeping and redraws.
     */
    public List getItems() {
        return items;
    }

    public void removeItem(Object object) {
        items.remove(object);
        removeId(object);
        notifyDataSetChanged();
    }

    public void replaceItems(List newItems) {
        clearItems();
        addItems(newItems);
        notifyDataSetChanged();
    }
}
