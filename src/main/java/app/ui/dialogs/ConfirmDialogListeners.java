/*
 * Static helper that takes a ConfirmDialogListener and does nothing with it.
 */
package app.ui.dialogs;

public abstract class ConfirmDialogListeners {

    static public void ignoreListener(ConfirmDialog.ConfirmDialogListener listener) {

    }

}
