/*
 * Adapter that shows AccountUser entries as checkable cards with avatars and reports taps through
 * a listener. It holds its own list: setUsers fills it again, and the two sort methods reorder it
 * in place. Each change redraws the whole list.
 */
package com.talronor.ibard.fragments_v6.partner_panel.clients.users;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talronor.apiclient2.models.model.admin.AccountUser;

import app.account.adapter.AccountUserViewHolder;

import app.binding.CheckableCardBinding;

import app.avatar.AvatarDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter<AccountUserViewHolder> {
    private final List<AccountUser> users = new ArrayList<>();
    private AvatarDisplayer imageLoader;

    private final Context context;
    private OnUserClickListener listener;

    public UserListAdapter(Context context, AvatarDisplayer imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }

    @NonNull
    @Override
    public AccountUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckableCardBinding cardBinding = CheckableCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AccountUserViewHolder(cardBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountUserViewHolder holder, int position) {
        bindUser(holder, position);
    }

    /**
     * The list passed in must not be null, because ArrayList.addAll throws NullPointerException on
     * null. Later changes to the caller's list do not reach this one.
     */
    public void setUsers(List<AccountUser> users) {
        this.users.clear();
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 for every position.
        return 0;
    }

    public void bindUser(AccountUserViewHolder holder, int position) {
        AccountUser user = users.get(position);

        holder.bind(user);

        // Loads the avatar by the user's hash into this card's image view.
        this.imageLoader.display(user.getUserHash(), holder.getBinding().avatar);

        // The listeners are set again on each bind and capture this position's user, so a recycled
        // card reports its current user. Taps made before setListener are ignored.
        holder.getBinding().icon.setOnClickListener(v -> {
            if (listener != null) {
                listener.onUserClick(user, false);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onUserClick(user, true);
            }
        });
    }

    public interface OnUserClickListener {
        void onUserClick(AccountUser user, boolean openDetails);
    }

    public void setListener(OnUserClickListener listener) {
        this.listener = listener;
    }

    public void sortByNameAsc() {
        // Compares names without regard to case, and Collections.sort keeps equal names in their
        // earlier order. Example: names "bob", "Alice" and null sort ascending as "", "Alice",
        // "bob".
        Collections.sort(users, (o1, o2) -> nameOrEmpty(o1).compareToIgnoreCase(nameOrEmpty(o2)));
        notifyDataSetChanged();
    }

    public void sortByNameDesc() {
        // Swaps the arguments to get the reverse of the ascending order, so users without a name
        // come last.
        Collections.sort(users, (o1, o2) -> nameOrEmpty(o2).compareToIgnoreCase(nameOrEmpty(o1)));
        notifyDataSetChanged();
    }

    // Users without a name sort as an empty name
    private static String nameOrEmpty(AccountUser user) {
        return user.getName() != null ? user.getName() : "";
    }
}
