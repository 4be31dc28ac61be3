/*
 * Static helper that takes a MessageDialogCallback and does nothing with it.
 */
package app.ui.dialogs;

public abstract class MessageDialogCallbacks {

    static public void ignoreCallback(MessageDialog.MessageDialogCallback callback) {

    }

}
