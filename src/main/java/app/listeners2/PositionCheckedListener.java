/*
 * Turns a check-state change into a call on a shared callback that also gets the row position
 * fixed at construction, so one callback object can serve many rows and tell them apart.
 */
package app.listeners2;

import android.widget.CompoundButton;

public final class PositionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final CheckedChangeCallback callback;
    /**
     * Fixed when the listener is built; if the row's position changes, a new listener is needed.
     */
    final int position;

    public PositionCheckedListener(CheckedChangeCallback callback2, int position2) {
        this.callback = callback2;
        this.position = position2;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.callback.onItemChecked(this.position, buttonView, isChecked);
    }

    public interface CheckedChangeCallback {
        void onItemChecked(int position, CompoundButton button, boolean checked);
    }
}
