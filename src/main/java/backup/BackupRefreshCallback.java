/*
 * Lets a MessageDialog's confirm button open the app settings screen through
 * BackupFragment.openAppSettings, passing the fragment stored at construction. That fragment is
 * the only state the callback holds.
 */
package backup;

import com.talronor.ibard.fragments_v6.backup.BackupFragment;

import app.ui.dialogs.MessageDialog;
import app.ui.dialogs.MessageDialogCallbacks;

/**
 * Dialog callback. Confirming calls BackupFragment.openAppSettings, and cancelling goes to
 * MessageDialogCallbacks.ignoreCallback.
 */
public final class BackupRefreshCallback implements MessageDialog.MessageDialogCallback {
    public final BackupFragment fragment;

    public BackupRefreshCallback(BackupFragment backupFragment) {
        this.fragment = backupFragment;
    }

    @Override
    public final void onConfirm() {
        BackupFragment.openAppSettings(this.fragment);
    }

    @Override
    public void onCancel() {
        MessageDialogCallbacks.ignoreCallback(this);
    }

}
