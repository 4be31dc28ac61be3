package resources;

import com.talronor.ibard.R;

/**
 * String ids, as aapt gives them in R.string.
 */
public abstract class StringIds {
    public static final int alertTitle = R.string.alertTitle;
    public static final int cancelLabel = R.string.cancelLabel;
    public static final int confirmMessage = R.string.confirmMessage;
    public static final int errorMessage = R.string.errorMessage;
    public static final int exitMessage = R.string.exitMessage;
    public static final int exitTitle = R.string.exitTitle;
    public static final int finishMessage = R.string.finishMessage;
    public static final int finishTitle = R.string.finishTitle;
    public static final int okLabel = R.string.okLabel;
    public static final int permissionMessage = R.string.permissionMessage;
    public static final int permissionOkLabel = R.string.permissionOkLabel;
    public static final int saveDialogTitle = R.string.saveDialogTitle;
    public static final int saveLabel = R.string.saveLabel;
    public static final int setUpLaterLabel = R.string.setUpLaterLabel;
    public static final int yesLabel = R.string.yesLabel;
    public static final int yesNoMessage = R.string.yesNoMessage;
    public static final int yesNoTitle = R.string.yesNoTitle;
}
