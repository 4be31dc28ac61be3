package resources;

import com.talronor.ibard.R;

/**
 * View, action and destination ids, as aapt gives them in R.id.
 */
public abstract class NavigationIds {
    public static final int actionLoginFragmentToMainFragment = R.id.actionLoginFragmentToMainFragment;
}
