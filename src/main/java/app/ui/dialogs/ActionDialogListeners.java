/*
 * Static helper that takes a YesNoListener and does nothing with it.
 */
package app.ui.dialogs;

public abstract class ActionDialogListeners {

    static public void ignoreListener(YesNoDialog.YesNoListener listener) {

    }

}
