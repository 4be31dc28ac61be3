/*
 * Confirm-dialog listener for deleting several users at once. Confirming passes the fragment,
 * dialog and raw HashMap of users captured at construction to the static
 * UsersFragment.deleteUsers. Cancelling hands this listener to
 * ConfirmDialogListeners.ignoreListener.
 */
package users;

import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users.UsersFragment;

import java.util.HashMap;

import app.ui.dialogs.ConfirmDialog;
import app.ui.dialogs.ConfirmDialogListeners;

public final class UsersBulkActionCallback implements ConfirmDialog.ConfirmDialogListener {
    public final UsersFragment fragment;
    public final ConfirmDialog dialog;
    public final HashMap users;

    public UsersBulkActionCallback(UsersFragment fragment, ConfirmDialog dialog, HashMap users) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.users = users;
    }

    @Override
    public final void onConfirm() {
        UsersFragment.deleteUsers(this.fragment, this.dialog, this.users);
    }

    @Override
    public void onCancel() {
        ConfirmDialogListeners.ignoreListener(this);
    }
}
