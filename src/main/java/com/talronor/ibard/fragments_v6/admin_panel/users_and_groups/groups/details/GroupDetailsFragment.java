/*
 * Shows the members of one user group and lets an admin switch into edit mode and go on to add
 * users. onCreate reads a users map, the group and an edit flag from the navigation arguments,
 * then resolves the group's user ids into member entries. onCreateView builds a UserGroupAdapter
 * over those entries. onViewCreated installs a toolbar header and asks the server for the current
 * membership, replacing the adapter's items only when they differ. The editMode field is shared by
 * the header's end icon, the adapter and openAddUsers, which does nothing until edit mode is on.
 */
package com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.details;

import app.account.tasks.UserGroupsUsersTask;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.databinding.GroupDetailsBinding;
import app.databinding.ToolbarSimpleWhiteEndiconBinding;

import app.avatar.AvatarDisplayer;
import app.usergroup.GroupDetailsFragmentArgs;
import app.usergroup.UserGroupAdapter;

import com.talronor.apiclient2.models.model.admin.UserGroup;
import com.talronor.apiclient2.models.model.admin.UserGroupUser;
import com.talronor.apiclient2.models.response.UserGroupsUsersResponse;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.v6.activities.AbstractMainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import api.ApiCallback;
import api.ApiRequest;

public class GroupDetailsFragment extends BaseFragment<GroupDetailsBinding> {
    private AvatarDisplayer avatarLoader;
    private UserGroup group = null;
    private UserGroupAdapter adapter;
    private HashMap<String, UserGroupUser> users = new LinkedHashMap<>();
    private List<UserGroupUser> members = new ArrayList<>();

    private boolean editMode = false;

    /**
     * Compares element by element in order with equals, so the same members in a different order
     * count as different and cause a replace. A null list on either side also counts as different.
     */
    private boolean sameMembers(List<UserGroupUser> a, List<UserGroupUser> b) {
        if (a == null || b == null) return false;
        if (a.size() != b.size()) return false;
        for (int i = 0; i < a.size(); i++) {
            UserGroupUser x = a.get(i);
            UserGroupUser y = b.get(i);
            if (!x.equals(y)) return false;
        }
        return true;
    }

    /**
     * Linear scan of the map's values by user id; the keys are not used. Returns the first match,
     * or null when no entry has that id.
     */
    private UserGroupUser findUser(long userId) {
        for (UserGroupUser u : users.values()) {
            if (u.getUserId() == userId) return u;
        }
        return null;
    }

    /** Ładuje aktualny skład grupy z serwera i (jeśli się zmienił) podmienia listę w adapterze */
    private void loadMembers() {
        // Without an activity there is no main request queue to run the request on.
        if (getMainActivity() == null) return;

        // Needs group, which onCreate sets from the arguments.
        final ApiRequest request = new UserGroupsUsersTask(group.getGroupId());
        request.setCallback(new ApiCallback<UserGroupsUsersResponse>() {
            @Override public void onCancel() { }
            @Override public void onError(Throwable e) { }
            @Override public void onSuccess(UserGroupsUsersResponse response) {
                // Cancel and error are ignored, so on failure the list keeps the members resolved
                // from the arguments. A response without params, or one arriving while no adapter
                // exists, is dropped.
                if (response.getParams() == null || adapter == null) return;

                final List<UserGroupUser> server = response.getParams().getUsers();
                final List<UserGroupUser> current = adapter.getItems();

                // Aktualizuj tylko gdy listy się różnią
                if (!sameMembers(current, server)) {
                    // Replaces the adapter's items only when the lists differ.
                    adapter.setItems(server);
                }
            }
        });

        getMainActivity().getMainRequestQueue().execute(request);
    }

    /**
     * Keeps the group's id order and drops ids with no entry in users. Example: ids [5, 7] with
     * only user 7 in the map gives [user 7].
     */
    private List<UserGroupUser> resolveMembers(UserGroup g) {
        List<UserGroupUser> out = new ArrayList<>();
        for (Long uid : g.getUsers()) {
            UserGroupUser u = findUser(uid);
            if (u != null) out.add(u);
        }
        return out;
    }

    private void openAddUsers() {
        // Adding users is reachable only after edit mode is on, whether it was set from the
        // arguments or by the header icon.
        if (!editMode) return;

        GroupDetailsFragmentDirections.ActionToAddUsers action =
                GroupDetailsFragmentDirections.actionToAddUsers(group.getGroupId());

        NavController navController = Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp);
        navController.navigate(action);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three values come from the same argument bundle, so they describe one group as
        // passed by the previous screen.
        users = GroupDetailsFragmentArgs.fromBundle(requireArguments()).getUsers();
        group = GroupDetailsFragmentArgs.fromBundle(requireArguments()).getUserGroup();
        editMode = GroupDetailsFragmentArgs.fromBundle(requireArguments()).getEditMode();

        avatarLoader = ((AbstractMainActivity) requireActivity()).getAvatarLoader();
        // Resolved once per fragment instance; every recreated view starts from this list until
        // the server answer arrives.
        members = resolveMembers(group);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding.setFragment(this);
        binding.setUserGroup(group);
        // A new adapter is built on each view creation, so edit mode is applied to it again from
        // the field below.
        adapter = new UserGroupAdapter(getContext(), avatarLoader, group);


        if (editMode) {
            adapter.setEditMode(true);
            binding.nameText.setVisibility(View.VISIBLE);
        }

        // The list from the arguments is shown at once; loadMembers may later replace it.
        adapter.setItems(members);

        binding.usersList.setAdapter(adapter);
        return binding.getRoot();
    }

    /**
     * Builds the toolbar: back on the start icon, the group name or an empty title, and an end
     * icon that turns on edit mode. The icon hides itself once used and is hidden from the start
     * when already editing.
     */
    private View createHeaderView() {
        ToolbarSimpleWhiteEndiconBinding headerBinding = ToolbarSimpleWhiteEndiconBinding.inflate(LayoutInflater.from(getContext()));
        headerBinding.startIcon.setOnClickListener(v -> requireActivity().onBackPressed());

        final String title = group.getName() != null
                ? group.getName()
                : "";

        headerBinding.titleText.setText(title);

        headerBinding.endIcon.setVisibility(editMode ? View.GONE : View.VISIBLE);

        headerBinding.endIcon.setOnClickListener(view -> {
            editMode = true;
            adapter.setEditMode(true);
            headerBinding.endIcon.setVisibility(View.GONE);
            binding.nameText.setVisibility(View.VISIBLE);
        });
        return headerBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header is installed only when the host is an AbstractMainActivity.
        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).setToolbarView(createHeaderView(), false);
        }

        binding.nameText.setOnClickListener(v -> openAddUsers());

        // Runs after onCreateView has created the adapter, so a response passes the adapter null
        // check unless the view has been torn down meanwhile.
        loadMembers();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_details;
    }
}
