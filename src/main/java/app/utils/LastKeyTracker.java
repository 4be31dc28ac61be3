/*
 * Key listener that records the last key code it sees, -1 before any key, and returns false so the
 * view still handles every key.
 */
package app.utils;

import android.view.KeyEvent;
import android.view.View;

public class LastKeyTracker implements View.OnKeyListener {

    private int lastKeyCode = -1;

    public int getLastKeyCode() {
        return lastKeyCode;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        lastKeyCode = keyCode;
        return false;
    }
}
