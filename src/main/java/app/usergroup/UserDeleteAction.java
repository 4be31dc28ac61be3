/*
 * Runs the delete of one user from a group once the user confirms the dialog. An adapter builds
 * one instance for each delete-icon tap, holding the adapter, the dialog and the user that the tap
 * refers to.
 */
package app.usergroup;

import app.ui.dialogs.ConfirmDialog;
import app.ui.dialogs.ConfirmDialogListeners;

import com.talronor.apiclient2.models.model.admin.UserGroupUser;

public final class UserDeleteAction implements ConfirmDialog.ConfirmDialogListener {
    public final UserGroupAdapter adapter;
    public final ConfirmDialog dialog;
    public final UserGroupUser user;

    public UserDeleteAction(UserGroupAdapter userGroupAdapter, ConfirmDialog confirmDialog, UserGroupUser userGroupUser) {
        this.adapter = userGroupAdapter;
        this.dialog = confirmDialog;
        this.user = userGroupUser;
    }

    @Override // app.ui.dialogs.ConfirmDialog.ConfirmDialogListener
    public final void onConfirm() {
        // Delegates to the adapter, which dismisses this dialog, starts the delete task and
        // removes the row only if the task succeeds.
        UserGroupAdapter.deleteUser(this.adapter, this.dialog, this.user);
    }

    @Override
    public void onCancel() {
        // Cancelling removes nobody.
        ConfirmDialogListeners.ignoreListener(this);
    }
}
