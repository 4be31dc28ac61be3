package resources;

import com.talronor.ibard.R;

/**
 * Layout ids, as aapt gives them in R.layout.
 */
public abstract class LayoutIds {
    public static final int bottomSelectionMenu = R.layout.menu_selection_details;
    public static final int cardItem = R.layout.item_partner_client;
    public static final int checkableCard = R.layout.item_person_users_and_groups;
    public static final int circleCard = R.layout.item_file_shared_for_me_grid;
    public static final int circleItem = R.layout.item_person_users_and_groups_simplified;
    public static final int contactListItem = R.layout.item_file_shared_by_me_list;
    public static final int documentActivity = R.layout.document_activity;
    public static final int emptyLayout = R.layout.toolbar_none;
    public static final int fileDetailPreviewMenu = R.layout.menu_file_preview_details;
    public static final int fileDetailsMenu = R.layout.menu_file_details;
    public static final int fileVersionMenu = R.layout.menu_file_version;
    public static final int global_view_blocker = R.layout.global_view_blocker;
    public static final int iconItem = R.layout.toolbar_add_user;
    public static final int imageCheckItem = R.layout.item_person_users_and_groups_group_selection;
    public static final int labeledInput = R.layout.dialog_set_name;
    public static final int noNetwork = R.layout.no_network;
    public static final int recyclerList = R.layout.menu_share_link_app_list;
    public static final int saveScanDialog = R.layout.save_scan_dialog;
    public static final int scanToast = R.layout.scan_toast;
    public static final int scannedPage = R.layout.scanned_page;
    public static final int scannerPhotoView = R.layout.scanner_photo_view;
    public static final int selectionMenu = R.layout.menu_selection_details_header;
    public static final int shareUserItem = R.layout.share_user_item;
    public static final int textGroup = R.layout.dialog_scanner_exit;
    public static final int textItem = R.layout.generic_menu_header;
    public static final int textTriple = R.layout.dialog_retention_remove;
}
