/*
 * Click listener bound to one list position at construction; each click forwards that fixed
 * position and the clicked view to an ItemClickCallback.
 */
package app.listeners;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    final ItemClickCallback listener;
    final int position;

    public ItemClickListener(ItemClickCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.onItemClicked(position, v);
    }

    public interface ItemClickCallback {
        void onItemClicked(int position, View view);
    }
}
