/*
 * Shows a list of account users in a RecyclerView: setUsers replaces the adapter's own list and
 * refreshes every row, onCreateViewHolder inflates a circle item for each row, and
 * onBindViewHolder passes the user at that position to the holder and asks the avatar displayer to
 * draw that user's avatar, keyed by the user hash, into the row's avatar view.
 */
package com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.add;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.avatar.AvatarDisplayer;
import app.binding.CircleItemBinding;

import com.talronor.apiclient2.models.model.admin.AccountUser;

import java.util.ArrayList;
import java.util.List;

import users.UserAccountViewHolder;

public class AccountUserAdapter extends RecyclerView.Adapter<UserAccountViewHolder> {

    /**
     * Rows the adapter owns; setUsers copies the caller's entries into it, so later changes to the
     * caller's list don't show until the next setUsers call.
     */
    private final List<AccountUser> users = new ArrayList<>();
    private AvatarDisplayer avatarLoader;

    public AccountUserAdapter(AvatarDisplayer avatarLoader) {
        this.avatarLoader = avatarLoader;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(@NonNull UserAccountViewHolder holder, int position) {
        bindUser(holder, position);
    }

    public void bindUser(UserAccountViewHolder holder, int position) {
        AccountUser user = users.get(position);
        holder.bind(user);
        avatarLoader.display(user.getUserHash(), holder.getBinding().avatar);
    }

    @NonNull
    @Override
    public UserAccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CircleItemBinding view = CircleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new UserAccountViewHolder(view);
    }

    public void setUsers(List<AccountUser> users) {
        this.users.clear();
        this.users.addAll(users);
        notifyDataSetChanged();
    }
}
