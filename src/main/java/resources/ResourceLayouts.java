package resources;

import com.talronor.ibard.R;

/**
 * Layout ids, as aapt gives them in R.layout.
 */
public abstract class ResourceLayouts {
    public static final int gridFooter = R.layout.grid_footer;
    public static final int gridItem = R.layout.grid_item;
}
