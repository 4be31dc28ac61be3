package app.resources;

import com.talronor.ibard.R;

/**
 * View, action and destination ids, as aapt gives them in R.id.
 */
public abstract class ResourceIds {
    public static final int actionAfterAdminDevicesDetailsLoginHistory = R.id.actionAfterAdminDevicesDetailsLoginHistory;
    public static final int actionAfterGroupDetails = R.id.actionAfterGroupDetails;
    public static final int actionAfterRetention = R.id.actionAfterRetention;
    public static final int actionAfterSearch = R.id.actionAfterSearch;
    public static final int actionAfterShareInService = R.id.actionAfterShareInService;
    public static final int actionAfterUserAccountDetails = R.id.actionAfterUserAccountDetails;
    public static final int actionBeforePartnerBackupJobDetails = R.id.actionBeforePartnerBackupJobDetails;
    public static final int actionBeforeShareFileLinkSettings = R.id.actionBeforeShareFileLinkSettings;
    public static final int actionBeforeUserAccountDetails = R.id.actionBeforeUserAccountDetails;
    public static final int actionBetweenGroupDetailsAndPartnerBackup = R.id.actionBetweenGroupDetailsAndPartnerBackup;
    public static final int actionGroupDetailsToAdminGroupsAddUserFragment = R.id.actionGroupDetailsToAdminGroupsAddUserFragment;
    public static final int actionMainFragmentToAddCommentFragment = R.id.actionMainFragmentToAddCommentFragment;
    public static final int actionMainFragmentToAdminBackupJobDetailsFragment = R.id.actionMainFragmentToAdminBackupJobDetailsFragment;
    public static final int actionMainFragmentToAdminDeviceDetailsFragment = R.id.actionMainFragmentToAdminDeviceDetailsFragment;
    public static final int actionMainFragmentToAdminDevicesDetailsLoginHistoryFragment = R.id.actionMainFragmentToAdminDevicesDetailsLoginHistoryFragment;
    public static final int actionMainFragmentToAdminGroupsAddSelectedUsersFragment = R.id.actionMainFragmentToAdminGroupsAddSelectedUsersFragment;
    public static final int actionMainFragmentToAdminPanelDevicesFiltersFragment = R.id.actionMainFragmentToAdminPanelDevicesFiltersFragment;
    public static final int actionMainFragmentToAdminPanelJobListFiltersFragment = R.id.actionMainFragmentToAdminPanelJobListFiltersFragment;
    public static final int actionMainFragmentToAdminUsersAddFragment = R.id.actionMainFragmentToAdminUsersAddFragment;
    public static final int actionMainFragmentToBackupSettingsFragment = R.id.actionMainFragmentToBackupSettingsFragment;
    public static final int actionMainFragmentToCategoryFragment = R.id.actionMainFragmentToCategoryFragment;
    public static final int actionMainFragmentToEditTagsFragment = R.id.actionMainFragmentToEditTagsFragment;
    public static final int actionMainFragmentToEvreLioDevicesDetailsFragment = R.id.actionMainFragmentToEvreLioDevicesDetailsFragment;
    public static final int actionMainFragmentToFileCopyFragment = R.id.actionMainFragmentToFileCopyFragment;
    public static final int actionMainFragmentToFileDetailsFragment = R.id.actionMainFragmentToFileDetailsFragment;
    public static final int actionMainFragmentToFileMoveFragment = R.id.actionMainFragmentToFileMoveFragment;
    public static final int actionMainFragmentToFilePreviewFragment = R.id.actionMainFragmentToFilePreviewFragment;
    public static final int actionMainFragmentToGroupDetailsFragment = R.id.actionMainFragmentToGroupDetailsFragment;
    public static final int actionMainFragmentToPartnerBackupJobDetailsFragment = R.id.actionMainFragmentToPartnerBackupJobDetailsFragment;
    public static final int actionMainFragmentToPartnerClientDetailsFragment = R.id.actionMainFragmentToPartnerClientDetailsFragment;
    public static final int actionMainFragmentToPartnerClientsFiltersFragment = R.id.actionMainFragmentToPartnerClientsFiltersFragment;
    public static final int actionMainFragmentToPartnerDevicesDetailsLoginHistoryFragment = R.id.actionMainFragmentToPartnerDevicesDetailsLoginHistoryFragment;
    public static final int actionMainFragmentToRetentionFragment = R.id.actionMainFragmentToRetentionFragment;
    public static final int actionMainFragmentToSearchFragment = R.id.actionMainFragmentToSearchFragment;
    public static final int actionMainFragmentToShareFileLinkSettingsFragment = R.id.actionMainFragmentToShareFileLinkSettingsFragment;
    public static final int actionMainFragmentToShareInServiceFragment = R.id.actionMainFragmentToShareInServiceFragment;
    public static final int actionMainFragmentToUserAccountDetailsFragment = R.id.actionMainFragmentToUserAccountDetailsFragment;
    public static final int actionNavigationStartToNavigationDisc = R.id.actionNavigationStartToNavigationDisc;
    public static final int actionShareHistory = R.id.actionShareHistory;
    public static final int actionShareLinks = R.id.actionShareLinks;
    public static final int actionShareSettings = R.id.actionShareSettings;
    public static final int actionToNavigationDisc = R.id.actionToNavigationDisc;
    public static final int cardDetailText = R.id.cardDetailText;
    public static final int cardTitleText = R.id.cardTitleText;
    public static final int categoryColorLabel = R.id.categoryColorLabel;
    public static final int fileItemBarrier = R.id.fileItemBarrier;
    public static final int fileItemCheckBox = R.id.fileItemCheckBox;
    public static final int fileItemMenuButton = R.id.fileItemMenuButton;
    public static final int fileItemTextLayout = R.id.fileItemTextLayout;
    public static final int imageActionsContainer = R.id.imageActionsContainer;
    public static final int imageActionsIcon = R.id.imageActionsIcon;
    public static final int imageActionsSecondaryIcon = R.id.imageActionsSecondaryIcon;
    public static final int imageActionsTertiaryIcon = R.id.imageActionsTertiaryIcon;
    public static final int imageActionsTitleText = R.id.imageActionsTitleText;
    public static final int infoRowLabelText = R.id.infoRowLabelText;
    public static final int infoRowSubtitleText = R.id.infoRowSubtitleText;
    public static final int infoRowTitleText = R.id.infoRowTitleText;
    public static final int infoRowValueText = R.id.infoRowValueText;
    public static final int navigationAction = R.id.navigationAction;
    public static final int shareLinkAvatar = R.id.shareLinkAvatar;
    public static final int shareLinkAvatarOverlay = R.id.shareLinkAvatarOverlay;
    public static final int shareLinkBarrier = R.id.shareLinkBarrier;
    public static final int shareLinkGuideline = R.id.shareLinkGuideline;
    public static final int shareLinkHintText = R.id.shareLinkHintText;
    public static final int shareLinkInfoText = R.id.shareLinkInfoText;
    public static final int shareLinkSeparator = R.id.shareLinkSeparator;
    public static final int shareLinkTitleText = R.id.shareLinkTitleText;
}
