package app.resources;

import com.talronor.ibard.R;

/**
 * Drawable ids, as aapt gives them in R.drawable.
 */
public abstract class DrawableIds {
    public static final int avatarCounterBackground = R.drawable.avatarCounterBackground;
    public static final int avatarPlaceholder = R.drawable.avatarPlaceholder;
    public static final int chipInputBackground = R.drawable.chipInputBackground;
    public static final int chipInputFocusedBackground = R.drawable.chipInputFocusedBackground;
    public static final int defaultFileIcon = R.drawable.defaultFileIcon;
    public static final int favoriteOff = R.drawable.favoriteOff;
    public static final int favoriteOn = R.drawable.favoriteOn;
    public static final int file_archive = R.drawable.file_archive;
    public static final int file_audio = R.drawable.file_audio;
    public static final int file_backup = R.drawable.file_backup;
    public static final int file_c = R.drawable.file_c;
    public static final int file_code = R.drawable.file_code;
    public static final int file_cpp = R.drawable.file_cpp;
    public static final int file_cs = R.drawable.file_cs;
    public static final int file_database = R.drawable.file_database;
    public static final int file_disk_image = R.drawable.file_disk_image;
    public static final int file_document = R.drawable.file_document;
    public static final int file_executable = R.drawable.file_executable;
    public static final int file_generic = R.drawable.file_generic;
    public static final int file_help = R.drawable.file_help;
    public static final int file_image = R.drawable.file_image;
    public static final int file_log = R.drawable.file_log;
    public static final int file_onenote = R.drawable.file_onenote;
    public static final int file_pdf = R.drawable.file_pdf;
    public static final int file_php = R.drawable.file_php;
    public static final int file_presentation = R.drawable.file_presentation;
    public static final int file_registry = R.drawable.file_registry;
    public static final int file_spreadsheet = R.drawable.file_spreadsheet;
    public static final int file_system = R.drawable.file_system;
    public static final int file_temp = R.drawable.file_temp;
    public static final int file_vector = R.drawable.file_vector;
    public static final int file_video = R.drawable.file_video;
    public static final int file_web = R.drawable.file_web;
    public static final int flashOff = R.drawable.flashOff;
    public static final int flashOn = R.drawable.flashOn;
    public static final int gridModeIcon = R.drawable.gridModeIcon;
    public static final int ic_baseline_share_24 = R.drawable.ic_baseline_share_24;
    public static final int ic_favorite_add_48supp = R.drawable.ic_favorite_add_48supp;
    public static final int ic_favorite_blue = R.drawable.ic_favorite_blue;
    public static final int ic_favorite_cofirm_48supp = R.drawable.ic_favorite_cofirm_48supp;
    public static final int ic_file_archive = R.drawable.ic_file_archive;
    public static final int ic_file_audio = R.drawable.ic_file_audio;
    public static final int ic_file_bak = R.drawable.ic_file_bak;
    public static final int ic_file_code = R.drawable.ic_file_code;
    public static final int ic_file_default = R.drawable.ic_file_default;
    public static final int ic_file_doc = R.drawable.ic_file_doc;
    public static final int ic_file_exe = R.drawable.ic_file_exe;
    public static final int ic_file_folder = R.drawable.ic_file_folder;
    public static final int ic_file_image = R.drawable.ic_file_image;
    public static final int ic_file_markup = R.drawable.ic_file_markup;
    public static final int ic_file_one = R.drawable.ic_file_one;
    public static final int ic_file_pdf = R.drawable.ic_file_pdf;
    public static final int ic_file_ppt = R.drawable.ic_file_ppt;
    public static final int ic_file_svg = R.drawable.ic_file_svg;
    public static final int ic_file_system = R.drawable.ic_file_system;
    public static final int ic_file_unknown = R.drawable.ic_file_unknown;
    public static final int ic_file_video = R.drawable.ic_file_video;
    public static final int ic_file_xls = R.drawable.ic_file_xls;
    public static final int ic_mount_list = R.drawable.ic_mount_list;
    public static final int ic_placeholder = R.drawable.ic_placeholder;
    public static final int ic_share_list = R.drawable.ic_share_list;
    public static final int listModeIcon = R.drawable.listModeIcon;
    public static final int mountedFolder = R.drawable.mountedFolder;
    public static final int notification_icon = R.drawable.notification_icon;
    public static final int sharedFolder = R.drawable.sharedFolder;
    public static final int statusOffIcon = R.drawable.statusOffIcon;
    public static final int statusOnIcon = R.drawable.statusOnIcon;
}
