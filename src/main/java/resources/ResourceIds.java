/*
 * Constant holder that copies Android resource ids from the generated R class into static final
 * fields. Most are view or navigation ids, one is a layout id, and resId holds a fixed integer
 * instead. The class is abstract and has only static members, so the values are read as
 * ResourceIds.name. The fields are kept in ASCII name order, which puts the two underscore names
 * after actionVideo, since an underscore sorts after uppercase letters.
 */
package resources;

import com.talronor.ibard.R;

public abstract class ResourceIds {
    /**
     * The only field not taken from R. The static block assigns it an integer literal, so its
     * value stays the same whatever ids aapt assigns when resources are regenerated.
     */
    public static final int resId;

    static {
        int i;
        i = 2131493263;
        resId = i;
    }

    // Names the code uses, as aapt gives them.
    public static final int actionAddToOffline = R.id.actionAddToOffline;
    /**
     * Each field below copies the R constant of the same name. If that id is renamed or removed in
     * the resources, this class stops compiling, and the error points at the entry to update.
     */
    public static final int actionAdminDevicesDetailsFragmentToAdminDevicesLoginHistoryFragment = R.id.actionAdminDevicesDetailsFragmentToAdminDevicesLoginHistoryFragment;
    public static final int actionBackupNow = R.id.actionBackupNow;
    public static final int actionButton = R.id.actionButton;
    public static final int actionCategory = R.id.actionCategory;
    public static final int actionChangeName = R.id.actionChangeName;
    public static final int actionCopy = R.id.actionCopy;
    public static final int actionDeactivate = R.id.actionDeactivate;
    public static final int actionDelete = R.id.actionDelete;
    public static final int actionDetails = R.id.actionDetails;
    /**
     * Differs from the entry above only by the missing Admin prefix; both names must exist in R
     * for this to compile.
     */
    public static final int actionDevicesDetailsFragmentToAdminDevicesLoginHistoryFragment = R.id.actionDevicesDetailsFragmentToAdminDevicesLoginHistoryFragment;
    public static final int actionExport = R.id.actionExport;
    public static final int actionFile = R.id.actionFile;
    public static final int actionFileDetailsFragmentToEditCommentFragment = R.id.actionFileDetailsFragmentToEditCommentFragment;
    public static final int actionFolder = R.id.actionFolder;
    public static final int actionHistory = R.id.actionHistory;
    public static final int actionImage = R.id.actionImage;
    public static final int actionMove = R.id.actionMove;
    public static final int actionOpenWith = R.id.actionOpenWith;
    public static final int actionRestore = R.id.actionRestore;
    public static final int actionRestorePoints = R.id.actionRestorePoints;
    public static final int actionScan = R.id.actionScan;
    public static final int actionSearchToBackupJobDetails = R.id.actionSearchToBackupJobDetails;
    public static final int actionSearchToDeviceDetails = R.id.actionSearchToDeviceDetails;
    public static final int actionSearchToMainFragment = R.id.actionSearchToMainFragment;
    public static final int actionSearchWithoutArguments = R.id.actionSearchWithoutArguments;
    public static final int actionShareInService = R.id.actionShareInService;
    public static final int actionShareLink = R.id.actionShareLink;
    public static final int actionTags = R.id.actionTags;
    public static final int actionToLoginHistory = R.id.actionToLoginHistory;
    public static final int actionVideo = R.id.actionVideo;
    /**
     * These two keep the underscore-style names found in R, unlike the camel-case fields around
     * them.
     */
    public static final int action_ShareFileUsersFragment_to_FileUserDetailsFragment = R.id.action_ShareFileUsersFragment_to_FileUserDetailsFragment;
    public static final int action_shareFileUsersFragment_to_shareInServiceFragment = R.id.action_shareFileUsersFragment_to_shareInServiceFragment;
    public static final int backgroundView = R.id.backgroundView;
    public static final int barrier = R.id.barrier;
    /**
     * The only entry taken from R.layout rather than R.id, so it names a whole layout resource,
     * not a view inside one.
     */
    public static final int baseActivityLayout = R.layout.activity_base;
    public static final int card = R.id.card;
    public static final int changeNameOption = R.id.changeNameOption;
    public static final int checkBox = R.id.checkBox;
    public static final int chipGroup = R.id.chipGroup;
    public static final int container = R.id.container;
    public static final int contentFrame = R.id.contentFrame;
    public static final int deleteOption = R.id.deleteOption;
    public static final int detailText = R.id.detailText;
    public static final int detailsOption = R.id.detailsOption;
    public static final int editOption = R.id.editOption;
    public static final int editPermissionOption = R.id.editPermissionOption;
    public static final int every15MinutesOption = R.id.every15MinutesOption;
    public static final int every1HourOption = R.id.every1HourOption;
    public static final int every24HoursOption = R.id.every24HoursOption;
    /**
     * The sort icons appear here in the order first, fourth, second, third because the fields
     * follow name order, not on-screen position.
     */
    public static final int firstSortIcon = R.id.firstSortIcon;
    public static final int fourthSortIcon = R.id.fourthSortIcon;
    public static final int imageView = R.id.imageView;
    public static final int labelBarrier = R.id.labelBarrier;
    public static final int menuContainer = R.id.menuContainer;
    public static final int menuFrame = R.id.menuFrame;
    public static final int nameText = R.id.nameText;
    public static final int openShareInServiceAction = R.id.openShareInServiceAction;
    public static final int pageDelete = R.id.pageDelete;
    public static final int pageFrame = R.id.pageFrame;
    public static final int pageNumber = R.id.pageNumber;
    public static final int pageThumbnail = R.id.pageThumbnail;
    public static final int primaryText = R.id.primaryText;
    public static final int progressBar = R.id.progressBar;
    public static final int secondSortIcon = R.id.secondSortIcon;
    public static final int secondaryText = R.id.secondaryText;
    public static final int separator = R.id.separator;
    public static final int shareInServiceOption = R.id.shareInServiceOption;
    public static final int shareLinkOption = R.id.shareLinkOption;
    /**
     * Four distinct R.id entries, one for each pairing of date or name with ascending or
     * descending order.
     */
    public static final int sortDateAsc = R.id.sortDateAsc;
    public static final int sortDateDesc = R.id.sortDateDesc;
    public static final int sortNameAsc = R.id.sortNameAsc;
    public static final int sortNameDesc = R.id.sortNameDesc;
    public static final int subtitleText = R.id.subtitleText;
    public static final int thirdSortIcon = R.id.thirdSortIcon;
    public static final int viewPermissionOption = R.id.viewPermissionOption;
}
