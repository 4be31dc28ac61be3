package app.ui;

import android.app.Activity;

/**
 * Screen measurements.
 */
public class ScreenUtils {
    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
