package app.resources;

import com.talronor.ibard.R;

/**
 * Layout ids, as aapt gives them in R.layout.
 */
public abstract class Layouts {
    public static final int actionDialog = R.layout.action_dialog;
    public static final int fileSizeDialog = R.layout.file_size_dialog;
}
