package resources;

import com.talronor.ibard.R;

/**
 * String ids, as aapt gives them in R.string.
 */
public abstract class StringRes {
    public static final int addLabel = R.string.addLabel;
    public static final int selectedItems = R.string.selectedItems;
}
