package app.resources;

import com.talronor.ibard.R;

/**
 * View, action and destination ids, as aapt gives them in R.id.
 */
public abstract class NavigationIds {
    public static final int actionAppReviewFragmentToMainFragment = R.id.actionAppReviewFragmentToMainFragment;
    public static final int actionGarmeTraFragmentToFileDetailsFragment = R.id.actionGarmeTraFragmentToFileDetailsFragment;
    public static final int actionGarmeTraFragmentToShareFileLinkSettingsFragment = R.id.actionGarmeTraFragmentToShareFileLinkSettingsFragment;
    public static final int actionGarmeTraFragmentToShareInServiceFragment = R.id.actionGarmeTraFragmentToShareInServiceFragment;
    public static final int actionTrashFragmentToFileDetailsFragment = R.id.actionTrashFragmentToFileDetailsFragment;
    public static final int actionTrashFragmentToTrashRestoreFragment = R.id.actionTrashFragmentToTrashRestoreFragment;
    public static final int garmeTraHeaderAction = R.id.garmeTraHeaderAction;
}
