/*
 * Shows a list of user groups as checkable rows and tracks which rows the admin has picked.
 * setGroups replaces the rows and redraws them. Each bind tests whether every user in the users
 * map already belongs to the row's group. If so, the row is locked with its checkbox hidden;
 * otherwise the checkbox mirrors selectedGroups. Checking or unchecking a box writes to
 * selectedGroups and reports the new count to the SelectionListener, so the map and the listener
 * are the state shared between the rows and the host.
 */
package com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.add;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.apiclient2.models.model.admin.UserGroup;
import com.talronor.ibard.R;

import app.binding.ImageCheckItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupMembersAdapter extends RecyclerView.Adapter<GroupMembersAdapter.GroupMemberViewHolder> {
    private final Context context;
    private final List<UserGroup> items = new ArrayList<>();

    /**
     * Keyed by the adapter position the row had when it was bound, not by group id. setGroups does
     * not clear it, so entries refer to positions in whatever list is current.
     */
    protected final HashMap<Integer, UserGroup> selectedGroups = new HashMap<>();
    private SelectionListener listener;
    /**
     * Only the values are read; each one is tested against every group during bind.
     */
    private HashMap<?, AccountUser> users = new HashMap<>();

    public interface SelectionListener {
        void onSelectionChanged(int selectedCount);
    }

    public interface AdapterHost {
    }

    /**
     * Hands out the live map, so the caller sees later toggles without asking again.
     */
    public HashMap<Integer, UserGroup> getSelectedGroups() {
        return selectedGroups;
    }

    public GroupMembersAdapter(@NonNull final Context context,
                              HashMap<?, AccountUser> users,
                              SelectionListener listener) {
        super();
        this.context = context;
        this.users = users;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull GroupMemberViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    /**
     * onBindViewHolder delegates here, so this method and the framework path bind rows the same
     * way.
     */
    public void bindHolder(@NonNull GroupMemberViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @NonNull
    @Override
    public GroupMemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageCheckItemBinding itemBinding = ImageCheckItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new GroupMemberViewHolder(itemBinding);
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list do not affect the
     * rows; then redraws everything.
     */
    public void setGroups(List<UserGroup> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public class GroupMemberViewHolder extends RecyclerView.ViewHolder {
        private final ImageCheckItemBinding binding;

        public GroupMemberViewHolder( @NonNull ImageCheckItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

        /**
         * True when at least one entry of the group's user list passes AccountUserPredicate built
         * from the given user; GroupUserPredicate calls this once per user.
         */
        public static boolean containsUser(UserGroup group, AccountUser user) {
            return group.getUsers()
                    .stream()
                    .anyMatch(new AccountUserPredicate(user));
        }

        public static boolean matchesUserId(AccountUser user, Long userId) {
            return user.getId() == userId;
        }

        public void bind(UserGroup group,int position) {
            final Context context = binding.getRoot().getContext();
            if (group.getName() != null) {
                binding.titleText.setText(group.getName());
            }
            // The previous bind's listener is dropped first, so setting a recycled row's checkbox
            // leaves its old position's selection as it is.
            binding.selectCheckBox.setOnCheckedChangeListener(null);
            // allMatch is true on an empty stream, so with an empty users map every row is locked.
            // Example: users {A, B} and a group holding only A gives false, so the row stays
            // selectable.
            if (users.values().stream()
                    .allMatch(new GroupUserPredicate(group))) {
                binding.selectCheckBox.setChecked(false);
                binding.selectCheckBox.setEnabled(false);
                binding.selectCheckBox.setVisibility(View.INVISIBLE);
                binding.leadingIcon.setVisibility(View.VISIBLE);
                binding.trailingIcon.setImageTintList(
                        ColorStateList.valueOf(
                                ResourcesCompat.getColor(
                                        context.getResources(),
                                        R.color.disabled_color,
                                        context.getTheme())));
            } else {
                // The checked state is restored from selectedGroups by position while no listener
                // is attached, so restoring it fires no selection callback.
                binding.selectCheckBox.setChecked(selectedGroups.containsKey(position));
                binding.selectCheckBox.setEnabled(true);
                binding.selectCheckBox.setVisibility(View.VISIBLE);
                binding.leadingIcon.setVisibility(View.GONE);
                binding.trailingIcon.setImageTintList(
                        ColorStateList.valueOf(
                                ResourcesCompat.getColor(
                                        context.getResources(),
                                        R.color.primary_blue,
                                        context.getTheme())));
            }

            // Tapping anywhere on an enabled row flips the checkbox, and that fires the listener
            // set below, which updates the map.
            binding.getRoot().setOnClickListener(v -> {
                if (binding.selectCheckBox.isEnabled()) {
                    binding.selectCheckBox.setChecked(!binding.selectCheckBox.isChecked());
                    getOuter();
                }
            });

            // Captures this bind's position and group. put and remove are idempotent, so repeated
            // events keep the map consistent, and the listener always gets the map's size after
            // the change.
            binding.selectCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    getOuter().selectedGroups.put(position, group);
                } else {
                    getOuter().selectedGroups.remove(position);
                }
                getOuter().listener.onSelectionChanged(getOuter().selectedGroups.size());
            });
        }

        /**
         * Reaches the enclosing adapter instance from inside the holder's lambdas.
         */
        private GroupMembersAdapter getOuter() {
            return GroupMembersAdapter.this;
        }
    }
}
