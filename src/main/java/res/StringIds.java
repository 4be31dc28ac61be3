package res;

import com.talronor.ibard.R;

/**
 * String ids, as aapt gives them in R.string.
 */
public abstract class StringIds {
    public static final int statusOffLabel = R.string.statusOffLabel;
    public static final int statusOnLabel = R.string.statusOnLabel;
    public static final int userActionsTitle = R.string.userActionsTitle;
}
