package adapter;

import android.view.View;

import java.util.List;

public abstract class GridUtils {
    public static float getHalfWidth(View view) {
        // The float division keeps the fraction, so a width of 5 gives 2.5.
        return Math.abs((view.getRight() - view.getLeft()) / 2f);
    }

    public static float getHalfHeight(View view) {
        return Math.abs((view.getBottom() - view.getTop()) / 2f);
    }

    public static void moveElement(List list, int startPos, int endPos) {
        list.add(endPos, list.remove(startPos));
    }
}
