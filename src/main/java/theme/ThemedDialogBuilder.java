package theme;

import android.content.Context;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/** The alert-dialog builder the app's dialogs use: Material dialogs in the activity's theme. */
public class ThemedDialogBuilder extends MaterialAlertDialogBuilder {

    public ThemedDialogBuilder(Context context) {
        super(context);
    }
}
