package adapter;

import android.view.View;

import java.util.List;

public abstract class GridUtils {
    public static float getHalfWidth(View view) {
        // The integer division runs before the float conversion, so a width of 5 gives 2.
        return Math.abs((view.getRight() - view.getLeft()) / 2);
    }

    public static float getHalfHeight(View view) {
        return Math.abs((view.getBottom() - view.getTop()) / 2);
    }

    public static void moveElement(List list, int startPos, int endPos) {
        list.add(endPos, list.remove(startPos));
    }
}
