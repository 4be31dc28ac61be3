package app.resources;

/**
 * Binding variable ids: the numbers of the app's BR table (com.talronor.ibard.DataBinderMapperImpl,
 * BrNameMap), which the bindings also write as literals; names the table lacks follow it.
 */
public abstract class BindingVariables {
    public static final int ENABLED = 1;
    public static final int VISIBLE = 9;
    public static final int activity = 5;
    public static final int adapter = 44;
    public static final int all = 0;
    public static final int bottomMenu = 45;
    public static final int browser = 46;
    public static final int callbacks = 47;
    public static final int checked = 0; // a LiveData change: MenuShareLinkBinding, ImageActionsBinding
    public static final int comment = 49;
    public static final int description = 50;
    public static final int expandableMenu = 51;
    public static final int expanded = 52;
    public static final int file = 53;
    public static final int fileModel = 54;
    public static final int fileUserInfo = 55;
    public static final int firstText = 56;
    public static final int item = 25;
    public static final int itemModel = 57;
    public static final int label = 58;
    public static final int liveData = 0; // BR._all: the field id a LiveData change reports
    public static final int loading = 60;
    public static final int menu = 61;
    public static final int message = 62;
    public static final int progress = 31;
    public static final int progressState = 63;
    public static final int secondText = 64;
    public static final int selectable = 65;
    public static final int target = 66;
    public static final int text = 35;
    public static final int title = 36;
    public static final int userModel = 67;
    public static final int userName = 68;
    public static final int viewModel = 42;
    public static final int deviceActionMenu = 69;
    public static final int offlineFile = 70;
    public static final int shareMenu = 71;
}
