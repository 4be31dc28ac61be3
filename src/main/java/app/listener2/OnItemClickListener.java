package app.listener2;

import android.view.View;

/**
 * A listener for click events on items.
 */
public interface OnItemClickListener {

    /**
     * Performs action with the item at the specified position.
     * @param v the view that has been clicked.
     * @param position the position of the clicked item.
     */
    void onItemClick(View v, int position);
}
