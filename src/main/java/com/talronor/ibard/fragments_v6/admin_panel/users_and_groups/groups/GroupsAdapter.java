/*
 * Adapts a list of user groups into list rows. setGroups and setUsers copy their input into the
 * adapter's own collections, and the sort methods reorder that copy in place. Each row shows the
 * group name, up to five member avatars found through the user map, and a "+N" circle for the
 * remaining members. Taps on a row's badge or card go to the listener along with the user map, and
 * a flag says whether details were asked for.
 */
package com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.avatar.AvatarDisplayer;
import app.binding.ItemGroupUsersAndGroupsBinding;

import com.talronor.apiclient2.models.model.admin.UserGroup;
import com.talronor.apiclient2.models.model.admin.UserGroupUser;
import com.talronor.ibard.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GroupsAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The adapter's own copy. Sorting reorders this list, not the caller's.
     */
    private final List<UserGroup> groups = new ArrayList<>();
    /**
     * The LinkedHashMap keeps the order in which setUsers supplied entries. This same instance is
     * handed to the listener on every tap.
     */
    private final HashMap<Long, UserGroupUser> usersById = new LinkedHashMap<>();
    private OnGroupActionListener listener;
    private AvatarDisplayer imageLoader;

    public GroupsAdapter(Context context, AvatarDisplayer imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }

    /**
     * Rows follow the given list's order until a sort method is called again.
     */
    public void setGroups(List<UserGroup> groups) {
        this.groups.clear();
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    public void setUsers(Map<Long, UserGroupUser> users) {
        this.usersById.clear();
        this.usersById.putAll(users);
        notifyDataSetChanged();
    }

    public void sortByNameAsc() {
        // compareToIgnoreCase needs every group name to be non-null here, although getView
        // tolerates null names.
        Collections.sort(this.groups, (o1, o2) -> o1.getName().compareToIgnoreCase(o2.getName()));
        notifyDataSetChanged();
    }

    public void sortByNameDesc() {
        Collections.sort(this.groups, (o1, o2) -> o2.getName().compareToIgnoreCase(o1.getName()));
        notifyDataSetChanged();
    }

    public void setOnGroupClickListener(OnGroupActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so avatar views added to
        // contentLayout never pile up on a reused row.
        ItemGroupUsersAndGroupsBinding bindingGroupItem = ItemGroupUsersAndGroupsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        final UserGroup group = groups.get(position);

        // With a null name, the detail view keeps whatever text the layout gives it.
        if (group.getName() != null) {
            bindingGroupItem.detailView.setText(group.getName());
        }


        if (group.getUsers() != null) {
            int i = 0;
            if (!group.getUsers().isEmpty()) {
                // avatarView ends up hidden in all three branches: members present, empty list and
                // null list.
                bindingGroupItem.avatarView.setVisibility(View.GONE);
                Context context = bindingGroupItem.getRoot().getContext();
                // Worked example with 8 members: i = 0 to 4 add avatars, i = 5 and 6 add nothing,
                // and i = 7 meets i >= 7 and adds "+3". With 6 members, i = 5 adds "+1". With 5 or
                // fewer, no badge is added.
                for (long userId : group.getUsers()) {
                    // the first five members get an avatar, the rest are summed up in a "+N" badge
                    if (i < 5) {

                        CircleImageView iv = new CircleImageView(context);

                        // The lookup compares each user's getUserId with the group's member id
                        // instead of looking up the map key.
                        UserGroupUser user = this.findUser(userId);
                        if (user != null) {
                            imageLoader.display(user.getUserHash(), iv);
                        } else {
                            // A member id with no matching user gets the default avatar instead of
                            // being skipped, so the row still shows one image per shown member.
                            iv.setImageDrawable(ResourcesCompat.getDrawable(
                                    context.getResources(),
                                    R.drawable.ic_avatar_default,
                                    context.getTheme()));
                        }

                        // Each avatar is a square of avatar_size_group with a margin_minimal start
                        // gap.
                        ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(
                                (int) context.getResources().getDimension(R.dimen.avatar_size_group),
                                (int) context.getResources().getDimension(R.dimen.avatar_size_group)
                        );
                        lp.setMarginStart((int) context.getResources().getDimension(R.dimen.margin_minimal));

                        iv.setLayoutParams(lp);

                        bindingGroupItem.contentLayout.addView(iv);

                    } else {
                        if (i >= group.getUsers().size() - 1) {
                            TextView txt = new TextView(context);
                            txt.setGravity(Gravity.CENTER);
                            // size - 5 is the number of members without an avatar.
                            txt.setText(String.format("+%d", group.getUsers().size() - 5));

                            Drawable background = ResourcesCompat.getDrawable(context.getResources(), R.drawable.circle_blue, context.getTheme());
                            txt.setBackground(background);

                            txt.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.cds_graph_3, context.getTheme()));
                            txt.setTextSize(11f);
                            txt.setTypeface(txt.getTypeface(), Typeface.BOLD);
                            ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(
                                    (int) context.getResources().getDimension(R.dimen.avatar_size_group),
                                    (int) context.getResources().getDimension(R.dimen.avatar_size_group)
                            );
                            lp.setMarginStart((int) context.getResources().getDimension(R.dimen.margin_minimal));

                            txt.setLayoutParams(lp);

                            bindingGroupItem.contentLayout.addView(txt);
                        }

                    }
                    i++;
                }
            } else {
                bindingGroupItem.avatarView.setVisibility(View.GONE);
            }
        } else {
            bindingGroupItem.avatarView.setVisibility(View.GONE);
        }

        // Badge taps pass false, which the listener treats as a request for the action menu. Card
        // taps pass true, for details.
        bindingGroupItem.badgeView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onGroupAction(group, usersById, false);
            }
        });
        bindingGroupItem.cardView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onGroupAction(group, usersById, true);
            }
        });

        return bindingGroupItem.getRoot();
    }

    /**
     * Linear scan over all users. Returns null when no user has this id.
     */
    private UserGroupUser findUser(long userId) {
        for (UserGroupUser user : usersById.values()) {
            if (user.getUserId() == userId){

                return user;
            }
        }

        return null;
    }

    /**
     * Receives the tapped group, the adapter's user map and whether the details screen was
     * requested.
     */
    public interface OnGroupActionListener {
        void onGroupAction(UserGroup group, HashMap<Long, UserGroupUser> usersById, boolean showGroupDetails);
    }
}
