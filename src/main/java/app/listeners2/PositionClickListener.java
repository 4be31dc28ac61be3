/*
 * Forwards a view click to a shared callback along with the row position captured when the
 * listener was built, so one callback can handle every row.
 */
package app.listeners2;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    final ClickCallback callback;
    final int position;

    public PositionClickListener(ClickCallback callback2, int position2) {
        this.callback = callback2;
        this.position = position2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.callback.onItemClick(this.position, view);
    }

    public interface ClickCallback {
        void onItemClick(int position, View view);
    }
}
