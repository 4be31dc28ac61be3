/*
 * Builds the standard text-entry dialog with its title, message and cancel text from string
 * resources, both buttons enabled, and input capped at 256 characters.
 */
package app.ui.dialogs;

import android.content.Context;

import app.resources.Strings;

public abstract class InputDialogFactory {

    public static TextEntryDialog createInputDialog(Context context, TextEntryDialog.TextEntryListener listener) {
        // No positive text is set, so the submit button keeps the layout's own label.
        return new TextEntryDialog.TextEntryBuilder(context)
                .setTitle(context.getString(Strings.inputDialogTitle))
                .setMessage(context.getString(Strings.inputDialogMessage))
                .setNegativeText(context.getString(Strings.inputDialogCancel))
                .setPositiveEnabled(true)
                .setNegativeEnabled(true)
                .setCallback(listener)
                .setMaxLength(256)
                .build();
    }

}
