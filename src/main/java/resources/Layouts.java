package resources;

import com.talronor.ibard.R;

/**
 * Layout ids, as aapt gives them in R.layout.
 */
public abstract class Layouts {
    public static final int activityScanner = R.layout.activity_scanner;
    public static final int fragmentMain = R.layout.fragment_main;
    public static final int iconFrame = R.layout.scan_change_order_grid_item;
}
