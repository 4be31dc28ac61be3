/*
 * Carries a confirm and cancel handler for a backup permission dialog. The constructor freezes
 * nine values into public final fields, and onConfirm later forwards them all in one static call
 * on BackupFragment. Cancelling leaves the fragment untouched.
 */
package backup;

import androidx.appcompat.app.AlertDialog;

import com.talronor.ibard.fragments_v6.backup.BackupFragment;

import app.storage.ObjectType;

import app.ui.dialogs.MessageDialog;
import app.ui.dialogs.MessageDialogCallbacks;

import app.utils.LinkCopyListener;

/**
 * Keeps the values the dialog was built with and hands them to BackupFragment.confirmPermissionRequest on
 * confirm.
 */
public final class BackupConfirmCallback implements MessageDialog.MessageDialogCallback {
    public final BackupFragment fragment;
    public final AlertDialog dialog;
    public final int requestCode;
    public final ObjectType choice;
    public final String[] names;
    public final String title;
    public final int count;
    public final LinkCopyListener first;
    public final LinkCopyListener second;

    /**
     * Each parameter goes straight into the matching field in the same order; the names array is
     * stored by reference, so the field and the caller share one array.
     */
    public BackupConfirmCallback(BackupFragment backupFragment, AlertDialog alertDialog, int i, ObjectType objectType, String[] strArr, String str, int i2, LinkCopyListener linkCopyListener, LinkCopyListener linkCopyListener2) {
        this.fragment = backupFragment;
        this.dialog = alertDialog;
        this.requestCode = i;
        this.choice = objectType;
        this.names = strArr;
        this.title = str;
        this.count = i2;
        this.first = linkCopyListener;
        this.second = linkCopyListener2;
    }

    @Override
    public final void onConfirm() {
        // This argument order must match the parameters of confirmPermissionRequest.
        BackupFragment.confirmPermissionRequest(this.fragment, this.dialog, this.requestCode, this.choice, this.names, this.title, this.count, this.first, this.second);
    }

    /**
     * Cancelling makes no call to the fragment; the callback is only passed to
     * MessageDialogCallbacks.ignoreCallback.
     */
    @Override
    public void onCancel() {
        MessageDialogCallbacks.ignoreCallback(this);
    }

}
