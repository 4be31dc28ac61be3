/*
 * Maps Android layout resource ids and root-view tags to the data-binding classes that wrap
 * inflated views, for 97 layouts. A static block fills a table from each resource id to a compact
 * local number from 1 to 97. getDataBinder turns a resource id into that number, requires the root
 * view to carry a tag, and passes control to one of two switch methods chosen by blocks of 50.
 * Each case in those methods checks the tag string before it builds the binding. getLayoutId works
 * in the other direction, from a tag string back to a resource id, and convertBrIdToString turns
 * numeric bindable-property ids into names. A new layout needs a constant, an entry in both lookup
 * tables and a switch case, all kept in step.
 */
package com.talronor.ibardcore;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIdsH;

import app.binding.TextItemBinding;
import app.binding.ExpandableMenuBinding;
import app.binding.GroupListMenuBinding;
import app.binding.SortMenuBinding;
import app.binding.NestedScrollableHostBindingImpl;
import app.binding.FileCardItemBindingImpl;
import app.binding.DownloadItemBindingImpl;
import app.binding.SingleTextBindingImpl;
import app.binding.OfflineFileBottomMenuBindingImpl;
import app.binding.TextViewBinding;
import app.binding.LinearTextBinding;
import app.binding.ButtonListBinding;
import app.binding.TwoTextBinding;
import app.binding.FileItemBinding;
import app.binding.FileUserItemBinding;
import app.binding.BottomCommentSortMenuBinding;
import app.binding.PeriodicallyOfflineSyncMenuBinding;
import app.binding.BottomTrashDetailsMenuBinding;
import app.binding.BottomMenuTestBinding;
import app.binding.LabeledFieldBinding;
import app.binding.MainNavBinding;
import app.binding.SharedUserItemBinding;
import app.binding.FavouriteMenuBinding;
import app.binding.RetentionFilterMenuBinding;
import app.binding.UserListMenuBinding;
import app.binding.OfflineFileItemBinding;
import app.binding.RatingBinding;
import app.binding.ProfileCardBinding;
import app.binding.FavouriteDetailsBinding;
import app.binding.TextOnlyBinding;
import app.binding.UserListSelectionMenuBinding;
import app.binding.FrameRecyclerBinding;
import app.binding.ContactCardBinding;
import app.binding.AutoCompleteFormBinding;
import app.binding.ConstraintTextBinding;
import app.binding.CheckableCardItemBinding;
import app.binding.FileDetailsMenuBindingImpl;
import app.binding.SelectionDetailsMenuBindingImpl;
import app.binding.ItemPreviewBindingImpl;
import app.binding.RecyclerListBindingImpl;
import app.binding.ContactCardBindingImpl;
import app.binding.InputFormBindingImpl;
import app.binding.TextGroupBindingImpl;
import app.binding.ItemPersonUsersAndGroupsGroupSelectionBinding;
import app.binding.FileDetailPreviewBinding;
import app.binding.BottomSelectionBinding;
import app.binding.RelativeItemBinding;
import app.binding.TextItemBindingImpl;
import app.binding.CircleCardBindingImpl;
import app.binding.FormBinding;
import app.binding.LoginFormBinding;
import app.binding.ProfileBinding;
import app.binding.FileVersionMenuBinding;
import app.binding.MenuShareLinkAppListBindingImpl;
import app.binding.FrameBinding;
import app.binding.CardBinding;
import app.binding.ItemThreeLabelsBinding;
import app.binding.ToolbarAvatarBinding;
import app.binding.ItemHeaderBinding;
import app.binding.ItemSaveScanFileBinding;
import app.binding.BottomMenuBinding;
import app.binding.FileItemDetailBinding;
import app.binding.FrameOnlyBinding;
import app.binding.ItemFileTimeHeaderBindingImpl;
import app.binding.TextPairBinding;
import app.binding.ExpandableMenuBindingImpl;
import app.binding.ListItemBindingImpl;
import app.binding.AddFileMenuBindingImpl;
import app.binding.SharesByMeDetailsMenuBindingImpl;
import app.binding.MenuShareLinkBinding;
import app.binding.ImageActionsBinding;
import app.binding.ItemFileTrashBinding;
import app.binding.TextRowBinding;
import app.binding.FragmentDocumentScannerBinding;
import app.binding.AdminPanelJobListMenuBinding;
import app.binding.SharesForMeDetailsMenuBinding;
import app.binding.MenuShareLinkHeaderBinding;
import app.binding.ViewAccountWidgetBinding;
import app.binding.FileCommentBinding;
import app.binding.ItemGroupUsersAndGroupsBindingImpl;
import app.binding.AdminPanelDeviceActionBottomMenuBindingImpl;
import app.binding.MenuFilesSharedForMeDetailsHeaderBindingImpl;
import app.binding.SharePermissionBindingImpl;
import app.binding.FlexEditBindingImpl;
import app.binding.FormContentBindingImpl;
import app.binding.ProgressRecyclerBindingImpl;
import app.binding.CardGridBindingImpl;
import app.binding.OfflineFileItemBindingImpl;
import app.binding.BackupFileDetailsBinding;
import app.binding.ToolbarTitleBinding;
import app.binding.HeaderTextBinding;
import app.binding.DialogEditCategoryBinding;
import app.binding.SwipeListScreenBinding;
import app.binding.ProgressItemDetailBinding;
import app.binding.ItemOfflineFileListBinding;
import app.binding.ListBottomMenuBindingImpl;
import app.binding.TextInputBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the androidx DataBinderMapper that the data-binding runtime asks for bindings. It
 * holds no instance state: every table is static and filled once when its class initialises, and
 * after that it is only read. Any number of instances therefore behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1, not 0, because getDataBinder reads them from a SparseIntArray, and
   * its get returns 0 for an absent key. A constant of 0 could not be told apart from an unknown
   * layout. The numbers also run without gaps in the same order as the switch cases, which lets
   * getDataBinder pick a switch method by arithmetic instead of a second table.
   */
  private static final int LAYOUT_BOTTOMMENULISTBODY = 1;

  private static final int LAYOUT_BOTTOMMENULISTHEADER = 2;

  private static final int LAYOUT_BOTTOMMENUTEST = 3;

  private static final int LAYOUT_DIALOGACCOUNTSETTINGSADDEMAIL = 4;

  private static final int LAYOUT_DIALOGACCOUNTSETTINGSCHANGELANGUAGE = 5;

  private static final int LAYOUT_DIALOGACCOUNTSETTINGSEDITEMAIL = 6;

  private static final int LAYOUT_DIALOGADDACCOUNT = 7;

  private static final int LAYOUT_DIALOGCLEANCACHE = 8;

  private static final int LAYOUT_DIALOGCONFIRMPERNAMENTDELETE = 9;

  private static final int LAYOUT_DIALOGDELETEACCOUNT = 10;

  private static final int LAYOUT_DIALOGEDITACCOUNT = 11;

  private static final int LAYOUT_DIALOGEDITCATEGORY = 12;

  private static final int LAYOUT_DIALOGGENERALCONFIRM = 13;

  private static final int LAYOUT_DIALOGORDINARY = 14;

  private static final int LAYOUT_DIALOGORDINARYINPUTTEXT = 15;

  private static final int LAYOUT_DIALOGRATEAPP = 16;

  private static final int LAYOUT_DIALOGRETENTIONREMOVE = 17;

  private static final int LAYOUT_DIALOGSCANNEREXIT = 18;

  private static final int LAYOUT_DIALOGSETNAME = 19;

  private static final int LAYOUT_DISCFRAGMENTTOOLBAR = 20;

  private static final int LAYOUT_FILEMENUGENERICHEADER2 = 21;

  private static final int LAYOUT_FRAGMENTDOCUMENTSCANNER = 22;

  private static final int LAYOUT_FRAGMENTFILEACTIVITY = 23;

  private static final int LAYOUT_FRAGMENTFILES = 24;

  private static final int LAYOUT_FRAGMENTFILESSHARED = 25;

  private static final int LAYOUT_FRAGMENTFILESTEST = 26;

  private static final int LAYOUT_FRAGMENTMAIN = 27;

  private static final int LAYOUT_FRAGMENTSHAREFILEUSERS = 28;

  private static final int LAYOUT_FRAGMENTSHAREDFILESFORME = 29;

  private static final int LAYOUT_GENERICMENUHEADER = 30;

  private static final int LAYOUT_ITEMACCOUNTSWITCHITEM = 31;

  private static final int LAYOUT_ITEMAPP = 32;

  private static final int LAYOUT_ITEMFILECOMMENT = 33;

  private static final int LAYOUT_ITEMFILEGRID = 34;

  private static final int LAYOUT_ITEMFILEGRIDUPLOAD = 35;

  private static final int LAYOUT_ITEMFILELISTUPLOAD = 36;

  private static final int LAYOUT_ITEMFILEOPERATION = 37;

  private static final int LAYOUT_ITEMFILERECTOFFLINE = 38;

  private static final int LAYOUT_ITEMFILESHAREDBYMEGRID = 39;

  private static final int LAYOUT_ITEMFILESHAREDBYMELIST = 40;

  private static final int LAYOUT_ITEMFILESHAREDFORMEGRID = 41;

  private static final int LAYOUT_ITEMFILESHAREDFORMELIST = 42;

  private static final int LAYOUT_ITEMFILETIMEHEADER = 43;

  private static final int LAYOUT_ITEMFILETRASH = 44;

  private static final int LAYOUT_ITEMGROUPUSERSANDGROUPS = 45;

  private static final int LAYOUT_ITEMOFFLINEFILEGRID = 46;

  private static final int LAYOUT_ITEMOFFLINEFILELIST = 47;

  private static final int LAYOUT_ITEMPARTNERCLIENT = 48;

  private static final int LAYOUT_ITEMPERSONEMAIL = 49;

  /**
   * Value 50 is the last number handled by createBindingGroupOne, because (50 - 1) / 50 is 0. If a
   * number moves across this boundary, its case has to move to the other switch method too, or
   * that method's switch finds no match and returns null.
   */
  private static final int LAYOUT_ITEMPERSONFILEUSERS = 50;

  /**
   * Value 51 opens the second block: (51 - 1) / 50 is 1, so this number and every higher one up to
   * 97 is built in createBindingGroupTwo.
   */
  private static final int LAYOUT_ITEMPERSONGROUPMEMBER = 51;

  private static final int LAYOUT_ITEMPERSONUSERSANDGROUPS = 52;

  private static final int LAYOUT_ITEMPERSONUSERSANDGROUPSGROUPSELECTION = 53;

  private static final int LAYOUT_ITEMPERSONUSERSANDGROUPSSIMPLIFIED = 54;

  private static final int LAYOUT_ITEMSAVESCANFILE = 55;

  private static final int LAYOUT_MENUADDFILE = 56;

  private static final int LAYOUT_MENUADMINBACKUPTASK = 57;

  private static final int LAYOUT_MENUADMINDEVICE = 58;

  private static final int LAYOUT_MENUBACKUPFILEDETAILS = 59;

  private static final int LAYOUT_MENUBOTTOMEXPANDABLE = 60;

  private static final int LAYOUT_MENUCENTERTEXTHEADER = 61;

  private static final int LAYOUT_MENUCOMMENTSORT = 62;

  private static final int LAYOUT_MENUFAVORITEFILEDETAILS = 63;

  private static final int LAYOUT_MENUFAVORITEFILEDETAILSHEADER = 64;

  private static final int LAYOUT_MENUFILEDETAILS = 65;

  private static final int LAYOUT_MENUFILEPREVIEWDETAILS = 66;

  private static final int LAYOUT_MENUFILEVERSION = 67;

  private static final int LAYOUT_MENUFILESSHAREDBYMEDETAILS = 68;

  private static final int LAYOUT_MENUFILESSHAREDBYMEDETAILSHEADER = 69;

  private static final int LAYOUT_MENUFILESSHAREDFORMEDETAILS = 70;

  private static final int LAYOUT_MENUFILESSHAREDFORMEDETAILSHEADER = 71;

  private static final int LAYOUT_MENUGENERICHEADER = 72;

  private static final int LAYOUT_MENUGROUPLIST = 73;

  private static final int LAYOUT_MENUOFFLINEFILEDETAILS = 74;

  private static final int LAYOUT_MENUPERIODICALLYSYNC = 75;

  private static final int LAYOUT_MENURETENTIONTEMPLATEFILTER = 76;

  private static final int LAYOUT_MENURETENTIONTEMPLATEFILTERHEADER = 77;

  private static final int LAYOUT_MENUSELECTIONDETAILS = 78;

  private static final int LAYOUT_MENUSELECTIONDETAILSHEADER = 79;

  private static final int LAYOUT_MENUSHARELINK = 80;

  private static final int LAYOUT_MENUSHARELINKAPPLIST = 81;

  private static final int LAYOUT_MENUSHARELINKAPPLISTHEADER = 82;

  private static final int LAYOUT_MENUSHARELINKHEADER = 83;

  private static final int LAYOUT_MENUSHAREPERMISSION = 84;

  private static final int LAYOUT_MENUSHAREPERMISSIONHEADER = 85;

  private static final int LAYOUT_MENUSORT = 86;

  private static final int LAYOUT_MENUSORTHEADER = 87;

  private static final int LAYOUT_MENUTRASHDETAILS = 88;

  private static final int LAYOUT_MENUUSERLIST = 89;

  private static final int LAYOUT_MENUUSERLISTSELECTION = 90;

  private static final int LAYOUT_SCANCHANGEORDERGRIDITEM = 91;

  private static final int LAYOUT_TESTITEM = 92;

  private static final int LAYOUT_TOOLBARADDUSER = 93;

  private static final int LAYOUT_TOOLBARNONE = 94;

  private static final int LAYOUT_TOOLBARSHAREDFORMEFILESSELECTION = 95;

  private static final int LAYOUT_VIEWACCOUNTWIDGET = 96;

  /**
   * Highest local number. 97 is also the initial capacity given to INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup.sKeys. Any number above 100 would give a methodIndex of 2 or more, and
   * getDataBinder's switch has no case for that, so it would return null.
   */
  private static final int LAYOUT_VIEWCHIPEDITTEXT = 97;

  /**
   * Keys are the layout resource ids from ResourceIdsH, and values are the local numbers declared
   * above. The table is filled once at class initialisation and only read afterwards. If two
   * ResourceIdsH fields held the same id, the later put would win, and the earlier layout would
   * resolve to the wrong local number and so to the wrong switch case.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(97);

  static {
    // Each put pairs a ResourceIdsH field with the constant whose name is that resource name in
    // upper case with the underscores removed. For example, bottom_menu_list_body becomes the key
    // for local number 1, and file_menu_generic_header2 for 21.
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.bottom_menu_list_body, LAYOUT_BOTTOMMENULISTBODY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.bottom_menu_list_header, LAYOUT_BOTTOMMENULISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.bottom_menu_test, LAYOUT_BOTTOMMENUTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.dialog_account_settings_add_email, LAYOUT_DIALOGACCOUNTSETTINGSADDEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.dialog_account_settings_change_language, LAYOUT_DIALOGACCOUNTSETTINGSCHANGELANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.dialog_account_settings_edit_email, LAYOUT_DIALOGACCOUNTSETTINGSEDITEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.dialog_add_account, LAYOUT_DIALOGADDACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.dialog_clean_cache, LAYOUT_DIALOGCLEANCACHE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.dialog_confirm_pernament_delete, LAYOUT_DIALOGCONFIRMPERNAMENTDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.dialog_delete_account, LAYOUT_DIALOGDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.dialog_edit_account, LAYOUT_DIALOGEDITACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.dialog_edit_category, LAYOUT_DIALOGEDITCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.dialog_general_confirm, LAYOUT_DIALOGGENERALCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.dialog_ordinary, LAYOUT_DIALOGORDINARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.dialog_ordinary_input_text, LAYOUT_DIALOGORDINARYINPUTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.dialog_rate_app, LAYOUT_DIALOGRATEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.dialog_retention_remove, LAYOUT_DIALOGRETENTIONREMOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.dialog_scanner_exit, LAYOUT_DIALOGSCANNEREXIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.dialog_set_name, LAYOUT_DIALOGSETNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.disc_fragment_toolbar, LAYOUT_DISCFRAGMENTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.file_menu_generic_header2, LAYOUT_FILEMENUGENERICHEADER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.fragment_document_scanner, LAYOUT_FRAGMENTDOCUMENTSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.fragment_file_activity, LAYOUT_FRAGMENTFILEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.fragment_files, LAYOUT_FRAGMENTFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.fragment_files_shared, LAYOUT_FRAGMENTFILESSHARED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.fragment_files_test, LAYOUT_FRAGMENTFILESTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.fragment_share_file_users, LAYOUT_FRAGMENTSHAREFILEUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.fragment_shared_files_for_me, LAYOUT_FRAGMENTSHAREDFILESFORME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.generic_menu_header, LAYOUT_GENERICMENUHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.item_account_switch_item, LAYOUT_ITEMACCOUNTSWITCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.item_app, LAYOUT_ITEMAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.item_file_comment, LAYOUT_ITEMFILECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.item_file_grid, LAYOUT_ITEMFILEGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.item_file_grid_upload, LAYOUT_ITEMFILEGRIDUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.item_file_list_upload, LAYOUT_ITEMFILELISTUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.item_file_operation, LAYOUT_ITEMFILEOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.item_file_rect_offline, LAYOUT_ITEMFILERECTOFFLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.item_file_shared_by_me_grid, LAYOUT_ITEMFILESHAREDBYMEGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.item_file_shared_by_me_list, LAYOUT_ITEMFILESHAREDBYMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.item_file_shared_for_me_grid, LAYOUT_ITEMFILESHAREDFORMEGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.item_file_shared_for_me_list, LAYOUT_ITEMFILESHAREDFORMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.item_file_time_header, LAYOUT_ITEMFILETIMEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.item_file_trash, LAYOUT_ITEMFILETRASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.item_group_users_and_groups, LAYOUT_ITEMGROUPUSERSANDGROUPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.item_offline_file_grid, LAYOUT_ITEMOFFLINEFILEGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.item_offline_file_list, LAYOUT_ITEMOFFLINEFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.item_partner_client, LAYOUT_ITEMPARTNERCLIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.item_person_email, LAYOUT_ITEMPERSONEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.item_person_file_users, LAYOUT_ITEMPERSONFILEUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.item_person_group_member, LAYOUT_ITEMPERSONGROUPMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.item_person_users_and_groups, LAYOUT_ITEMPERSONUSERSANDGROUPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.item_person_users_and_groups_group_selection, LAYOUT_ITEMPERSONUSERSANDGROUPSGROUPSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.item_person_users_and_groups_simplified, LAYOUT_ITEMPERSONUSERSANDGROUPSSIMPLIFIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.item_save_scan_file, LAYOUT_ITEMSAVESCANFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.menu_add_file, LAYOUT_MENUADDFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.menu_admin_backup_task, LAYOUT_MENUADMINBACKUPTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.menu_admin_device, LAYOUT_MENUADMINDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.menu_backup_file_details, LAYOUT_MENUBACKUPFILEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.menu_bottom_expandable, LAYOUT_MENUBOTTOMEXPANDABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.menu_center_text_header, LAYOUT_MENUCENTERTEXTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.menu_comment_sort, LAYOUT_MENUCOMMENTSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.menu_favorite_file_details, LAYOUT_MENUFAVORITEFILEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.menu_favorite_file_details_header, LAYOUT_MENUFAVORITEFILEDETAILSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.menu_file_details, LAYOUT_MENUFILEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.menu_file_preview_details, LAYOUT_MENUFILEPREVIEWDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.menu_file_version, LAYOUT_MENUFILEVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.menu_files_shared_by_me_details, LAYOUT_MENUFILESSHAREDBYMEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.menu_files_shared_by_me_details_header, LAYOUT_MENUFILESSHAREDBYMEDETAILSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.menu_files_shared_for_me_details, LAYOUT_MENUFILESSHAREDFORMEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.menu_files_shared_for_me_details_header, LAYOUT_MENUFILESSHAREDFORMEDETAILSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.menu_generic_header, LAYOUT_MENUGENERICHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.menu_group_list, LAYOUT_MENUGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.menu_offline_file_details, LAYOUT_MENUOFFLINEFILEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.menu_periodically_sync, LAYOUT_MENUPERIODICALLYSYNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.menu_retention_template_filter, LAYOUT_MENURETENTIONTEMPLATEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.menu_retention_template_filter_header, LAYOUT_MENURETENTIONTEMPLATEFILTERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.menu_selection_details, LAYOUT_MENUSELECTIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.menu_selection_details_header, LAYOUT_MENUSELECTIONDETAILSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.menu_share_link, LAYOUT_MENUSHARELINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.menu_share_link_app_list, LAYOUT_MENUSHARELINKAPPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.menu_share_link_app_list_header, LAYOUT_MENUSHARELINKAPPLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.menu_share_link_header, LAYOUT_MENUSHARELINKHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.menu_share_permission, LAYOUT_MENUSHAREPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.menu_share_permission_header, LAYOUT_MENUSHAREPERMISSIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.menu_sort, LAYOUT_MENUSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.menu_sort_header, LAYOUT_MENUSORTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.menu_trash_details, LAYOUT_MENUTRASHDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.menu_user_list, LAYOUT_MENUUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.menu_user_list_selection, LAYOUT_MENUUSERLISTSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.scan_change_order_grid_item, LAYOUT_SCANCHANGEORDERGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.test_item, LAYOUT_TESTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.toolbar_add_user, LAYOUT_TOOLBARADDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.toolbar_none, LAYOUT_TOOLBARNONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.toolbar_shared_for_me_files_selection, LAYOUT_TOOLBARSHAREDFORMEFILESSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.view_account_widget, LAYOUT_VIEWACCOUNTWIDGET);
    // Last of the 97 puts. The puts, the constants and the switch cases must stay equal in number
    // and in pairing. Otherwise a layout id either misses this table, so getDataBinder returns
    // null, or its number reaches no case, so a switch method returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsH.view_chip_edit_text, LAYOUT_VIEWCHIPEDITTEXT);
  }

  /**
   * Turns a layout resource id and an inflated root view into its binding object. It returns null
   * for ids missing from INTERNAL_LAYOUT_ID_LOOKUP and throws a RuntimeException when the view has
   * no tag. The chosen switch method throws an IllegalArgumentException when the tag is present
   * but wrong. Otherwise it returns a new binding built around the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table yields 0 from SparseIntArray.get. The next test treats 0 as a
    // layout this mapper does not handle, so the method falls through to return null instead of
    // throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Each case later compares this tag with a string such as layout/menu_sort_0. Reading the
      // tag once here and passing it down keeps the two switch methods from touching the view
      // before the binding constructor does.
      final Object tag = view.getTag();
      if(tag == null) {
        // Thrown before the per-layout check. A view with no tag therefore gets this generic
        // message rather than one naming the layout, and neither switch method ever receives a
        // null tag.
        throw new RuntimeException("view must have a tag");
      }
      // bindings are created in groups of 50 layouts per method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked example: local number 1 gives 0 / 50 = 0 and number 50 gives 49 / 50 = 0, so both
      // go to group one. Number 51 gives 50 / 50 = 1 and number 97 gives 96 / 50 = 1, so both go
      // to group two. Subtracting 1 first is what puts 50, not 49, at the end of the first block.
      switch(methodIndex) {
        case 0: {
          return createBindingGroupOne(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return createBindingGroupTwo(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for a layoutId this mapper does not know, and also if methodIndex fell outside 0 and
    // 1. The null result means this mapper has no binding for the layout.
    return null;
  }

  /**
   * Overload for a layout whose root is an array of views. It shares the resource-id lookup and
   * the tag-presence check of the single-view version, but it has no switch.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] read below: a null or empty array returns null instead of throwing an
    // exception on the array access.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup from resource id to local number as the single-view overload. An unknown id
    // skips the tag check entirely and goes straight to the final return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined, and only to require that it exists. A non-null tag
      // passes without its value being compared with any expected string.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so this overload returns null for every input. For
    // any of the 97 layouts it throws only when the first view has no tag.
    return null;
  }

  /**
   * Handles local numbers 1 through 50. Each case follows one pattern: compare the tag with the
   * single expected string for that layout, build the binding from the component and view on a
   * match, and otherwise throw an IllegalArgumentException that names the layout and echoes the
   * received tag. A number outside 1 to 50 matches no case and returns null.
   */
  private final ViewDataBinding createBindingGroupOne(DataBindingComponent component, View view,int localizedLayoutId,Object tag) {
    switch(localizedLayoutId) {
        // The expected tag is "layout/", then the resource name, then the suffix _0. equals is
        // called on the string literal, so a tag of any other type, such as an Integer, simply
        // fails the match and falls to the exception instead of causing a ClassCastException.
        case  LAYOUT_BOTTOMMENULISTBODY: {
          if ("layout/bottom_menu_list_body_0".equals(tag)) {
            return new ListBottomMenuBindingImpl(component, view);
          }
          // Reached when the view carries a tag that is not this one, for example a view inflated
          // from a different layout but passed with the bottom_menu_list_body id. The message
          // includes the received tag so the mismatch can be traced.
          throw new IllegalArgumentException("The tag for bottom_menu_list_body is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMMENULISTHEADER: {
          if ("layout/bottom_menu_list_header_0".equals(tag)) {
            return new LinearTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_menu_list_header is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMMENUTEST: {
          if ("layout/bottom_menu_test_0".equals(tag)) {
            return new BottomMenuTestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_menu_test is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGACCOUNTSETTINGSADDEMAIL: {
          if ("layout/dialog_account_settings_add_email_0".equals(tag)) {
            return new TextInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_account_settings_add_email is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGACCOUNTSETTINGSCHANGELANGUAGE: {
          if ("layout/dialog_account_settings_change_language_0".equals(tag)) {
            return new AutoCompleteFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_account_settings_change_language is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGACCOUNTSETTINGSEDITEMAIL: {
          if ("layout/dialog_account_settings_edit_email_0".equals(tag)) {
            return new InputFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_account_settings_edit_email is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDACCOUNT: {
          if ("layout/dialog_add_account_0".equals(tag)) {
            return new FormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_account is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCLEANCACHE: {
          if ("layout/dialog_clean_cache_0".equals(tag)) {
            return new ItemThreeLabelsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_clean_cache is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRMPERNAMENTDELETE: {
          if ("layout/dialog_confirm_pernament_delete_0".equals(tag)) {
            return new TextPairBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_pernament_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETEACCOUNT: {
          if ("layout/dialog_delete_account_0".equals(tag)) {
            return new TextRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_account is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDITACCOUNT: {
          if ("layout/dialog_edit_account_0".equals(tag)) {
            return new FormContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_account is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDITCATEGORY: {
          if ("layout/dialog_edit_category_0".equals(tag)) {
            return new DialogEditCategoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_category is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGENERALCONFIRM: {
          if ("layout/dialog_general_confirm_0".equals(tag)) {
            // TextItemBinding, built here for dialog_general_confirm, is a different class from
            // TextItemBindingImpl, which generic_menu_header builds. Swapping the two names would
            // attach a binding whose field layout does not match the inflated view.
            return new TextItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_general_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGORDINARY: {
          if ("layout/dialog_ordinary_0".equals(tag)) {
            return new TwoTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ordinary is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGORDINARYINPUTTEXT: {
          if ("layout/dialog_ordinary_input_text_0".equals(tag)) {
            return new LabeledFieldBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ordinary_input_text is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRATEAPP: {
          if ("layout/dialog_rate_app_0".equals(tag)) {
            return new RatingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rate_app is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRETENTIONREMOVE: {
          if ("layout/dialog_retention_remove_0".equals(tag)) {
            return new ConstraintTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_retention_remove is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSCANNEREXIT: {
          if ("layout/dialog_scanner_exit_0".equals(tag)) {
            return new TextGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_scanner_exit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSETNAME: {
          if ("layout/dialog_set_name_0".equals(tag)) {
            return new LoginFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_set_name is invalid. Received: " + tag);
        }
        case  LAYOUT_DISCFRAGMENTTOOLBAR: {
          if ("layout/disc_fragment_toolbar_0".equals(tag)) {
            return new ToolbarAvatarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for disc_fragment_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_FILEMENUGENERICHEADER2: {
          if ("layout/file_menu_generic_header2_0".equals(tag)) {
            // ExpandableMenuBindingImpl belongs to file_menu_generic_header2, while the separate
            // ExpandableMenuBinding class is built for menu_bottom_expandable in the second block.
            return new ExpandableMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for file_menu_generic_header2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOCUMENTSCANNER: {
          if ("layout/fragment_document_scanner_0".equals(tag)) {
            return new FragmentDocumentScannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_document_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILEACTIVITY: {
          if ("layout/fragment_file_activity_0".equals(tag)) {
            return new ProgressRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILES: {
          if ("layout/fragment_files_0".equals(tag)) {
            return new SwipeListScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_files is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILESSHARED: {
          if ("layout/fragment_files_shared_0".equals(tag)) {
            return new NestedScrollableHostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_files_shared is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILESTEST: {
          if ("layout/fragment_files_test_0".equals(tag)) {
            return new ButtonListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_files_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new MainNavBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREFILEUSERS: {
          if ("layout/fragment_share_file_users_0".equals(tag)) {
            return new FrameRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_file_users is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREDFILESFORME: {
          if ("layout/fragment_shared_files_for_me_0".equals(tag)) {
            return new RecyclerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shared_files_for_me is invalid. Received: " + tag);
        }
        case  LAYOUT_GENERICMENUHEADER: {
          if ("layout/generic_menu_header_0".equals(tag)) {
            // generic_menu_header is local number 30, distinct from menu_generic_header, which is
            // number 72 in the second block. The two tags differ only in word order, so each
            // string has to match its own layout exactly.
            return new TextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for generic_menu_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCOUNTSWITCHITEM: {
          if ("layout/item_account_switch_item_0".equals(tag)) {
            return new ItemHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_account_switch_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPP: {
          if ("layout/item_app_0".equals(tag)) {
            return new ListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILECOMMENT: {
          if ("layout/item_file_comment_0".equals(tag)) {
            return new FileCommentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILEGRID: {
          if ("layout/item_file_grid_0".equals(tag)) {
            return new CardGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILEGRIDUPLOAD: {
          if ("layout/item_file_grid_upload_0".equals(tag)) {
            return new ProgressItemDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_grid_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILELISTUPLOAD: {
          if ("layout/item_file_list_upload_0".equals(tag)) {
            return new DownloadItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_list_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILEOPERATION: {
          if ("layout/item_file_operation_0".equals(tag)) {
            return new FileItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_operation is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILERECTOFFLINE: {
          if ("layout/item_file_rect_offline_0".equals(tag)) {
            return new OfflineFileItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_rect_offline is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILESHAREDBYMEGRID: {
          if ("layout/item_file_shared_by_me_grid_0".equals(tag)) {
            // ContactCardBinding is used for the grid variant of item_file_shared_by_me, and the
            // list variant in the next case uses the separate ContactCardBindingImpl class. The
            // grid and list tags therefore lead to different binding types.
            return new ContactCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_shared_by_me_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILESHAREDBYMELIST: {
          if ("layout/item_file_shared_by_me_list_0".equals(tag)) {
            return new ContactCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_shared_by_me_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILESHAREDFORMEGRID: {
          if ("layout/item_file_shared_for_me_grid_0".equals(tag)) {
            return new CircleCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_shared_for_me_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILESHAREDFORMELIST: {
          if ("layout/item_file_shared_for_me_list_0".equals(tag)) {
            return new CardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_shared_for_me_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILETIMEHEADER: {
          if ("layout/item_file_time_header_0".equals(tag)) {
            return new ItemFileTimeHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_time_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILETRASH: {
          if ("layout/item_file_trash_0".equals(tag)) {
            return new ItemFileTrashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_trash is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPUSERSANDGROUPS: {
          if ("layout/item_group_users_and_groups_0".equals(tag)) {
            return new ItemGroupUsersAndGroupsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_users_and_groups is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOFFLINEFILEGRID: {
          if ("layout/item_offline_file_grid_0".equals(tag)) {
            // OfflineFileItemBindingImpl serves item_offline_file_grid, while
            // OfflineFileItemBinding, a distinct class, serves item_file_rect_offline (local
            // number 38) earlier in this switch.
            return new OfflineFileItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_offline_file_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOFFLINEFILELIST: {
          if ("layout/item_offline_file_list_0".equals(tag)) {
            return new ItemOfflineFileListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_offline_file_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPARTNERCLIENT: {
          if ("layout/item_partner_client_0".equals(tag)) {
            return new FileCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_partner_client is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERSONEMAIL: {
          if ("layout/item_person_email_0".equals(tag)) {
            return new FileUserItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_person_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERSONFILEUSERS: {
          if ("layout/item_person_file_users_0".equals(tag)) {
            // Last case of the first block, local number 50. Number 51 is handled in
            // createBindingGroupTwo, in line with the (n - 1) / 50 split in getDataBinder.
            return new SharedUserItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_person_file_users is invalid. Received: " + tag);
        }
    }
    // Only numbers outside 1 to 50 reach this return, and getDataBinder never sends such a number
    // here.
    return null;
  }

  /**
   * Handles local numbers 51 through 97 with the same compare, build or throw pattern as the first
   * block. A number from 1 to 50 cannot arrive here from getDataBinder, and if it did it would
   * match no case and return null.
   */
  private final ViewDataBinding createBindingGroupTwo(DataBindingComponent component, View view,int localizedLayoutId,Object tag) {
    switch(localizedLayoutId) {
        // First case of the second block. LAYOUT_ITEMPERSONGROUPMEMBER is 51, the lowest number
        // for which (n - 1) / 50 equals 1.
        case  LAYOUT_ITEMPERSONGROUPMEMBER: {
          if ("layout/item_person_group_member_0".equals(tag)) {
            return new ProfileCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_person_group_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERSONUSERSANDGROUPS: {
          if ("layout/item_person_users_and_groups_0".equals(tag)) {
            return new CheckableCardItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_person_users_and_groups is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERSONUSERSANDGROUPSGROUPSELECTION: {
          if ("layout/item_person_users_and_groups_group_selection_0".equals(tag)) {
            return new ItemPersonUsersAndGroupsGroupSelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_person_users_and_groups_group_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERSONUSERSANDGROUPSSIMPLIFIED: {
          if ("layout/item_person_users_and_groups_simplified_0".equals(tag)) {
            return new ProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_person_users_and_groups_simplified is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSAVESCANFILE: {
          if ("layout/item_save_scan_file_0".equals(tag)) {
            return new ItemSaveScanFileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_save_scan_file is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUADDFILE: {
          if ("layout/menu_add_file_0".equals(tag)) {
            return new AddFileMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_add_file is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUADMINBACKUPTASK: {
          if ("layout/menu_admin_backup_task_0".equals(tag)) {
            return new AdminPanelJobListMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_admin_backup_task is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUADMINDEVICE: {
          if ("layout/menu_admin_device_0".equals(tag)) {
            return new AdminPanelDeviceActionBottomMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_admin_device is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUBACKUPFILEDETAILS: {
          if ("layout/menu_backup_file_details_0".equals(tag)) {
            return new BackupFileDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_backup_file_details is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUBOTTOMEXPANDABLE: {
          if ("layout/menu_bottom_expandable_0".equals(tag)) {
            // ExpandableMenuBinding here is a different class from ExpandableMenuBindingImpl,
            // which file_menu_generic_header2 builds in the first block. Each tag leads to only
            // one of the two.
            return new ExpandableMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_bottom_expandable is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUCENTERTEXTHEADER: {
          if ("layout/menu_center_text_header_0".equals(tag)) {
            return new SingleTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_center_text_header is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUCOMMENTSORT: {
          if ("layout/menu_comment_sort_0".equals(tag)) {
            return new BottomCommentSortMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_comment_sort is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUFAVORITEFILEDETAILS: {
          if ("layout/menu_favorite_file_details_0".equals(tag)) {
            return new FavouriteMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_favorite_file_details is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUFAVORITEFILEDETAILSHEADER: {
          if ("layout/menu_favorite_file_details_header_0".equals(tag)) {
            return new FavouriteDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_favorite_file_details_header is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUFILEDETAILS: {
          if ("layout/menu_file_details_0".equals(tag)) {
            return new FileDetailsMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_file_details is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUFILEPREVIEWDETAILS: {
          if ("layout/menu_file_preview_details_0".equals(tag)) {
            return new FileDetailPreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_file_preview_details is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUFILEVERSION: {
          if ("layout/menu_file_version_0".equals(tag)) {
            return new FileVersionMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_file_version is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUFILESSHAREDBYMEDETAILS: {
          if ("layout/menu_files_shared_by_me_details_0".equals(tag)) {
            return new BottomMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_files_shared_by_me_details is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUFILESSHAREDBYMEDETAILSHEADER: {
          if ("layout/menu_files_shared_by_me_details_header_0".equals(tag)) {
            return new SharesByMeDetailsMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_files_shared_by_me_details_header is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUFILESSHAREDFORMEDETAILS: {
          if ("layout/menu_files_shared_for_me_details_0".equals(tag)) {
            return new SharesForMeDetailsMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_files_shared_for_me_details is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUFILESSHAREDFORMEDETAILSHEADER: {
          if ("layout/menu_files_shared_for_me_details_header_0".equals(tag)) {
            return new MenuFilesSharedForMeDetailsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_files_shared_for_me_details_header is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUGENERICHEADER: {
          if ("layout/menu_generic_header_0".equals(tag)) {
            // menu_generic_header (number 72) builds ToolbarTitleBinding, while the similarly
            // named generic_menu_header (number 30) builds TextItemBindingImpl in the first block.
            // The tag strings keep the two apart.
            return new ToolbarTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_generic_header is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUGROUPLIST: {
          if ("layout/menu_group_list_0".equals(tag)) {
            return new GroupListMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_group_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUOFFLINEFILEDETAILS: {
          if ("layout/menu_offline_file_details_0".equals(tag)) {
            return new OfflineFileBottomMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_offline_file_details is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUPERIODICALLYSYNC: {
          if ("layout/menu_periodically_sync_0".equals(tag)) {
            return new PeriodicallyOfflineSyncMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_periodically_sync is invalid. Received: " + tag);
        }
        case  LAYOUT_MENURETENTIONTEMPLATEFILTER: {
          if ("layout/menu_retention_template_filter_0".equals(tag)) {
            return new RetentionFilterMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_retention_template_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_MENURETENTIONTEMPLATEFILTERHEADER: {
          if ("layout/menu_retention_template_filter_header_0".equals(tag)) {
            return new TextOnlyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_retention_template_filter_header is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUSELECTIONDETAILS: {
          if ("layout/menu_selection_details_0".equals(tag)) {
            return new SelectionDetailsMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_selection_details is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUSELECTIONDETAILSHEADER: {
          if ("layout/menu_selection_details_header_0".equals(tag)) {
            return new BottomSelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_selection_details_header is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUSHARELINK: {
          if ("layout/menu_share_link_0".equals(tag)) {
            return new MenuShareLinkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_share_link is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUSHARELINKAPPLIST: {
          if ("layout/menu_share_link_app_list_0".equals(tag)) {
            return new MenuShareLinkAppListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_share_link_app_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUSHARELINKAPPLISTHEADER: {
          if ("layout/menu_share_link_app_list_header_0".equals(tag)) {
            return new FileItemDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_share_link_app_list_header is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUSHARELINKHEADER: {
          if ("layout/menu_share_link_header_0".equals(tag)) {
            return new MenuShareLinkHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_share_link_header is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUSHAREPERMISSION: {
          if ("layout/menu_share_permission_0".equals(tag)) {
            return new SharePermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_share_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUSHAREPERMISSIONHEADER: {
          if ("layout/menu_share_permission_header_0".equals(tag)) {
            return new HeaderTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_share_permission_header is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUSORT: {
          if ("layout/menu_sort_0".equals(tag)) {
            return new SortMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_sort is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUSORTHEADER: {
          if ("layout/menu_sort_header_0".equals(tag)) {
            return new TextViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_sort_header is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUTRASHDETAILS: {
          if ("layout/menu_trash_details_0".equals(tag)) {
            return new BottomTrashDetailsMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_trash_details is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUUSERLIST: {
          if ("layout/menu_user_list_0".equals(tag)) {
            return new UserListMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_user_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUUSERLISTSELECTION: {
          if ("layout/menu_user_list_selection_0".equals(tag)) {
            return new UserListSelectionMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_user_list_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_SCANCHANGEORDERGRIDITEM: {
          if ("layout/scan_change_order_grid_item_0".equals(tag)) {
            return new ItemPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scan_change_order_grid_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TESTITEM: {
          if ("layout/test_item_0".equals(tag)) {
            // The test_item layout is handled exactly like the others: its tag must equal
            // layout/test_item_0, or the case throws.
            return new RelativeItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for test_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARADDUSER: {
          if ("layout/toolbar_add_user_0".equals(tag)) {
            return new FrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_add_user is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARNONE: {
          if ("layout/toolbar_none_0".equals(tag)) {
            return new FrameOnlyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_none is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARSHAREDFORMEFILESSELECTION: {
          if ("layout/toolbar_shared_for_me_files_selection_0".equals(tag)) {
            return new ImageActionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_shared_for_me_files_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWACCOUNTWIDGET: {
          if ("layout/view_account_widget_0".equals(tag)) {
            return new ViewAccountWidgetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_account_widget is invalid. Received: " + tag);
        }
        // Last case, local number 97, which is the highest value in INTERNAL_LAYOUT_ID_LOOKUP. A
        // layout added after it needs a new constant and a case here while its number stays at 100
        // or below.
        case  LAYOUT_VIEWCHIPEDITTEXT: {
          if ("layout/view_chip_edit_text_0".equals(tag)) {
            return new FlexEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_chip_edit_text is invalid. Received: " + tag);
        }
    }
    // Returned only for numbers outside 51 to 97, which getDataBinder does not pass to this
    // method.
    return null;
  }

  /**
   * Answers which layout resource a root view's tag string belongs to, the reverse of the tag
   * check made in the switch methods.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag, so callers cannot tell the two
    // cases apart. Returning here also means a null tag never triggers loading of
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // Looks the tag up in InnerLayoutIdLookup, whose keys are the same strings the switch cases
    // compare. For example, layout/menu_sort_0 returns ResourceIdsH.menu_sort. A tag without the
    // _0 suffix, or with different letter case, finds nothing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the Integer that was found, or returns 0 when the map has no entry. Checking for
    // null first avoids the NullPointerException that unboxing null would raise.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the property name for a numeric bindable-property id, reading only InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 17 map to names. Any other id, including a negative one, gives null from
    // SparseArray.get, and that null is returned unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one declares as dependencies.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance of the base-adapters mapper from the androidx data-binding library is created
    // on every call rather than cached. The list returned is new each time, so changes a caller
    // makes to it do not affect later calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Index from numeric bindable-property ids to their names, read only by convertBrIdToString. As
   * a static nested class, it is loaded and its table filled the first time sKeys is used, not
   * when DataBinderMapperImpl itself initialises.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 18 equals the 18 entries put below, ids 0 through 17 with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      // Id 0 is named _all, and the other names follow in alphabetical order, so their numbers
      // follow that order too. For example, item is 11 because ten names after _all sort before
      // it, from a4Enabled to favouriteClickCallback.
      sKeys.put(0, "_all");
      sKeys.put(1, "a4Enabled");
      sKeys.put(2, "activity");
      sKeys.put(3, "adapterModel");
      sKeys.put(4, "addToOfflineActive");
      sKeys.put(5, "applyToAll");
      sKeys.put(6, "browseable");
      sKeys.put(7, "cancelable");
      sKeys.put(8, "content");
      sKeys.put(9, "deleteActive");
      sKeys.put(10, "favouriteClickCallback");
      sKeys.put(11, "item");
      sKeys.put(12, "msg");
      sKeys.put(13, "progress");
      sKeys.put(14, "readiness");
      sKeys.put(15, "title");
      sKeys.put(16, "upProgress");
      sKeys.put(17, "view");
    }
  }

  /**
   * Maps each tag string to its layout resource id and is used only by getLayoutId. Like
   * InnerBrLookup, it is loaded lazily, on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 97 matches the 97 tag strings put below. A HashMap grows with its load
     * factor, so this number is a sizing hint and not a limit on entries.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(97);

    static {
      // Each tag string here must be identical to the one its switch case compares, and each value
      // must be the same ResourceIdsH field that INTERNAL_LAYOUT_ID_LOOKUP uses as a key. Then
      // passing the result of getLayoutId for a valid tag back into getDataBinder reaches the case
      // that accepts that same tag.
      sKeys.put("layout/bottom_menu_list_body_0", ResourceIdsH.bottom_menu_list_body);
      sKeys.put("layout/bottom_menu_list_header_0", ResourceIdsH.bottom_menu_list_header);
      sKeys.put("layout/bottom_menu_test_0", ResourceIdsH.bottom_menu_test);
      sKeys.put("layout/dialog_account_settings_add_email_0", ResourceIdsH.dialog_account_settings_add_email);
      sKeys.put("layout/dialog_account_settings_change_language_0", ResourceIdsH.dialog_account_settings_change_language);
      sKeys.put("layout/dialog_account_settings_edit_email_0", ResourceIdsH.dialog_account_settings_edit_email);
      sKeys.put("layout/dialog_add_account_0", ResourceIdsH.dialog_add_account);
      sKeys.put("layout/dialog_clean_cache_0", ResourceIdsH.dialog_clean_cache);
      sKeys.put("layout/dialog_confirm_pernament_delete_0", ResourceIdsH.dialog_confirm_pernament_delete);
      sKeys.put("layout/dialog_delete_account_0", ResourceIdsH.dialog_delete_account);
      sKeys.put("layout/dialog_edit_account_0", ResourceIdsH.dialog_edit_account);
      sKeys.put("layout/dialog_edit_category_0", ResourceIdsH.dialog_edit_category);
      sKeys.put("layout/dialog_general_confirm_0", ResourceIdsH.dialog_general_confirm);
      sKeys.put("layout/dialog_ordinary_0", ResourceIdsH.dialog_ordinary);
      sKeys.put("layout/dialog_ordinary_input_text_0", ResourceIdsH.dialog_ordinary_input_text);
      sKeys.put("layout/dialog_rate_app_0", ResourceIdsH.dialog_rate_app);
      sKeys.put("layout/dialog_retention_remove_0", ResourceIdsH.dialog_retention_remove);
      sKeys.put("layout/dialog_scanner_exit_0", ResourceIdsH.dialog_scanner_exit);
      sKeys.put("layout/dialog_set_name_0", ResourceIdsH.dialog_set_name);
      sKeys.put("layout/disc_fragment_toolbar_0", ResourceIdsH.disc_fragment_toolbar);
      sKeys.put("layout/file_menu_generic_header2_0", ResourceIdsH.file_menu_generic_header2);
      sKeys.put("layout/fragment_document_scanner_0", ResourceIdsH.fragment_document_scanner);
      sKeys.put("layout/fragment_file_activity_0", ResourceIdsH.fragment_file_activity);
      sKeys.put("layout/fragment_files_0", ResourceIdsH.fragment_files);
      sKeys.put("layout/fragment_files_shared_0", ResourceIdsH.fragment_files_shared);
      sKeys.put("layout/fragment_files_test_0", ResourceIdsH.fragment_files_test);
      sKeys.put("layout/fragment_main_0", ResourceIdsH.fragment_main);
      sKeys.put("layout/fragment_share_file_users_0", ResourceIdsH.fragment_share_file_users);
      sKeys.put("layout/fragment_shared_files_for_me_0", ResourceIdsH.fragment_shared_files_for_me);
      sKeys.put("layout/generic_menu_header_0", ResourceIdsH.generic_menu_header);
      sKeys.put("layout/item_account_switch_item_0", ResourceIdsH.item_account_switch_item);
      sKeys.put("layout/item_app_0", ResourceIdsH.item_app);
      sKeys.put("layout/item_file_comment_0", ResourceIdsH.item_file_comment);
      sKeys.put("layout/item_file_grid_0", ResourceIdsH.item_file_grid);
      sKeys.put("layout/item_file_grid_upload_0", ResourceIdsH.item_file_grid_upload);
      sKeys.put("layout/item_file_list_upload_0", ResourceIdsH.item_file_list_upload);
      sKeys.put("layout/item_file_operation_0", ResourceIdsH.item_file_operation);
      sKeys.put("layout/item_file_rect_offline_0", ResourceIdsH.item_file_rect_offline);
      sKeys.put("layout/item_file_shared_by_me_grid_0", ResourceIdsH.item_file_shared_by_me_grid);
      sKeys.put("layout/item_file_shared_by_me_list_0", ResourceIdsH.item_file_shared_by_me_list);
      sKeys.put("layout/item_file_shared_for_me_grid_0", ResourceIdsH.item_file_shared_for_me_grid);
      sKeys.put("layout/item_file_shared_for_me_list_0", ResourceIdsH.item_file_shared_for_me_list);
      sKeys.put("layout/item_file_time_header_0", ResourceIdsH.item_file_time_header);
      sKeys.put("layout/item_file_trash_0", ResourceIdsH.item_file_trash);
      sKeys.put("layout/item_group_users_and_groups_0", ResourceIdsH.item_group_users_and_groups);
      sKeys.put("layout/item_offline_file_grid_0", ResourceIdsH.item_offline_file_grid);
      sKeys.put("layout/item_offline_file_list_0", ResourceIdsH.item_offline_file_list);
      sKeys.put("layout/item_partner_client_0", ResourceIdsH.item_partner_client);
      sKeys.put("layout/item_person_email_0", ResourceIdsH.item_person_email);
      sKeys.put("layout/item_person_file_users_0", ResourceIdsH.item_person_file_users);
      sKeys.put("layout/item_person_group_member_0", ResourceIdsH.item_person_group_member);
      sKeys.put("layout/item_person_users_and_groups_0", ResourceIdsH.item_person_users_and_groups);
      sKeys.put("layout/item_person_users_and_groups_group_selection_0", ResourceIdsH.item_person_users_and_groups_group_selection);
      sKeys.put("layout/item_person_users_and_groups_simplified_0", ResourceIdsH.item_person_users_and_groups_simplified);
      sKeys.put("layout/item_save_scan_file_0", ResourceIdsH.item_save_scan_file);
      sKeys.put("layout/menu_add_file_0", ResourceIdsH.menu_add_file);
      sKeys.put("layout/menu_admin_backup_task_0", ResourceIdsH.menu_admin_backup_task);
      sKeys.put("layout/menu_admin_device_0", ResourceIdsH.menu_admin_device);
      sKeys.put("layout/menu_backup_file_details_0", ResourceIdsH.menu_backup_file_details);
      sKeys.put("layout/menu_bottom_expandable_0", ResourceIdsH.menu_bottom_expandable);
      sKeys.put("layout/menu_center_text_header_0", ResourceIdsH.menu_center_text_header);
      sKeys.put("layout/menu_comment_sort_0", ResourceIdsH.menu_comment_sort);
      sKeys.put("layout/menu_favorite_file_details_0", ResourceIdsH.menu_favorite_file_details);
      sKeys.put("layout/menu_favorite_file_details_header_0", ResourceIdsH.menu_favorite_file_details_header);
      sKeys.put("layout/menu_file_details_0", ResourceIdsH.menu_file_details);
      sKeys.put("layout/menu_file_preview_details_0", ResourceIdsH.menu_file_preview_details);
      sKeys.put("layout/menu_file_version_0", ResourceIdsH.menu_file_version);
      sKeys.put("layout/menu_files_shared_by_me_details_0", ResourceIdsH.menu_files_shared_by_me_details);
      sKeys.put("layout/menu_files_shared_by_me_details_header_0", ResourceIdsH.menu_files_shared_by_me_details_header);
      sKeys.put("layout/menu_files_shared_for_me_details_0", ResourceIdsH.menu_files_shared_for_me_details);
      sKeys.put("layout/menu_files_shared_for_me_details_header_0", ResourceIdsH.menu_files_shared_for_me_details_header);
      sKeys.put("layout/menu_generic_header_0", ResourceIdsH.menu_generic_header);
      sKeys.put("layout/menu_group_list_0", ResourceIdsH.menu_group_list);
      sKeys.put("layout/menu_offline_file_details_0", ResourceIdsH.menu_offline_file_details);
      sKeys.put("layout/menu_periodically_sync_0", ResourceIdsH.menu_periodically_sync);
      sKeys.put("layout/menu_retention_template_filter_0", ResourceIdsH.menu_retention_template_filter);
      sKeys.put("layout/menu_retention_template_filter_header_0", ResourceIdsH.menu_retention_template_filter_header);
      sKeys.put("layout/menu_selection_details_0", ResourceIdsH.menu_selection_details);
      sKeys.put("layout/menu_selection_details_header_0", ResourceIdsH.menu_selection_details_header);
      sKeys.put("layout/menu_share_link_0", ResourceIdsH.menu_share_link);
      sKeys.put("layout/menu_share_link_app_list_0", ResourceIdsH.menu_share_link_app_list);
      sKeys.put("layout/menu_share_link_app_list_header_0", ResourceIdsH.menu_share_link_app_list_header);
      sKeys.put("layout/menu_share_link_header_0", ResourceIdsH.menu_share_link_header);
      sKeys.put("layout/menu_share_permission_0", ResourceIdsH.menu_share_permission);
      sKeys.put("layout/menu_share_permission_header_0", ResourceIdsH.menu_share_permission_header);
      sKeys.put("layout/menu_sort_0", ResourceIdsH.menu_sort);
      sKeys.put("layout/menu_sort_header_0", ResourceIdsH.menu_sort_header);
      sKeys.put("layout/menu_trash_details_0", ResourceIdsH.menu_trash_details);
      sKeys.put("layout/menu_user_list_0", ResourceIdsH.menu_user_list);
      sKeys.put("layout/menu_user_list_selection_0", ResourceIdsH.menu_user_list_selection);
      sKeys.put("layout/scan_change_order_grid_item_0", ResourceIdsH.scan_change_order_grid_item);
      sKeys.put("layout/test_item_0", ResourceIdsH.test_item);
      sKeys.put("layout/toolbar_add_user_0", ResourceIdsH.toolbar_add_user);
      sKeys.put("layout/toolbar_none_0", ResourceIdsH.toolbar_none);
      sKeys.put("layout/toolbar_shared_for_me_files_selection_0", ResourceIdsH.toolbar_shared_for_me_files_selection);
      sKeys.put("layout/view_account_widget_0", ResourceIdsH.view_account_widget);
      // Last entry, for view_chip_edit_text, whose local number 97 is the highest one built in
      // createBindingGroupTwo.
      sKeys.put("layout/view_chip_edit_text_0", ResourceIdsH.view_chip_edit_text);
    }
  }
}
