/*
 * Shows a list of SharedFileUserInfo entries in a RecyclerView. onCreateViewHolder inflates a
 * FileUserInfoBinding row, and onBindViewHolder routes through bindItem to the holder, which sets
 * the data-bound user, loads the avatar by user hash and wires the row click. The adapter keeps
 * its own copy of the list from setUsers and one click listener that each holder reads at bind
 * time.
 */
package com.talronor.ibard.fragments_v6.disc.files.share.share_users;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talronor.apiclient2.models.model.shared.SharedFileUserInfo;

import app.avatar.AvatarDisplayer;
import app.binding.FileUserInfoBinding;

import java.util.ArrayList;
import java.util.List;

public class FileUsersAdapter extends RecyclerView.Adapter {

    private final AvatarDisplayer avatarLoader;
    /**
     * Null until the first setUsers call; getItemCount reports 0 in that state, so no bind runs
     * against a missing list.
     */
    private List<SharedFileUserInfo> users;
    private OnUserClickListener listener;


    public FileUsersAdapter(AvatarDisplayer avatarLoader) {
        this.avatarLoader = avatarLoader;
    }

    public static class FileUserViewHolder extends RecyclerView.ViewHolder{

        private final AvatarDisplayer avatarLoader;
        private FileUserInfoBinding binding;
        private FileUserViewHolder(FileUserInfoBinding binding, AvatarDisplayer avatarLoader) {
            super(binding.getRoot());
            this.binding = binding;
            this.avatarLoader = avatarLoader;
        }

        public void bind(SharedFileUserInfo user, OnUserClickListener listener){
            binding.setFileUserInfo(user);
            avatarLoader.display(user.getUserHash(), binding.avatarView);
            // The listener is captured at bind time and checked for null at click time, so rows
            // bound before setOnUserClickListener ignore clicks until they are bound again.
            binding.getRoot().setOnClickListener(v -> {
                if(listener!=null) listener.onUserClick(user);
            });
        }
    }

    public void bindItem(FileUserViewHolder holder, int position){
        holder.bind(users.get(position), listener);
    }

    @NonNull
    @Override
    public FileUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater =  LayoutInflater.from(parent.getContext());
        FileUserInfoBinding userInfoBinding = FileUserInfoBinding.inflate(inflater, parent, false);
        return new FileUserViewHolder(userInfoBinding, avatarLoader);
    }

    public void setUsers(List<SharedFileUserInfo> users){
        // Copies the list, so later changes to the caller's list don't reach the adapter until
        // setUsers is called again; a null argument makes the ArrayList constructor throw.
        this.users = new ArrayList<>(users);
        notifyDataSetChanged();
    }

    public void setOnUserClickListener(OnUserClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if(users!=null) return users.size();
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates FileUserViewHolder instances.
        bindItem((FileUserViewHolder)holder, position);
    }

    public interface OnUserClickListener{
        void onUserClick(SharedFileUserInfo user);
    }
}
