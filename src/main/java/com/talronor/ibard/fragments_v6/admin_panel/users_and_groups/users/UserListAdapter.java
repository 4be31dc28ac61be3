/*
 * Shows AccountUser records as checkable cards in a RecyclerView and tracks the selected rows in a
 * map keyed by position. A long click toggles a row; a plain click toggles it only while
 * selectionLive is true and otherwise goes to the UserClickListener. Each selection change is
 * reported to the CollectionChangeListener with the selected users and the total count, and is
 * mirrored as a boolean in selectionLive.
 */
package com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.talronor.apiclient2.models.model.admin.AccountUser;

import app.avatar.AvatarDisplayer;
import app.binding.CheckableCardBinding;

import java.util.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import users.CollectionChangeListener;
import users.SelectableUserViewHolder;

public class UserListAdapter extends RecyclerView.Adapter {

    private final Context context;

    private final List<AccountUser> users = new ArrayList<>();
    private final AvatarDisplayer imageLoader;
    private UserClickListener clickListener;

    protected CollectionChangeListener selectionListener;
    /**
     * Holds whether any user is selected; isSelecting and the row click handler read it to choose
     * between toggling a row and opening it.
     */
    protected final MutableLiveData<Boolean> selectionLive = new MutableLiveData<>(false);


    /**
     * Keyed by adapter position; setUsers and the sorts move each key to its user's new position,
     * and drop users that are no longer in the list.
     */
    protected final HashMap<Integer, AccountUser> selected = new HashMap<>();

    public UserListAdapter(Context context, AvatarDisplayer imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }


    /**
     * Reports an empty collection with the full user count, then rebinds every row so no card
     * stays checked.
     */
    public void clearSelection() {
        selected.clear();
        if (selectionListener != null)
            selectionListener.onCollectionChanged(new ArrayList<>(), users.size());
        selectionLive.setValue(!selected.isEmpty());
        setSelectionMode(true);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindUser((SelectableUserViewHolder) holder, position);
    }

    private boolean selectionMode = false;

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    public HashMap<Integer, AccountUser> getSelected() {
        return selected;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public boolean isSelecting() {
        return Optional.ofNullable(selectionLive.getValue()).orElse(false);
    }

    /**
     * The selected flag is read once here and captured by the click lambdas below. Each toggle
     * calls notifyItemChanged, so the row is rebound and the captured flag is refreshed before its
     * next click. The avatar is loaded only for rows that are not selected.
     */
    public void bindUser(SelectableUserViewHolder holder, int position) {
        AccountUser user = users.get(position);
        boolean selected = this.selected.containsKey(position);
        holder.bind(user, selected, selectionListener);
        if (!selected)
            imageLoader.display(user.getUserHash(), holder.getBinding().avatar);

        // The icon always opens the user with view set to false, even while selecting.
        holder.getBinding().icon.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onUserClick(user, false);
            }
        });


        holder.itemView.setOnClickListener(v -> {
            if (Optional.ofNullable(selectionLive.getValue()).orElse(false)) {
                updateSelection(user, position, !selected);

            } else {
                UserClickListener listener = clickListener;
                if (listener != null)
                    listener.onUserClick(user, true);
            }
        });
        // Toggles regardless of selectionLive, so a first long click starts selection:
        // selectionLive turns true and later plain clicks toggle. Returning true consumes the
        // event so the plain click does not also run.
        holder.itemView.setOnLongClickListener(v -> {
            updateSelection(user, position, !selected);
            return true;
        });
    }


    @NonNull
    @Override
    public SelectableUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckableCardBinding binding = CheckableCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SelectableUserViewHolder(binding);
    }

    public void selectAll() {
        for (int i = 0; i < users.size(); i++) {
            AccountUser user = users.get(i);
            selected.put(i, user);
        }
        notifyDataSetChanged();


        if (selectionListener != null)
            selectionListener.onCollectionChanged(selected.values(), users.size());
        selectionLive.setValue(!selected.isEmpty());
    }

    public void setSelectionListener(CollectionChangeListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    protected void updateSelection(AccountUser user, int position, boolean selected) {
        // notifyItemChanged only schedules the rebind, which runs after the map below is updated,
        // so the row sees its new state.
        notifyItemChanged(position);
        if (selected)
            this.selected.put(position, user);
        else this.selected.remove(position);
        if (selectionListener != null)
            selectionListener.onCollectionChanged(this.selected.values(), users.size());
        selectionLive.setValue(!this.selected.isEmpty());
    }

    public void setUsers(List<AccountUser> users) {
        this.users.clear();
        this.users.addAll(users);
        remapSelection();
        notifyDataSetChanged();
    }

    private void remapSelection() {
        int before = selected.size();
        List<AccountUser> kept = new ArrayList<>(selected.values());
        selected.clear();
        for (AccountUser user : kept) {
            // Matching uses AccountUser equality through indexOf, so two equal users both map to
            // the first index and collapse into one key. Example: {0:A, 2:B} with the new list [B,
            // C, A] becomes {2:A, 0:B}.
            int index = users.indexOf(user);
            if (index >= 0)
                selected.put(index, users.get(index));
        }
        // Listeners hear only about a change in count: the example above keeps two entries and
        // sends nothing, while dropping B would send one.
        if (selected.size() != before) {
            if (selectionListener != null)
                selectionListener.onCollectionChanged(selected.values(), users.size());
            selectionLive.setValue(!selected.isEmpty());
        }
    }

    public void setClickListener(UserClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void sortByNameAsc() {
        // Collections.sort is stable, so names that are equal when case is ignored keep their
        // earlier order.
        Collections.sort(users, (user1, user2) -> user1.getName().compareToIgnoreCase(user2.getName()));
        remapSelection();
        notifyDataSetChanged();
    }


    public void sortByNameDesc() {
        Collections.sort(users, (user1, user2) -> user2.getName().compareToIgnoreCase(user1.getName()));
        remapSelection();
        notifyDataSetChanged();
    }

    public interface UserClickListener {
        /**
         * view is true for a click on the row and false for a click on its icon.
         */
        void onUserClick(@NonNull AccountUser user, boolean view);


    }
}
