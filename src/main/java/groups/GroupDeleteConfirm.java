/*
 * Confirm-dialog listener that holds a fragment, its dialog and one user group. Confirming passes
 * all three to GroupsFragment.deleteGroup, and cancelling passes only this listener to
 * ConfirmDialogListeners.ignoreListener.
 */
package groups;

import com.talronor.apiclient2.models.model.admin.UserGroup;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.GroupsFragment;

import app.ui.dialogs.ConfirmDialog;
import app.ui.dialogs.ConfirmDialogListeners;

public final class GroupDeleteConfirm implements ConfirmDialog.ConfirmDialogListener {

    public final GroupsFragment fragment;
    public final ConfirmDialog dialog;
    public final UserGroup group;

    /**
     * All three references are stored as given, with no null checks.
     */
    public GroupDeleteConfirm(GroupsFragment fragment, ConfirmDialog dialog, UserGroup group) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.group = group;
    }

    @Override
    public final void onConfirm() {
        GroupsFragment.deleteGroup(this.fragment, this.dialog, this.group);
    }

    @Override
    public void onCancel() {
        ConfirmDialogListeners.ignoreListener(this);
    }
}
