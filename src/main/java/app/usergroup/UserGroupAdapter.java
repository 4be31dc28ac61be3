/*
 * Shows a group's members in a list and, in edit mode, lets members other than the owner be
 * removed. Each row gets a delete icon. Tapping it opens a confirmation dialog whose
 * UserDeleteAction calls deleteUser. deleteUser runs a delete task, and on success
 * RemoveUserCallback removes the user from items and refreshes the list.
 */
package app.usergroup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.account.tasks.DeleteUserFromGroupTask;
import app.avatar.AvatarDisplayer;
import app.binding.ProfileItemBaseBinding;
import app.ui.dialogs.ConfirmDialog;

import com.talronor.apiclient2.models.model.admin.UserGroup;
import com.talronor.apiclient2.models.model.admin.UserGroupUser;
import com.talronor.ibard.R;
import com.talronor.v6.activities.AbstractMainActivity;

import java.util.ArrayList;
import java.util.List;

public class UserGroupAdapter extends BaseAdapter {
    private final AvatarDisplayer avatarLoader;
    private final Context context;
    private boolean editMode = false;
    /**
     * Package-visible so RemoveUserCallback can remove a deleted user from it directly. getItems
     * hands out this same list, not a copy.
     */
    final List<UserGroupUser> items = new ArrayList<>();
    private final UserGroup userGroup;

    public UserGroupAdapter(Context context, AvatarDisplayer avatarLoader, UserGroup group) {
        this.context = context;
        this.avatarLoader = avatarLoader;
        this.userGroup = group;
    }

    public static void deleteUser(UserGroupAdapter userGroupAdapter, ConfirmDialog confirmDialog, UserGroupUser userGroupUser) {
        confirmDialog.dismiss();
        // The task takes the group id from this adapter's group and the user id from the row's
        // user. It runs on the main activity's request queue, so the adapter's context must be an
        // AbstractMainActivity or the cast fails.
        DeleteUserFromGroupTask deleteUserFromGroupTask = new DeleteUserFromGroupTask(userGroupAdapter.userGroup.getGroupId(), userGroupUser.getUserId());
        deleteUserFromGroupTask.setCallback(new RemoveUserCallback(userGroupAdapter, userGroupUser));
        ((AbstractMainActivity) userGroupAdapter.context).getMainRequestQueue().execute(deleteUserFromGroupTask);
    }

    public List<UserGroupUser> getItems() {
        return this.items;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Copies the given users into the adapter's own list, so later changes to the caller's list do
     * not reach the adapter.
     */
    public void setItems(List<UserGroupUser> users) {
        this.items.clear();
        this.items.addAll(users);
        notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int record) {
        return this.items.get(record);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return 0;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new binding is inflated for every call, and convertView is never reused.
        ProfileItemBaseBinding binding = ProfileItemBaseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        UserGroupUser user = this.items.get(position);
        if (user.getName() != null) {
            binding.emailText.setText(user.getName());
        }
        binding.nameText.setText(user.getEmail());
        binding.container.setOnClickListener(view -> {
        });
        boolean isOwner = this.userGroup.getOwnerId() == user.getUserId();
        // Only the owner's row shows dateText.
        binding.dateText.setVisibility(isOwner ? View.VISIBLE : View.GONE);
        // The icon shows only in edit mode and never on the owner's row. For example, with
        // editMode true a member's row shows it, while the owner's row and every row outside edit
        // mode hide it.
        binding.statusIcon.setVisibility((!this.editMode || isOwner) ? View.GONE : View.VISIBLE);
        binding.statusIcon.setOnClickListener(view -> {
            ConfirmDialog confirmDialog = new ConfirmDialog(this.context, this.context.getResources().getString(R.string.delete_user_from_group_title), this.context.getResources().getString(R.string.delete_user_from_group_body));
            // Captures this row's user, so confirming deletes exactly the user whose icon was
            // tapped.
            confirmDialog.setListener(new UserDeleteAction(this, confirmDialog, user));
            confirmDialog.show();
        });
        this.avatarLoader.display(user.getUserHash(), binding.avatarImage);
        return binding.getRoot();
    }
}
