package resources;

import com.talronor.ibard.R;

/**
 * View, action and destination ids, as aapt gives them in R.id.
 */
public abstract class ActionIds {
    public static final int actionCategoryFragmentToRenameCategoryFragment = R.id.actionCategoryFragmentToRenameCategoryFragment;
    public static final int actionFilePreviewFragmentToEditTagsFragment = R.id.actionFilePreviewFragmentToEditTagsFragment;
    public static final int actionFilePreviewFragmentToFileDetailsFragment = R.id.actionFilePreviewFragmentToFileDetailsFragment;
    public static final int actionFilePreviewFragmentToShareFileLinkSettingsFragment = R.id.actionFilePreviewFragmentToShareFileLinkSettingsFragment;
    public static final int actionFilePreviewFragmentToShareInServiceFragment = R.id.actionFilePreviewFragmentToShareInServiceFragment;
}
