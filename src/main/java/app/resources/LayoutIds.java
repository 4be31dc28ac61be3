package app.resources;

import com.talronor.ibard.R;

/**
 * Layout ids, as aapt gives them in R.layout.
 */
public abstract class LayoutIds {
    public static final int accountWidget = R.layout.view_account_widget;
    public static final int addFileMenu = R.layout.menu_add_file;
    public static final int adminPanelJobList = R.layout.menu_admin_backup_task;
    public static final int bottomSharesForMeDetails = R.layout.menu_files_shared_for_me_details;
    public static final int cardHeader = R.layout.item_file_shared_for_me_list;
    public static final int cardItem = R.layout.item_group_users_and_groups;
    public static final int cardText = R.layout.card_text;
    public static final int commentSortMenuLayout = R.layout.menu_comment_sort;
    public static final int defaultToolbar = R.layout.disc_fragment_toolbar;
    public static final int documentScan = R.layout.fragment_document_scanner;
    public static final int downloadItem = R.layout.item_file_list_upload;
    public static final int expandableMenu = R.layout.file_menu_generic_header2;
    public static final int expandableMenuLayout = R.layout.bottom_menu_test;
    public static final int favouriteFileDetailsMenu = R.layout.menu_favorite_file_details;
    public static final int fileItemLayout = R.layout.item_file_operation;
    public static final int fileListItem = R.layout.item_file_rect_offline;
    public static final int fileLocal = R.layout.menu_share_link_header;
    public static final int fileLocalItem = R.layout.item_file_trash;
    public static final int fileUserInfo = R.layout.item_person_file_users;
    public static final int garmeTraBottomMenu = R.layout.menu_offline_file_details;
    public static final int gridScreenLayout = R.layout.grid_screen_layout;
    public static final int header = R.layout.dialog_clean_cache;
    public static final int iconMenu = R.layout.toolbar_shared_for_me_files_selection;
    public static final int imageItem = R.layout.image_item;
    public static final int infoRow = R.layout.dialog_delete_account;
    public static final int inputDialog = R.layout.dialog_ordinary_input_text;
    public static final int labelText = R.layout.menu_sort_header;
    public static final int listBottomMenu = R.layout.bottom_menu_list_body;
    public static final int listItem = R.layout.item_app;
    public static final int menuItem = R.layout.item_account_switch_item;
    public static final int offlineSyncMenuLayout = R.layout.menu_periodically_sync;
    public static final int progressButton = R.layout.progress_button;
    public static final int retentionTemplateFilterMenu = R.layout.menu_retention_template_filter;
    public static final int shareLinkMenu = R.layout.menu_share_link;
    public static final int sharesByMeDetailsMenu = R.layout.menu_files_shared_by_me_details;
    public static final int singleText = R.layout.menu_center_text_header;
    public static final int textViewLayout = R.layout.bottom_menu_list_header;
    public static final int trashDetailsMenuLayout = R.layout.menu_trash_details;
    public static final int twoTextLayout = R.layout.dialog_ordinary;
    public static final int userItemLayout = R.layout.item_person_email;
    public static final int userListActionMenu = R.layout.menu_user_list;
    public static final int commentItem = R.layout.item_file_comment;
}
