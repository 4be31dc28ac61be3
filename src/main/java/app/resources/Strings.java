package app.resources;

import com.talronor.ibard.R;

/**
 * String ids, as aapt gives them in R.string.
 */
public abstract class Strings {
    public static final int defaultButton = R.string.defaultButton;
    public static final int fileSizeMessage = R.string.fileSizeMessage;
    public static final int inputDialogCancel = R.string.inputDialogCancel;
    public static final int inputDialogMessage = R.string.inputDialogMessage;
    public static final int inputDialogTitle = R.string.inputDialogTitle;
}
