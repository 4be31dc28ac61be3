/*
 * Confirm-dialog listener for deleting one user. Confirming passes the fragment, dialog and user
 * captured at construction to the static UsersFragment.deleteUser. Cancelling hands this listener
 * to ConfirmDialogListeners.ignoreListener.
 */
package users;

import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users.UsersFragment;

import app.ui.dialogs.ConfirmDialog;
import app.ui.dialogs.ConfirmDialogListeners;

public final class UserActionCallback implements ConfirmDialog.ConfirmDialogListener {
    public final UsersFragment fragment;
    public final ConfirmDialog dialog;
    public final AccountUser user;

    public UserActionCallback(UsersFragment fragment, ConfirmDialog dialog, AccountUser user) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.user = user;
    }

    @Override
    public final void onConfirm() {
        UsersFragment.deleteUser(this.fragment, this.dialog, this.user);
    }

    @Override
    public void onCancel() {
        ConfirmDialogListeners.ignoreListener(this);
    }
}
