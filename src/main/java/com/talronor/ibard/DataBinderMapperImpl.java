/*
 * Turns Android data binding lookups for this module into concrete objects and names. A layout
 * resource id and an inflated root view become a ViewDataBinding, a root tag string becomes a
 * layout resource id, and a small integer binding id becomes a property name. For a binding,
 * layoutIndices first turns the layout id into a dense index from 1 to 137. The index then picks
 * one of three factory methods in blocks of 50, and that method checks the view's tag string
 * before it constructs the binding. BrNameMap and LayoutIdMap hold the other two lookups, and
 * collectDependencies names two more mappers from other modules. All tables are filled once in
 * static initializers and are only read after that.
 */
package com.talronor.ibard;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AccountDataFormBindingImpl;
import app.databinding.ViewPagerTabsBinding;
import app.databinding.FragmentUserAccountBinding;
import app.databinding.ToolbarSelectionBinding;
import app.databinding.ToolbarSearchBindingImpl;
import app.databinding.ToolbarLeftIconBinding;
import app.databinding.ToolbarEditBinding;
import app.databinding.ToolbarConfirmBinding;
import app.databinding.ToolbarTrashBindingImpl;
import app.databinding.ToolbarEditCategoryBindingImpl;
import app.databinding.ToolbarBackTitleBindingImpl;
import app.databinding.ToolbarBackMoreBindingImpl;
import app.databinding.ToolbarBackEditBindingImpl;
import app.databinding.ToolbarBackConfirmBindingImpl;
import app.databinding.ToolbarBackConfirmBinding;
import app.databinding.TagsSheetBinding;
import app.databinding.FragmentSearchFiltersBinding;
import app.databinding.SearchButtonBinding;
import app.databinding.ScanPreviewBinding;
import app.databinding.SaveCancelButtonsBinding;
import app.databinding.FragmentPartnerClientsMainBinding;
import app.databinding.OperationFilterHelpBinding;
import app.databinding.ListItemCardBinding;
import app.databinding.JobListItemBinding;
import app.databinding.InfoTextViewsBinding;
import app.databinding.InfoRecyclerBinding;
import app.databinding.ImageBinding;
import app.databinding.IconTitleBinding;
import app.databinding.HelpBinding;
import app.databinding.FilesListBinding;
import app.databinding.FileToolbarBinding;
import app.databinding.FileListItemBindingImpl;
import app.databinding.FileListBinding;
import app.databinding.FragmentEditCommentBinding;
import app.databinding.FragmentRemoveTagBinding;
import app.databinding.AccountSettingsFragmentBindingImpl;
import app.databinding.AccountSwitchListBinding;
import app.databinding.AddCommentBinding;
import app.databinding.FragmentAddNewTagsBinding;
import app.databinding.AdminBackupJobDetailsBinding;
import app.databinding.FragmentAdminPanelDeviceDetailsBinding;
import app.databinding.FragmentAdminPanelDevicesBinding;
import app.databinding.AdminPanelDevicesFiltersBinding;
import app.databinding.FragmentAdminPanelJobListBinding;
import app.databinding.AdminPanelJobListFiltersBinding;
import app.databinding.AnswerCommentBinding;
import app.databinding.FragmentAppReviewBinding;
import app.databinding.BackupConditionsBinding;
import app.databinding.BackupElementsBinding;
import app.databinding.ItemBackupHistoryBinding;
import app.databinding.BackupJobDetailsBinding;
import app.databinding.BackupJobNameBindingImpl;
import app.databinding.BackupSettingsBinding;
import app.databinding.FragmentBackupSettingsBindingImpl;
import app.databinding.CheckableOptionsBinding;
import app.databinding.CheckedCategoryBinding;
import app.databinding.ClickableTextBinding;
import app.databinding.CloseableHeaderBinding;
import app.databinding.ConfirmDialogBinding;
import app.databinding.DeviceDetailsBinding;
import app.databinding.FragmentDevicesDeviceDetailsBinding;
import app.databinding.DiscBinding;
import app.binding.FragmentDocumentScannerBinding;
import app.databinding.DynamicGridBinding;
import app.databinding.EmailTextBinding;
import app.databinding.FragmentFileCommentsBinding;
import app.databinding.FragmentFileInfoBinding;
import app.databinding.FileInfoItemBinding;
import app.databinding.FileListDialogBinding;
import app.databinding.FragmentFileUserDetailsExpiryDateBinding;
import app.databinding.FileUserPermissionBinding;
import app.databinding.FragmentFileUserDetailsPermissionBindingImpl;
import app.databinding.FileVersioningBinding;
import app.databinding.FileViewerBindingImpl;
import app.databinding.FragmentStartLastfilesBinding;
import app.databinding.FragmentFilesOperationsBinding;
import app.databinding.FilterFileEntryBindingImpl;
import app.databinding.FragmentGroupDetailsBinding;
import app.databinding.GroupNameDialogBinding;
import app.databinding.FragmentUsersAndGroupsGroupsBinding;
import app.databinding.ImageFilterBinding;
import app.databinding.IntroSlidesBinding;
import app.databinding.ItemAdminDeviceBindingImpl;
import app.databinding.ItemDeviceHistoryEntryBindingImpl;
import app.databinding.LegacySettingsBackupTimeBindingImpl;
import app.databinding.LegacyToolbarBindingImpl;
import app.databinding.LoginBinding;
import app.databinding.MainActivityBindingImpl;
import app.databinding.MembersListBinding;
import app.databinding.MenuMoreBinding;
import app.databinding.FragmentNotificationsBinding;
import app.databinding.OfflineFilesFragmentBinding;
import app.databinding.OfflineSyncBinding;
import app.databinding.FragmentPartnerClientsBinding;
import app.databinding.PartnerClientsFiltersBinding;
import app.databinding.FragmentPartnerPanelJobListBinding;
import app.databinding.EvreLioDevicesBindingImpl;
import app.databinding.EvreLioStartBinding;
import app.databinding.PartnerServiceDetailsBinding;
import app.databinding.FragmentPartnerClientsUsersBinding;
import app.databinding.PinchFrameLayoutBinding;
import app.databinding.RectangleEditBindingImpl;
import app.databinding.RetentionBindingImpl;
import app.databinding.FragmentSaveScanBinding;
import app.databinding.FragmentScanPreviewBindingImpl;
import app.databinding.SearchFragmentBindingImpl;
import app.databinding.FragmentSettingsBinding;
import app.databinding.ShareFileAccessBinding;
import app.databinding.ShareFileLinkDownloadLimitBinding;
import app.databinding.ShareFileLinkExpiryDateBindingImpl;
import app.databinding.ShareFileLinkPasswordBindingImpl;
import app.databinding.FragmentShareFileLinkSettingsBinding;
import app.databinding.FragmentShareInServiceBinding;
import app.databinding.StartFragmentBindingImpl;
import app.databinding.SwitchSettingBinding;
import app.databinding.TabLayoutPagerBindingImpl;
import app.databinding.TextActionBinding;
import app.databinding.TimelineItemBindingImpl;
import app.databinding.ToolbarAdjustScanSizeBindingImpl;
import app.databinding.ToolbarBackupSettingsBindingImpl;
import app.databinding.ToolbarEditTagsBindingImpl;
import app.databinding.ToolbarFilesMoveBindingImpl;
import app.databinding.ToolbarFiltersBindingImpl;
import app.databinding.ToolbarHelpBindingImpl;
import app.databinding.ToolbarOfflineFilesBindingImpl;
import app.databinding.ToolbarRetentionBindingImpl;
import app.databinding.ToolbarSimpleWhiteBindingImpl;
import app.databinding.ToolbarStartBindingImpl;
import app.databinding.ToolbarTitleBinding;
import app.databinding.ToolbarTrashRestoreBindingImpl;
import app.databinding.ToolbarUploadBindingImpl;
import app.databinding.FragmentTrashBinding;
import app.databinding.UploadProgressDialogBinding;
import app.databinding.UserProfileBinding;
import app.databinding.FragmentUsersAndGroupsBinding;
import app.databinding.UsersFiltersBindingImpl;
import app.databinding.UsersFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each of the 137 layouts appears in three places that must agree. They are a put into
 * layoutIndices, a case in a factory method that compares one exact tag string, and an entry in
 * LayoutIdMap with that same string. Adding, removing or renaming a layout means changing all
 * three. The case must sit in the factory method whose block of 50 covers the layout's index,
 * because getDataBinder picks the method by index arithmetic and never searches the others.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps an R.layout resource id to its local index. The capacity of 137 matches the number of
   * puts below, so the backing arrays never grow. No layout is given index 0, because
   * SparseIntArray.get returns 0 for a missing key. getDataBinder relies on this and reads 0 as
   * "not one of these layouts".
   */
  private static final SparseIntArray layoutIndices = new SparseIntArray(137);

  static {
    // Indices follow the alphabetical order of the layout names, starting at 1. Index 1 gives (1 -
    // 1) / 50 = 0 in getDataBinder, which sends account_settings_email_item to
    // createFirstGroupBinding. Inserting a name in the middle would shift every later index, so
    // each shifted case would have to move with it.
    layoutIndices.put(R.layout.account_settings_email_item, 1);
    layoutIndices.put(R.layout.activity_main, 2);
    layoutIndices.put(R.layout.backup_element_item, 3);
    layoutIndices.put(R.layout.backup_job_toolbar, 4);
    layoutIndices.put(R.layout.bottom_menu_search_filter_item, 5);
    layoutIndices.put(R.layout.external_file_upload_activity, 6);
    // filter_file_entry sorts between external_file_upload_fragment and fragment_account_settings,
    // which is why it gets index 8 and not a place among the fragment_ layouts. The sort is by the
    // full name, prefix included.
    layoutIndices.put(R.layout.external_file_upload_fragment, 7);
    layoutIndices.put(R.layout.filter_file_entry, 8);
    layoutIndices.put(R.layout.fragment_account_settings, 9);
    layoutIndices.put(R.layout.fragment_add_account, 10);
    layoutIndices.put(R.layout.fragment_add_comment, 11);
    layoutIndices.put(R.layout.fragment_add_group, 12);
    layoutIndices.put(R.layout.fragment_add_new_tags, 13);
    layoutIndices.put(R.layout.fragment_add_selected_users_to_a_group, 14);
    layoutIndices.put(R.layout.fragment_add_users_to_a_group, 15);
    // fragment_adjust_scan_size is one of five layouts whose root tag starts with layout-v21/
    // instead of layout/. The other four are at indices 44, 45, 72 and 80. This table is keyed
    // only by the resource id, so the folder qualifier matters only later, when a factory case
    // compares the tag string.
    layoutIndices.put(R.layout.fragment_adjust_scan_size, 16);
    layoutIndices.put(R.layout.fragment_admin_backup_job_details, 17);
    layoutIndices.put(R.layout.fragment_admin_panel_backup_job_details_info, 18);
    layoutIndices.put(R.layout.fragment_admin_panel_backup_job_filters, 19);
    layoutIndices.put(R.layout.fragment_admin_panel_device_details, 20);
    layoutIndices.put(R.layout.fragment_admin_panel_devices, 21);
    layoutIndices.put(R.layout.fragment_admin_panel_devices_filters, 22);
    layoutIndices.put(R.layout.fragment_admin_panel_devices_login_history, 23);
    layoutIndices.put(R.layout.fragment_admin_panel_job_list, 24);
    layoutIndices.put(R.layout.fragment_answer_comment, 25);
    layoutIndices.put(R.layout.fragment_app_review, 26);
    layoutIndices.put(R.layout.fragment_backup, 27);
    layoutIndices.put(R.layout.fragment_backup_elements, 28);
    layoutIndices.put(R.layout.fragment_backup_job_details_info, 29);
    layoutIndices.put(R.layout.fragment_backup_job_name, 30);
    layoutIndices.put(R.layout.fragment_backup_settings, 31);
    layoutIndices.put(R.layout.fragment_category, 32);
    layoutIndices.put(R.layout.fragment_devices_device_details, 33);
    layoutIndices.put(R.layout.fragment_disc, 34);
    // fragment_document_scanner gets index 35, so (35 - 1) / 50 = 0 routes it to the first factory
    // method. There its case builds the binding type imported for that layout.
    layoutIndices.put(R.layout.fragment_document_scanner, 35);
    layoutIndices.put(R.layout.fragment_edit_comment, 36);
    layoutIndices.put(R.layout.fragment_edit_scan_contours, 37);
    layoutIndices.put(R.layout.fragment_edit_scan_filters, 38);
    layoutIndices.put(R.layout.fragment_edit_tags, 39);
    layoutIndices.put(R.layout.fragment_file_comments, 40);
    layoutIndices.put(R.layout.fragment_file_details, 41);
    layoutIndices.put(R.layout.fragment_file_info, 42);
    layoutIndices.put(R.layout.fragment_file_preview, 43);
    // Index 44 is the second layout keyed by a layout-v21/ tag. Index 45 on the next line is the
    // third.
    layoutIndices.put(R.layout.fragment_file_user_details, 44);
    layoutIndices.put(R.layout.fragment_file_user_details_expiry_date, 45);
    layoutIndices.put(R.layout.fragment_file_user_details_permission, 46);
    layoutIndices.put(R.layout.fragment_files_operations, 47);
    layoutIndices.put(R.layout.fragment_group_details, 48);
    layoutIndices.put(R.layout.fragment_help, 49);
    // Index 50 is the last one in the first block, since (50 - 1) / 50 = 0. Its case therefore has
    // to stay in createFirstGroupBinding.
    layoutIndices.put(R.layout.fragment_ibard_version_info, 50);
    // Index 51 starts the second block, since (51 - 1) / 50 = 1. Its case belongs in
    // createSecondGroupBinding, and a copy left in the first method would never be reached.
    layoutIndices.put(R.layout.fragment_intro_slides, 51);
    layoutIndices.put(R.layout.fragment_job_list, 52);
    layoutIndices.put(R.layout.fragment_login, 53);
    layoutIndices.put(R.layout.fragment_menu_more, 54);
    layoutIndices.put(R.layout.fragment_notifications, 55);
    layoutIndices.put(R.layout.fragment_offline_files, 56);
    layoutIndices.put(R.layout.fragment_offline_files_harmo_settings, 57);
    layoutIndices.put(R.layout.fragment_order_change, 58);
    layoutIndices.put(R.layout.fragment_partner_clients, 59);
    layoutIndices.put(R.layout.fragment_partner_clients_details, 60);
    layoutIndices.put(R.layout.fragment_partner_clients_filters, 61);
    layoutIndices.put(R.layout.fragment_partner_clients_main, 62);
    layoutIndices.put(R.layout.fragment_partner_clients_users, 63);
    layoutIndices.put(R.layout.fragment_partner_panel_device_details, 64);
    layoutIndices.put(R.layout.fragment_partner_panel_devices, 65);
    layoutIndices.put(R.layout.fragment_partner_panel_job_list, 66);
    layoutIndices.put(R.layout.fragment_partner_panel_start, 67);
    layoutIndices.put(R.layout.fragment_remove_tag, 68);
    layoutIndices.put(R.layout.fragment_rename_category, 69);
    layoutIndices.put(R.layout.fragment_retention, 70);
    layoutIndices.put(R.layout.fragment_retention_details, 71);
    // Index 72 is the fourth layout-v21/ layout. It falls in the second block, since (72 - 1) / 50
    // = 1.
    layoutIndices.put(R.layout.fragment_save_scan, 72);
    layoutIndices.put(R.layout.fragment_scan_preview, 73);
    layoutIndices.put(R.layout.fragment_search, 74);
    layoutIndices.put(R.layout.fragment_search_filters, 75);
    layoutIndices.put(R.layout.fragment_settings, 76);
    layoutIndices.put(R.layout.fragment_share_file_link_download_limit, 77);
    layoutIndices.put(R.layout.fragment_share_file_link_expiry_date, 78);
    layoutIndices.put(R.layout.fragment_share_file_link_password, 79);
    // Index 80 is the fifth and last layout-v21/ layout, also in the second block.
    layoutIndices.put(R.layout.fragment_share_file_link_settings, 80);
    layoutIndices.put(R.layout.fragment_share_file_manage_access, 81);
    layoutIndices.put(R.layout.fragment_share_in_service, 82);
    layoutIndices.put(R.layout.fragment_start, 83);
    layoutIndices.put(R.layout.fragment_start_lastfiles, 84);
    layoutIndices.put(R.layout.fragment_switch_account, 85);
    layoutIndices.put(R.layout.fragment_trash, 86);
    layoutIndices.put(R.layout.fragment_trash_restore, 87);
    layoutIndices.put(R.layout.fragment_user_account, 88);
    layoutIndices.put(R.layout.fragment_users_and_groups, 89);
    layoutIndices.put(R.layout.fragment_users_and_groups_groups, 90);
    layoutIndices.put(R.layout.fragment_users_and_groups_users, 91);
    layoutIndices.put(R.layout.fragment_users_filters, 92);
    layoutIndices.put(R.layout.fragment_versioning, 93);
    layoutIndices.put(R.layout.item_admin_device, 94);
    layoutIndices.put(R.layout.item_backup_history, 95);
    layoutIndices.put(R.layout.item_backup_job, 96);
    layoutIndices.put(R.layout.item_category, 97);
    layoutIndices.put(R.layout.item_category_edit, 98);
    layoutIndices.put(R.layout.item_device_history_entry, 99);
    // Index 100 is the last of the second block, since (100 - 1) / 50 = 1.
    layoutIndices.put(R.layout.item_file_activity, 100);
    // Index 101 opens the third block, since (101 - 1) / 50 = 2. Its case and every later case
    // live in createThirdGroupBinding.
    layoutIndices.put(R.layout.item_file_version, 101);
    layoutIndices.put(R.layout.item_notification_timeline, 102);
    layoutIndices.put(R.layout.item_scan, 103);
    layoutIndices.put(R.layout.legacy_settings_backup_conditions, 104);
    layoutIndices.put(R.layout.legacy_settings_backup_time, 105);
    layoutIndices.put(R.layout.legacy_toolbar, 106);
    layoutIndices.put(R.layout.search_filter_user_row, 107);
    layoutIndices.put(R.layout.settings_ordinary_arrow_entry, 108);
    layoutIndices.put(R.layout.settings_ordinary_entry, 109);
    layoutIndices.put(R.layout.settings_switch_entry, 110);
    layoutIndices.put(R.layout.toolbar_adjust_scan_size, 111);
    layoutIndices.put(R.layout.toolbar_backup_settings, 112);
    layoutIndices.put(R.layout.toolbar_backup_tasks, 113);
    layoutIndices.put(R.layout.toolbar_categories, 114);
    layoutIndices.put(R.layout.toolbar_change_scans_order, 115);
    layoutIndices.put(R.layout.toolbar_edit_category, 116);
    layoutIndices.put(R.layout.toolbar_edit_contours, 117);
    layoutIndices.put(R.layout.toolbar_edit_scan_filters, 118);
    layoutIndices.put(R.layout.toolbar_edit_tags, 119);
    layoutIndices.put(R.layout.toolbar_file_preview, 120);
    layoutIndices.put(R.layout.toolbar_files_move, 121);
    layoutIndices.put(R.layout.toolbar_files_selection, 122);
    layoutIndices.put(R.layout.toolbar_filters, 123);
    layoutIndices.put(R.layout.toolbar_help, 124);
    layoutIndices.put(R.layout.toolbar_offline_files, 125);
    layoutIndices.put(R.layout.toolbar_retention, 126);
    layoutIndices.put(R.layout.toolbar_retention_details, 127);
    layoutIndices.put(R.layout.toolbar_save_scan, 128);
    layoutIndices.put(R.layout.toolbar_scans_preview, 129);
    layoutIndices.put(R.layout.toolbar_search, 130);
    layoutIndices.put(R.layout.toolbar_settings, 131);
    layoutIndices.put(R.layout.toolbar_simple_white, 132);
    layoutIndices.put(R.layout.toolbar_simple_white_endicon, 133);
    layoutIndices.put(R.layout.toolbar_start, 134);
    layoutIndices.put(R.layout.toolbar_trash, 135);
    layoutIndices.put(R.layout.toolbar_trash_restore, 136);
    // 137 is the highest index, and (137 - 1) / 50 = 2. An appended layout would still fall in the
    // third block up to index 150. Index 151 would give 3, which the dispatch switch in
    // getDataBinder has no case for, so that layout would silently get null.
    layoutIndices.put(R.layout.toolbar_upload_from_external_app, 137);
  }

  /**
   * Builds the binding for indices 1 to 50. Each case accepts exactly one tag string: the resource
   * folder, a slash, the layout name and the suffix _0. Any other tag throws
   * IllegalArgumentException naming the layout and the tag received, so a view inflated from
   * another layout is rejected rather than wrapped in the wrong binding. The class built is
   * whatever the case names, and it often differs from the layout name. When tracing which binding
   * a layout gets, search this switch by layout name.
   */
  private final ViewDataBinding createFirstGroupBinding(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // getDataBinder calls this only when (localizedLayoutId - 1) / 50 is 0, so the value is 1 to
    // 50 here. Every value in that range has a case below.
    switch(localizedLayoutId) {
      case 1: {
        // tag is the Object returned by View.getTag. String.equals returns false for any object
        // that is not an equal String, so a tag of another type reaches the throw below rather
        // than causing a ClassCastException.
        if ("layout/account_settings_email_item_0".equals(tag)) {
          return new EmailTextBinding(component, view);
        }
        // The tag is never null here, because getDataBinder throws before calling any factory
        // method when the tag is missing. String concatenation uses the tag's toString for the
        // message text.
        throw new IllegalArgumentException("The tag for account_settings_email_item is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_main_0".equals(tag)) {
          // Here activity_main resolves to MainActivityBindingImpl, and case 1 above pairs
          // account_settings_email_item with EmailTextBinding. Case bodies are independent, so
          // changing the binding class for one layout touches only its own case.
          return new MainActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/backup_element_item_0".equals(tag)) {
          return new CloseableHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for backup_element_item is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/backup_job_toolbar_0".equals(tag)) {
          return new SearchButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for backup_job_toolbar is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/bottom_menu_search_filter_item_0".equals(tag)) {
          return new IconTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_menu_search_filter_item is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/external_file_upload_activity_0".equals(tag)) {
          return new UploadProgressDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for external_file_upload_activity is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/external_file_upload_fragment_0".equals(tag)) {
          return new FilesListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for external_file_upload_fragment is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/filter_file_entry_0".equals(tag)) {
          return new FilterFileEntryBindingImpl(component, view);
        }
        // The message carries only the bare layout name, with no folder or suffix. The received
        // tag is appended in full, so a mismatch shows both which layout was expected and which
        // one the view actually came from.
        throw new IllegalArgumentException("The tag for filter_file_entry is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/fragment_account_settings_0".equals(tag)) {
          return new AccountSettingsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_settings is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/fragment_add_account_0".equals(tag)) {
          return new AccountDataFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_account is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/fragment_add_comment_0".equals(tag)) {
          return new AddCommentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_comment is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/fragment_add_group_0".equals(tag)) {
          return new GroupNameDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_group is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/fragment_add_new_tags_0".equals(tag)) {
          return new FragmentAddNewTagsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_new_tags is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/fragment_add_selected_users_to_a_group_0".equals(tag)) {
          return new MembersListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_selected_users_to_a_group is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/fragment_add_users_to_a_group_0".equals(tag)) {
          return new ConfirmDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_users_to_a_group is invalid. Received: " + tag);
      }
      case 16: {
        // Only the layout-v21/ form of the tag matches this case. A view whose tag reads
        // layout/fragment_adjust_scan_size_0 would fail the equals and throw. LayoutIdMap stores
        // the same v21 string, so getLayoutId and this case agree on the accepted tag.
        if ("layout-v21/fragment_adjust_scan_size_0".equals(tag)) {
          return new CheckableOptionsBinding(component, view);
        }
        // For the v21 layouts the message still shows just the bare name. The folder difference is
        // visible only by comparing the received tag with the string in the condition above.
        throw new IllegalArgumentException("The tag for fragment_adjust_scan_size is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/fragment_admin_backup_job_details_0".equals(tag)) {
          return new TabLayoutPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_admin_backup_job_details is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/fragment_admin_panel_backup_job_details_info_0".equals(tag)) {
          return new AdminBackupJobDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_admin_panel_backup_job_details_info is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/fragment_admin_panel_backup_job_filters_0".equals(tag)) {
          return new AdminPanelJobListFiltersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_admin_panel_backup_job_filters is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/fragment_admin_panel_device_details_0".equals(tag)) {
          return new FragmentAdminPanelDeviceDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_admin_panel_device_details is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/fragment_admin_panel_devices_0".equals(tag)) {
          return new FragmentAdminPanelDevicesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_admin_panel_devices is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/fragment_admin_panel_devices_filters_0".equals(tag)) {
          return new AdminPanelDevicesFiltersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_admin_panel_devices_filters is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/fragment_admin_panel_devices_login_history_0".equals(tag)) {
          // Trace of a rejection: if layoutId is fragment_admin_panel_devices_login_history but
          // the root tag reads layout/fragment_login_0, the index is 23 and (23 - 1) / 50 = 0. The
          // equals on this case fails and the throw below reports that tag.
          return new FileListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_admin_panel_devices_login_history is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/fragment_admin_panel_job_list_0".equals(tag)) {
          return new FragmentAdminPanelJobListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_admin_panel_job_list is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/fragment_answer_comment_0".equals(tag)) {
          return new AnswerCommentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_answer_comment is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/fragment_app_review_0".equals(tag)) {
          return new FragmentAppReviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_review is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/fragment_backup_0".equals(tag)) {
          return new BackupSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_backup is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/fragment_backup_elements_0".equals(tag)) {
          return new BackupElementsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_backup_elements is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/fragment_backup_job_details_info_0".equals(tag)) {
          return new BackupJobDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_backup_job_details_info is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/fragment_backup_job_name_0".equals(tag)) {
          return new BackupJobNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_backup_job_name is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/fragment_backup_settings_0".equals(tag)) {
          return new FragmentBackupSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_backup_settings is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/fragment_category_0".equals(tag)) {
          return new InfoRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/fragment_devices_device_details_0".equals(tag)) {
          return new FragmentDevicesDeviceDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_devices_device_details is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/fragment_disc_0".equals(tag)) {
          return new DiscBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_disc is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/fragment_document_scanner_0".equals(tag)) {
          // ScannerFragment, the screen of this layout, binds it as app.binding.DocumentScanBinding.
          return new FragmentDocumentScannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_document_scanner is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/fragment_edit_comment_0".equals(tag)) {
          return new FragmentEditCommentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_comment is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/fragment_edit_scan_contours_0".equals(tag)) {
          return new PinchFrameLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_scan_contours is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/fragment_edit_scan_filters_0".equals(tag)) {
          return new ImageFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_scan_filters is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/fragment_edit_tags_0".equals(tag)) {
          return new TagsSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_tags is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/fragment_file_comments_0".equals(tag)) {
          return new FragmentFileCommentsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_file_comments is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/fragment_file_details_0".equals(tag)) {
          return new ViewPagerTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_file_details is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/fragment_file_info_0".equals(tag)) {
          return new FragmentFileInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_file_info is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/fragment_file_preview_0".equals(tag)) {
          return new FileViewerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_file_preview is invalid. Received: " + tag);
      }
      case 44: {
        // Second v21 case in this block, along with index 45 just below. Both compare against
        // layout-v21/ strings.
        if ("layout-v21/fragment_file_user_details_0".equals(tag)) {
          return new FileUserPermissionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_file_user_details is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout-v21/fragment_file_user_details_expiry_date_0".equals(tag)) {
          return new FragmentFileUserDetailsExpiryDateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_file_user_details_expiry_date is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/fragment_file_user_details_permission_0".equals(tag)) {
          return new FragmentFileUserDetailsPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_file_user_details_permission is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/fragment_files_operations_0".equals(tag)) {
          return new FragmentFilesOperationsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_files_operations is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/fragment_group_details_0".equals(tag)) {
          return new FragmentGroupDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_details is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/fragment_help_0".equals(tag)) {
          return new HelpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + tag);
      }
      case 50: {
        if ("layout/fragment_ibard_version_info_0".equals(tag)) {
          return new InfoTextViewsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ibard_version_info is invalid. Received: " + tag);
      }
    }
    // Reached only for an index with no case in this switch. The dispatch in getDataBinder never
    // sends such an index here, and the caller would pass the null through, as for an unknown
    // layout.
    return null;
  }

  /**
   * Builds the binding for indices 51 to 100, with the same contract as the first factory method.
   * An exact tag match constructs the named binding, any other tag throws
   * IllegalArgumentException, and an index with no case returns null.
   */
  private final ViewDataBinding createSecondGroupBinding(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // 51 is the lowest index this method receives, since (51 - 1) / 50 = 1. Its case would be
      // unreachable anywhere else.
      case 51: {
        if ("layout/fragment_intro_slides_0".equals(tag)) {
          return new IntroSlidesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_intro_slides is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/fragment_job_list_0".equals(tag)) {
          return new JobListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_job_list is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new LoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/fragment_menu_more_0".equals(tag)) {
          return new MenuMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_menu_more is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/fragment_notifications_0".equals(tag)) {
          return new FragmentNotificationsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/fragment_offline_files_0".equals(tag)) {
          return new OfflineFilesFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_offline_files is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/fragment_offline_files_harmo_settings_0".equals(tag)) {
          return new OfflineSyncBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_offline_files_harmo_settings is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/fragment_order_change_0".equals(tag)) {
          return new DynamicGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_change is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/fragment_partner_clients_0".equals(tag)) {
          return new FragmentPartnerClientsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_partner_clients is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/fragment_partner_clients_details_0".equals(tag)) {
          return new PartnerServiceDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_partner_clients_details is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/fragment_partner_clients_filters_0".equals(tag)) {
          return new PartnerClientsFiltersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_partner_clients_filters is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/fragment_partner_clients_main_0".equals(tag)) {
          return new FragmentPartnerClientsMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_partner_clients_main is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/fragment_partner_clients_users_0".equals(tag)) {
          return new FragmentPartnerClientsUsersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_partner_clients_users is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/fragment_partner_panel_device_details_0".equals(tag)) {
          return new DeviceDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_partner_panel_device_details is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/fragment_partner_panel_devices_0".equals(tag)) {
          // fragment_partner_panel_devices is index 65, and (65 - 1) / 50 = 1 selects this method.
          // The construction only happens after the tag string equals
          // layout/fragment_partner_panel_devices_0 exactly.
          return new EvreLioDevicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_partner_panel_devices is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/fragment_partner_panel_job_list_0".equals(tag)) {
          return new FragmentPartnerPanelJobListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_partner_panel_job_list is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/fragment_partner_panel_start_0".equals(tag)) {
          return new EvreLioStartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_partner_panel_start is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/fragment_remove_tag_0".equals(tag)) {
          return new FragmentRemoveTagBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_remove_tag is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/fragment_rename_category_0".equals(tag)) {
          return new SaveCancelButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rename_category is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/fragment_retention_0".equals(tag)) {
          return new RetentionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_retention is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/fragment_retention_details_0".equals(tag)) {
          return new OperationFilterHelpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_retention_details is invalid. Received: " + tag);
      }
      case 72: {
        // Exact and case-sensitive comparison, so the layout-v21/ prefix here must match character
        // for character the key recorded for fragment_save_scan in LayoutIdMap.
        if ("layout-v21/fragment_save_scan_0".equals(tag)) {
          return new FragmentSaveScanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_save_scan is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/fragment_scan_preview_0".equals(tag)) {
          return new FragmentScanPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scan_preview is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new SearchFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/fragment_search_filters_0".equals(tag)) {
          return new FragmentSearchFiltersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_filters is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/fragment_share_file_link_download_limit_0".equals(tag)) {
          return new ShareFileLinkDownloadLimitBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_file_link_download_limit is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/fragment_share_file_link_expiry_date_0".equals(tag)) {
          return new ShareFileLinkExpiryDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_file_link_expiry_date is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/fragment_share_file_link_password_0".equals(tag)) {
          return new ShareFileLinkPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_file_link_password is invalid. Received: " + tag);
      }
      case 80: {
        // The last v21 case of this method. As with the others, only the v21-prefixed tag is
        // accepted for fragment_share_file_link_settings.
        if ("layout-v21/fragment_share_file_link_settings_0".equals(tag)) {
          return new FragmentShareFileLinkSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_file_link_settings is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/fragment_share_file_manage_access_0".equals(tag)) {
          return new ShareFileAccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_file_manage_access is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/fragment_share_in_service_0".equals(tag)) {
          return new FragmentShareInServiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_in_service is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/fragment_start_0".equals(tag)) {
          return new StartFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_start is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/fragment_start_lastfiles_0".equals(tag)) {
          return new FragmentStartLastfilesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_start_lastfiles is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/fragment_switch_account_0".equals(tag)) {
          return new AccountSwitchListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_switch_account is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/fragment_trash_0".equals(tag)) {
          return new FragmentTrashBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trash is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/fragment_trash_restore_0".equals(tag)) {
          return new FileListDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trash_restore is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/fragment_user_account_0".equals(tag)) {
          return new FragmentUserAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_account is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/fragment_users_and_groups_0".equals(tag)) {
          return new FragmentUsersAndGroupsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_users_and_groups is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/fragment_users_and_groups_groups_0".equals(tag)) {
          return new FragmentUsersAndGroupsGroupsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_users_and_groups_groups is invalid. Received: " + tag);
      }
      case 91: {
        if ("layout/fragment_users_and_groups_users_0".equals(tag)) {
          return new UsersFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_users_and_groups_users is invalid. Received: " + tag);
      }
      case 92: {
        if ("layout/fragment_users_filters_0".equals(tag)) {
          return new UsersFiltersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_users_filters is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/fragment_versioning_0".equals(tag)) {
          return new FileVersioningBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_versioning is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/item_admin_device_0".equals(tag)) {
          return new ItemAdminDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_admin_device is invalid. Received: " + tag);
      }
      case 95: {
        if ("layout/item_backup_history_0".equals(tag)) {
          return new ItemBackupHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_backup_history is invalid. Received: " + tag);
      }
      case 96: {
        if ("layout/item_backup_job_0".equals(tag)) {
          return new ListItemCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_backup_job is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/item_category_0".equals(tag)) {
          return new CheckedCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
      }
      case 98: {
        if ("layout/item_category_edit_0".equals(tag)) {
          return new RectangleEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category_edit is invalid. Received: " + tag);
      }
      case 99: {
        if ("layout/item_device_history_entry_0".equals(tag)) {
          return new ItemDeviceHistoryEntryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_history_entry is invalid. Received: " + tag);
      }
      // The highest index in this block, since (100 - 1) / 50 = 1. Index 101 and beyond are
      // handled by the third method.
      case 100: {
        if ("layout/item_file_activity_0".equals(tag)) {
          return new FileInfoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_file_activity is invalid. Received: " + tag);
      }
    }
    // Unreachable through getDataBinder for indices 51 to 100, because each one has a case above.
    // Any other value falls through to null.
    return null;
  }

  /**
   * Builds the binding for indices 101 to 137, the remaining 37 layouts, with the same tag check
   * and exception as the other two methods. This block has room up to index 150 before
   * getDataBinder would need a fourth dispatch case and a fourth method.
   */
  private final ViewDataBinding createThirdGroupBinding(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // The lowest index here, since (101 - 1) / 50 = 2.
      case 101: {
        if ("layout/item_file_version_0".equals(tag)) {
          return new FileListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_file_version is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/item_notification_timeline_0".equals(tag)) {
          return new TimelineItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification_timeline is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/item_scan_0".equals(tag)) {
          return new ImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_scan is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/legacy_settings_backup_conditions_0".equals(tag)) {
          return new BackupConditionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for legacy_settings_backup_conditions is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/legacy_settings_backup_time_0".equals(tag)) {
          return new LegacySettingsBackupTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for legacy_settings_backup_time is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/legacy_toolbar_0".equals(tag)) {
          return new LegacyToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for legacy_toolbar is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/search_filter_user_row_0".equals(tag)) {
          return new UserProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_filter_user_row is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/settings_ordinary_arrow_entry_0".equals(tag)) {
          return new TextActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_ordinary_arrow_entry is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/settings_ordinary_entry_0".equals(tag)) {
          return new ClickableTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_ordinary_entry is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/settings_switch_entry_0".equals(tag)) {
          return new SwitchSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_switch_entry is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/toolbar_adjust_scan_size_0".equals(tag)) {
          return new ToolbarAdjustScanSizeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_adjust_scan_size is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/toolbar_backup_settings_0".equals(tag)) {
          return new ToolbarBackupSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_backup_settings is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/toolbar_backup_tasks_0".equals(tag)) {
          return new ToolbarTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_backup_tasks is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/toolbar_categories_0".equals(tag)) {
          return new ToolbarBackEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_categories is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/toolbar_change_scans_order_0".equals(tag)) {
          // This layout gets ToolbarBackConfirmBindingImpl, while toolbar_edit_scan_filters at
          // index 118 gets ToolbarBackConfirmBinding. The imports treat them as two separate
          // types, so an edit to either case must keep the right one.
          return new ToolbarBackConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_change_scans_order is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/toolbar_edit_category_0".equals(tag)) {
          return new ToolbarEditCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_edit_category is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/toolbar_edit_contours_0".equals(tag)) {
          return new ToolbarConfirmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_edit_contours is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/toolbar_edit_scan_filters_0".equals(tag)) {
          // Constructs the non-Impl type, unlike index 115 above, even though both layouts share
          // the back-and-confirm naming.
          return new ToolbarBackConfirmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_edit_scan_filters is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/toolbar_edit_tags_0".equals(tag)) {
          return new ToolbarEditTagsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_edit_tags is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/toolbar_file_preview_0".equals(tag)) {
          return new FileToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_file_preview is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/toolbar_files_move_0".equals(tag)) {
          return new ToolbarFilesMoveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_files_move is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/toolbar_files_selection_0".equals(tag)) {
          return new ToolbarSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_files_selection is invalid. Received: " + tag);
      }
      case 123: {
        if ("layout/toolbar_filters_0".equals(tag)) {
          return new ToolbarFiltersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_filters is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/toolbar_help_0".equals(tag)) {
          return new ToolbarHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_help is invalid. Received: " + tag);
      }
      case 125: {
        if ("layout/toolbar_offline_files_0".equals(tag)) {
          return new ToolbarOfflineFilesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_offline_files is invalid. Received: " + tag);
      }
      case 126: {
        if ("layout/toolbar_retention_0".equals(tag)) {
          return new ToolbarRetentionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_retention is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/toolbar_retention_details_0".equals(tag)) {
          return new ToolbarBackMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_retention_details is invalid. Received: " + tag);
      }
      case 128: {
        if ("layout/toolbar_save_scan_0".equals(tag)) {
          return new ToolbarBackTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_save_scan is invalid. Received: " + tag);
      }
      case 129: {
        if ("layout/toolbar_scans_preview_0".equals(tag)) {
          return new ScanPreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_scans_preview is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/toolbar_search_0".equals(tag)) {
          return new ToolbarSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_search is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/toolbar_settings_0".equals(tag)) {
          return new ToolbarLeftIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_settings is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/toolbar_simple_white_0".equals(tag)) {
          return new ToolbarSimpleWhiteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_simple_white is invalid. Received: " + tag);
      }
      case 133: {
        if ("layout/toolbar_simple_white_endicon_0".equals(tag)) {
          return new ToolbarEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_simple_white_endicon is invalid. Received: " + tag);
      }
      case 134: {
        if ("layout/toolbar_start_0".equals(tag)) {
          return new ToolbarStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_start is invalid. Received: " + tag);
      }
      case 135: {
        if ("layout/toolbar_trash_0".equals(tag)) {
          return new ToolbarTrashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_trash is invalid. Received: " + tag);
      }
      case 136: {
        if ("layout/toolbar_trash_restore_0".equals(tag)) {
          return new ToolbarTrashRestoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_trash_restore is invalid. Received: " + tag);
      }
      // The final case. Its tag string also closes LayoutIdMap, and its resource id is the last
      // put into layoutIndices, so all three places end on the same layout.
      case 137: {
        if ("layout/toolbar_upload_from_external_app_0".equals(tag)) {
          return new ToolbarUploadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_upload_from_external_app is invalid. Received: " + tag);
      }
    }
    // Reached only for an index with no case here. Since the highest index is 137, a value of 138
    // to 150 dispatched to this method would return null.
    return null;
  }

  /**
   * Names two further mappers the data binding framework can consult alongside this one: the base
   * adapters mapper from the data binding library and the mapper of com.talronor.ibardcore.
   * Layouts and ids unknown to this class, which it answers with null or 0, may be found there.
   * Each call builds a new list holding new instances, and the initial capacity of 2 fits the two
   * adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.talronor.ibardcore.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks the id up in BrNameMap. Ids 0 to 43 give a name, for example 30 gives onClickListener.
   * Any other id, negative ones included, returns null, because SparseArray.get returns null for a
   * missing key. The first call also runs BrNameMap's static initializer.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrNameMap.namesById.get(localId);
    return tmpVal;
  }

  /**
   * Returns null when layoutId is not one of the 137 layouts here. Otherwise it requires a root
   * tag and hands off to the factory method for the index's block. Example: fragment_scan_preview
   * has index 73, and (73 - 1) / 50 = 1, so createSecondGroupBinding runs. If the tag is
   * layout/fragment_scan_preview_0, that method returns a FragmentScanPreviewBindingImpl, and if
   * not it throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // A layout id from another module, or any id not put into layoutIndices, reads back as 0 and
    // skips straight to the final null.
    int localizedLayoutId = layoutIndices.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once here. That same object is used by the factory's equals check and by
      // its error message.
      final Object tag = view.getTag();
      // Without a tag no factory case could match. This check throws a plain RuntimeException
      // before any factory method is chosen, instead of the per-layout IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 per factory method.
      switch ((localizedLayoutId - 1) / 50) {
        // Indices 1 to 50, because integer division of 0 through 49 by 50 gives 0.
        case 0: {
          return createFirstGroupBinding(component, view, localizedLayoutId, tag);
        }
        // Indices 51 to 100, because 50 through 99 divided by 50 gives 1.
        case 1: {
          return createSecondGroupBinding(component, view, localizedLayoutId, tag);
        }
        // Indices 101 to 150, of which only 101 to 137 are assigned.
        case 2: {
          return createThirdGroupBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for a layout id not in layoutIndices. With indices capped at 137, no known layout
    // produces a block number outside 0 to 2.
    return null;
  }

  /**
   * Inverse lookup from a root tag string to its R.layout id, through LayoutIdMap. A null tag, or
   * a tag not in the table, gives 0, the same not-found value layoutIndices uses. The first call
   * also triggers LayoutIdMap's static initializer.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns before touching the map, so a null tag never needs a map lookup and the answer is 0
    // either way.
    if (tag == null) {
      return 0;
    }
    // The key must be the full tag, with folder prefix and _0 suffix. For example,
    // layout-v21/fragment_save_scan_0 is found, while layout/fragment_save_scan_0 and
    // fragment_save_scan are not.
    Integer tmpVal = LayoutIdMap.idsByTag.get(tag);
    // The Integer is unboxed only after the null check, so a missing key gives 0 rather than a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload for a layout given as several root views. A null or empty array returns null at once.
   * For one of these 137 layouts, the first view must carry a tag or a RuntimeException is thrown.
   * Past that check the method returns null whatever the layout, because no branch here constructs
   * a binding from several roots.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // views[0] is read below, so an empty array must be turned away first to avoid an
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same rule as the single-view overload: 0 means the layout id is not in this mapper and the
    // tag is not checked.
    int localizedLayoutId = layoutIndices.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is inspected. The other elements, and their tags, are not
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here.
    return null;
  }

  /**
   * Holds the id-to-name table for convertBrIdToString. As a nested class, its static initializer
   * runs on the first access to namesById, not when DataBinderMapperImpl is loaded. Being
   * abstract, it cannot be instantiated and serves only as a holder for the static map.
   */
  private abstract static class BrNameMap {
    /**
     * 44 entries for ids 0 through 43, so the initial capacity fits without the backing arrays
     * growing.
     */
    static final SparseArray<String> namesById = new SparseArray<String>(44);

    static {
      // Id 0 is _all. Ids 1 to 43 follow the alphabetical order of the names, with uppercase
      // sorting before lowercase.
      namesById.put(0, "_all");
      namesById.put(1, "a4Enabled");
      namesById.put(2, "accountInfo");
      namesById.put(3, "accountTypeName");
      namesById.put(4, "accountUser");
      namesById.put(5, "activity");
      namesById.put(6, "adapterModel");
      namesById.put(7, "addToOfflineActive");
      namesById.put(8, "adjustScanSizeData");
      namesById.put(9, "applyToAll");
      namesById.put(10, "browseable");
      namesById.put(11, "cancelable");
      namesById.put(12, "client");
      namesById.put(13, "content");
      namesById.put(14, "deleteActive");
      namesById.put(15, "descriptionText");
      namesById.put(16, "device");
      // diskUsageExtendedFancy at 17 sorts before diskUsagePercentage at 18 because E precedes P.
      // Every id in this table is fixed by its name's position in that ordering.
      namesById.put(17, "diskUsageExtendedFancy");
      namesById.put(18, "diskUsagePercentage");
      namesById.put(19, "elementsString");
      namesById.put(20, "email");
      namesById.put(21, "favouriteClickCallback");
      namesById.put(22, "flViewModel");
      namesById.put(23, "fragment");
      namesById.put(24, "icon");
      namesById.put(25, "item");
      namesById.put(26, "msg");
      namesById.put(27, "name");
      namesById.put(28, "notificationSettings");
      namesById.put(29, "onCheckedChangeListener");
      namesById.put(30, "onClickListener");
      namesById.put(31, "progress");
      namesById.put(32, "readiness");
      namesById.put(33, "surname");
      namesById.put(34, "task");
      namesById.put(35, "text");
      namesById.put(36, "title");
      namesById.put(37, "titleText");
      namesById.put(38, "upProgress");
      namesById.put(39, "user");
      namesById.put(40, "userGroup");
      namesById.put(41, "view");
      // viewModel at 42 and viewmodel at 43 are different keys with different ids. Names are
      // compared case-sensitively, and the capital M sorts before the lowercase m, which puts
      // viewModel first.
      namesById.put(42, "viewModel");
      namesById.put(43, "viewmodel");
    }
  }

  /**
   * Tag-to-layout table for getLayoutId, loaded lazily on first access like BrNameMap. Its keys
   * are the same strings the factory cases compare against. A tag found here therefore also passes
   * the matching case's check when getDataBinder is called with the returned id and a view
   * carrying that tag.
   */
  private abstract static class LayoutIdMap {
    /**
     * HashMap rounds the requested capacity of 137 up to a 256-slot table. With the default load
     * factor of 0.75 its resize threshold is 192, so the 137 puts below never trigger a rehash.
     */
    static final HashMap<String, Integer> idsByTag = new HashMap<String, Integer>(137);

    static {
      // Entries run in the same order and number as the layoutIndices puts. The nth entry here
      // belongs to local index n, which makes a side-by-side comparison of the two tables a quick
      // consistency check.
      idsByTag.put("layout/account_settings_email_item_0", R.layout.account_settings_email_item);
      idsByTag.put("layout/activity_main_0", R.layout.activity_main);
      idsByTag.put("layout/backup_element_item_0", R.layout.backup_element_item);
      idsByTag.put("layout/backup_job_toolbar_0", R.layout.backup_job_toolbar);
      idsByTag.put("layout/bottom_menu_search_filter_item_0", R.layout.bottom_menu_search_filter_item);
      idsByTag.put("layout/external_file_upload_activity_0", R.layout.external_file_upload_activity);
      idsByTag.put("layout/external_file_upload_fragment_0", R.layout.external_file_upload_fragment);
      idsByTag.put("layout/filter_file_entry_0", R.layout.filter_file_entry);
      idsByTag.put("layout/fragment_account_settings_0", R.layout.fragment_account_settings);
      idsByTag.put("layout/fragment_add_account_0", R.layout.fragment_add_account);
      idsByTag.put("layout/fragment_add_comment_0", R.layout.fragment_add_comment);
      idsByTag.put("layout/fragment_add_group_0", R.layout.fragment_add_group);
      idsByTag.put("layout/fragment_add_new_tags_0", R.layout.fragment_add_new_tags);
      idsByTag.put("layout/fragment_add_selected_users_to_a_group_0", R.layout.fragment_add_selected_users_to_a_group);
      idsByTag.put("layout/fragment_add_users_to_a_group_0", R.layout.fragment_add_users_to_a_group);
      // The first of the five layout-v21/ keys, for the layouts at indices 16, 44, 45, 72 and 80.
      // Each must stay identical to the string in its factory case, or getLayoutId and
      // getDataBinder would disagree about the accepted tag.
      idsByTag.put("layout-v21/fragment_adjust_scan_size_0", R.layout.fragment_adjust_scan_size);
      idsByTag.put("layout/fragment_admin_backup_job_details_0", R.layout.fragment_admin_backup_job_details);
      idsByTag.put("layout/fragment_admin_panel_backup_job_details_info_0", R.layout.fragment_admin_panel_backup_job_details_info);
      idsByTag.put("layout/fragment_admin_panel_backup_job_filters_0", R.layout.fragment_admin_panel_backup_job_filters);
      idsByTag.put("layout/fragment_admin_panel_device_details_0", R.layout.fragment_admin_panel_device_details);
      idsByTag.put("layout/fragment_admin_panel_devices_0", R.layout.fragment_admin_panel_devices);
      idsByTag.put("layout/fragment_admin_panel_devices_filters_0", R.layout.fragment_admin_panel_devices_filters);
      idsByTag.put("layout/fragment_admin_panel_devices_login_history_0", R.layout.fragment_admin_panel_devices_login_history);
      idsByTag.put("layout/fragment_admin_panel_job_list_0", R.layout.fragment_admin_panel_job_list);
      idsByTag.put("layout/fragment_answer_comment_0", R.layout.fragment_answer_comment);
      idsByTag.put("layout/fragment_app_review_0", R.layout.fragment_app_review);
      idsByTag.put("layout/fragment_backup_0", R.layout.fragment_backup);
      idsByTag.put("layout/fragment_backup_elements_0", R.layout.fragment_backup_elements);
      idsByTag.put("layout/fragment_backup_job_details_info_0", R.layout.fragment_backup_job_details_info);
      idsByTag.put("layout/fragment_backup_job_name_0", R.layout.fragment_backup_job_name);
      idsByTag.put("layout/fragment_backup_settings_0", R.layout.fragment_backup_settings);
      idsByTag.put("layout/fragment_category_0", R.layout.fragment_category);
      idsByTag.put("layout/fragment_devices_device_details_0", R.layout.fragment_devices_device_details);
      idsByTag.put("layout/fragment_disc_0", R.layout.fragment_disc);
      idsByTag.put("layout/fragment_document_scanner_0", R.layout.fragment_document_scanner);
      idsByTag.put("layout/fragment_edit_comment_0", R.layout.fragment_edit_comment);
      idsByTag.put("layout/fragment_edit_scan_contours_0", R.layout.fragment_edit_scan_contours);
      idsByTag.put("layout/fragment_edit_scan_filters_0", R.layout.fragment_edit_scan_filters);
      idsByTag.put("layout/fragment_edit_tags_0", R.layout.fragment_edit_tags);
      idsByTag.put("layout/fragment_file_comments_0", R.layout.fragment_file_comments);
      idsByTag.put("layout/fragment_file_details_0", R.layout.fragment_file_details);
      idsByTag.put("layout/fragment_file_info_0", R.layout.fragment_file_info);
      idsByTag.put("layout/fragment_file_preview_0", R.layout.fragment_file_preview);
      // v21 key for index 44. It must match the string compared in case 44 of
      // createFirstGroupBinding.
      idsByTag.put("layout-v21/fragment_file_user_details_0", R.layout.fragment_file_user_details);
      idsByTag.put("layout-v21/fragment_file_user_details_expiry_date_0", R.layout.fragment_file_user_details_expiry_date);
      idsByTag.put("layout/fragment_file_user_details_permission_0", R.layout.fragment_file_user_details_permission);
      idsByTag.put("layout/fragment_files_operations_0", R.layout.fragment_files_operations);
      idsByTag.put("layout/fragment_group_details_0", R.layout.fragment_group_details);
      idsByTag.put("layout/fragment_help_0", R.layout.fragment_help);
      idsByTag.put("layout/fragment_ibard_version_info_0", R.layout.fragment_ibard_version_info);
      idsByTag.put("layout/fragment_intro_slides_0", R.layout.fragment_intro_slides);
      idsByTag.put("layout/fragment_job_list_0", R.layout.fragment_job_list);
      idsByTag.put("layout/fragment_login_0", R.layout.fragment_login);
      idsByTag.put("layout/fragment_menu_more_0", R.layout.fragment_menu_more);
      idsByTag.put("layout/fragment_notifications_0", R.layout.fragment_notifications);
      idsByTag.put("layout/fragment_offline_files_0", R.layout.fragment_offline_files);
      idsByTag.put("layout/fragment_offline_files_harmo_settings_0", R.layout.fragment_offline_files_harmo_settings);
      idsByTag.put("layout/fragment_order_change_0", R.layout.fragment_order_change);
      idsByTag.put("layout/fragment_partner_clients_0", R.layout.fragment_partner_clients);
      idsByTag.put("layout/fragment_partner_clients_details_0", R.layout.fragment_partner_clients_details);
      idsByTag.put("layout/fragment_partner_clients_filters_0", R.layout.fragment_partner_clients_filters);
      idsByTag.put("layout/fragment_partner_clients_main_0", R.layout.fragment_partner_clients_main);
      idsByTag.put("layout/fragment_partner_clients_users_0", R.layout.fragment_partner_clients_users);
      idsByTag.put("layout/fragment_partner_panel_device_details_0", R.layout.fragment_partner_panel_device_details);
      idsByTag.put("layout/fragment_partner_panel_devices_0", R.layout.fragment_partner_panel_devices);
      idsByTag.put("layout/fragment_partner_panel_job_list_0", R.layout.fragment_partner_panel_job_list);
      idsByTag.put("layout/fragment_partner_panel_start_0", R.layout.fragment_partner_panel_start);
      idsByTag.put("layout/fragment_remove_tag_0", R.layout.fragment_remove_tag);
      idsByTag.put("layout/fragment_rename_category_0", R.layout.fragment_rename_category);
      idsByTag.put("layout/fragment_retention_0", R.layout.fragment_retention);
      idsByTag.put("layout/fragment_retention_details_0", R.layout.fragment_retention_details);
      // v21 key for index 72, paired with case 72 of createSecondGroupBinding.
      idsByTag.put("layout-v21/fragment_save_scan_0", R.layout.fragment_save_scan);
      idsByTag.put("layout/fragment_scan_preview_0", R.layout.fragment_scan_preview);
      idsByTag.put("layout/fragment_search_0", R.layout.fragment_search);
      idsByTag.put("layout/fragment_search_filters_0", R.layout.fragment_search_filters);
      idsByTag.put("layout/fragment_settings_0", R.layout.fragment_settings);
      idsByTag.put("layout/fragment_share_file_link_download_limit_0", R.layout.fragment_share_file_link_download_limit);
      idsByTag.put("layout/fragment_share_file_link_expiry_date_0", R.layout.fragment_share_file_link_expiry_date);
      idsByTag.put("layout/fragment_share_file_link_password_0", R.layout.fragment_share_file_link_password);
      // v21 key for index 80, the last of the five that carry the folder qualifier.
      idsByTag.put("layout-v21/fragment_share_file_link_settings_0", R.layout.fragment_share_file_link_settings);
      idsByTag.put("layout/fragment_share_file_manage_access_0", R.layout.fragment_share_file_manage_access);
      idsByTag.put("layout/fragment_share_in_service_0", R.layout.fragment_share_in_service);
      idsByTag.put("layout/fragment_start_0", R.layout.fragment_start);
      idsByTag.put("layout/fragment_start_lastfiles_0", R.layout.fragment_start_lastfiles);
      idsByTag.put("layout/fragment_switch_account_0", R.layout.fragment_switch_account);
      idsByTag.put("layout/fragment_trash_0", R.layout.fragment_trash);
      idsByTag.put("layout/fragment_trash_restore_0", R.layout.fragment_trash_restore);
      idsByTag.put("layout/fragment_user_account_0", R.layout.fragment_user_account);
      idsByTag.put("layout/fragment_users_and_groups_0", R.layout.fragment_users_and_groups);
      idsByTag.put("layout/fragment_users_and_groups_groups_0", R.layout.fragment_users_and_groups_groups);
      idsByTag.put("layout/fragment_users_and_groups_users_0", R.layout.fragment_users_and_groups_users);
      idsByTag.put("layout/fragment_users_filters_0", R.layout.fragment_users_filters);
      idsByTag.put("layout/fragment_versioning_0", R.layout.fragment_versioning);
      idsByTag.put("layout/item_admin_device_0", R.layout.item_admin_device);
      idsByTag.put("layout/item_backup_history_0", R.layout.item_backup_history);
      idsByTag.put("layout/item_backup_job_0", R.layout.item_backup_job);
      idsByTag.put("layout/item_category_0", R.layout.item_category);
      idsByTag.put("layout/item_category_edit_0", R.layout.item_category_edit);
      idsByTag.put("layout/item_device_history_entry_0", R.layout.item_device_history_entry);
      idsByTag.put("layout/item_file_activity_0", R.layout.item_file_activity);
      idsByTag.put("layout/item_file_version_0", R.layout.item_file_version);
      idsByTag.put("layout/item_notification_timeline_0", R.layout.item_notification_timeline);
      idsByTag.put("layout/item_scan_0", R.layout.item_scan);
      idsByTag.put("layout/legacy_settings_backup_conditions_0", R.layout.legacy_settings_backup_conditions);
      idsByTag.put("layout/legacy_settings_backup_time_0", R.layout.legacy_settings_backup_time);
      idsByTag.put("layout/legacy_toolbar_0", R.layout.legacy_toolbar);
      idsByTag.put("layout/search_filter_user_row_0", R.layout.search_filter_user_row);
      idsByTag.put("layout/settings_ordinary_arrow_entry_0", R.layout.settings_ordinary_arrow_entry);
      idsByTag.put("layout/settings_ordinary_entry_0", R.layout.settings_ordinary_entry);
      idsByTag.put("layout/settings_switch_entry_0", R.layout.settings_switch_entry);
      idsByTag.put("layout/toolbar_adjust_scan_size_0", R.layout.toolbar_adjust_scan_size);
      idsByTag.put("layout/toolbar_backup_settings_0", R.layout.toolbar_backup_settings);
      idsByTag.put("layout/toolbar_backup_tasks_0", R.layout.toolbar_backup_tasks);
      idsByTag.put("layout/toolbar_categories_0", R.layout.toolbar_categories);
      idsByTag.put("layout/toolbar_change_scans_order_0", R.layout.toolbar_change_scans_order);
      idsByTag.put("layout/toolbar_edit_category_0", R.layout.toolbar_edit_category);
      idsByTag.put("layout/toolbar_edit_contours_0", R.layout.toolbar_edit_contours);
      idsByTag.put("layout/toolbar_edit_scan_filters_0", R.layout.toolbar_edit_scan_filters);
      idsByTag.put("layout/toolbar_edit_tags_0", R.layout.toolbar_edit_tags);
      idsByTag.put("layout/toolbar_file_preview_0", R.layout.toolbar_file_preview);
      idsByTag.put("layout/toolbar_files_move_0", R.layout.toolbar_files_move);
      idsByTag.put("layout/toolbar_files_selection_0", R.layout.toolbar_files_selection);
      idsByTag.put("layout/toolbar_filters_0", R.layout.toolbar_filters);
      idsByTag.put("layout/toolbar_help_0", R.layout.toolbar_help);
      idsByTag.put("layout/toolbar_offline_files_0", R.layout.toolbar_offline_files);
      idsByTag.put("layout/toolbar_retention_0", R.layout.toolbar_retention);
      idsByTag.put("layout/toolbar_retention_details_0", R.layout.toolbar_retention_details);
      idsByTag.put("layout/toolbar_save_scan_0", R.layout.toolbar_save_scan);
      idsByTag.put("layout/toolbar_scans_preview_0", R.layout.toolbar_scans_preview);
      idsByTag.put("layout/toolbar_search_0", R.layout.toolbar_search);
      idsByTag.put("layout/toolbar_settings_0", R.layout.toolbar_settings);
      idsByTag.put("layout/toolbar_simple_white_0", R.layout.toolbar_simple_white);
      idsByTag.put("layout/toolbar_simple_white_endicon_0", R.layout.toolbar_simple_white_endicon);
      idsByTag.put("layout/toolbar_start_0", R.layout.toolbar_start);
      idsByTag.put("layout/toolbar_trash_0", R.layout.toolbar_trash);
      idsByTag.put("layout/toolbar_trash_restore_0", R.layout.toolbar_trash_restore);
      // The last of the 137 entries. Its value is the resource id that layoutIndices maps to 137,
      // and its key is the tag that case 137 accepts.
      idsByTag.put("layout/toolbar_upload_from_external_app_0", R.layout.toolbar_upload_from_external_app);
    }
  }
}
