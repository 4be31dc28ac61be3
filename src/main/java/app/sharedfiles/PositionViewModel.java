/*
 * Holds a single integer position, starting at 0, in a ViewModel so that it survives configuration
 * changes of the screen that owns it.
 */
package app.sharedfiles;

import androidx.lifecycle.ViewModel;

public class PositionViewModel extends ViewModel {
    private int position = 0;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
