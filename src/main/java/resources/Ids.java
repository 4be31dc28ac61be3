package resources;

import com.talronor.ibard.R;

/**
 * View, action and destination ids, as aapt gives them in R.id.
 */
public abstract class Ids {
    public static final int cameraContainer = R.id.surface_view_rl;
    public static final int filesDestination = R.id.filesDestination;
    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int mainNavHost = R.id.navHostFragmentMain;
}
