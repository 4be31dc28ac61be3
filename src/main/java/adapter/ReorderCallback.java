/*
 * Operations a reordering grid needs: moving items, locked positions, column count.
 */
package adapter;

public interface ReorderCallback {
    public void moveItem(int from, int to);

    public boolean isReorderable(int pos);

    public int getColumnCount();
}
