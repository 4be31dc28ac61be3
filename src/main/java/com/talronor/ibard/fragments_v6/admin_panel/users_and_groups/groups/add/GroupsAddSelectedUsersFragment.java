/*
 * Lets an admin add a set of already chosen users to one or more groups. The users arrive as a map
 * in the navigation arguments and are shown in a compact top list, while the groups are loaded
 * through GroupsViewModel and listed with selection in GroupMembersAdapter. Pressing the action
 * button sends one AddUserToGroupTask per selected group on the main activity's request queue.
 * Each task reports back to an AddUserToGroupCallback bound to this fragment, which hides the
 * progress indicator and either navigates back or shows an error dialog built from the server's
 * error body.
 */
package com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.add;

import app.account.tasks.AddUserToGroupTask;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.DevicesListBinding;

import app.ui.ListViewHelper;

import com.talronor.apiclient2.models.body.AddUserToGroupRequestBody;
import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.apiclient2.models.model.admin.UserGroup;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.GroupsViewModel;
import com.talronor.v6.activities.AbstractMainActivity;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import logging.Logger;

import app.api.request.ErrorMessages;
import com.talronor.apiclient2.models.response.ErrorBody;
import com.google.gson.Gson;
import java.util.Optional;
import java.io.IOException;
import api.ApiCallback;
import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.HttpException;
import com.google.gson.reflect.TypeToken;

public class GroupsAddSelectedUsersFragment extends BaseFragment<DevicesListBinding> {

    /**
     * Raw map whose values are read as AccountUser when building requests. The same map is handed
     * to GroupMembersAdapter and to the top user list.
     */
    private HashMap selectedUsers;

    /**
     * Assigned only in setUpViews when a main activity is present. The button listener and the
     * groups observer both dereference it.
     */
    private GroupMembersAdapter selectionAdapter;
    private GroupsViewModel viewModel;

    @Override

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so the users exist before onCreateView runs setUpViews.
        // requireArguments throws if the fragment was created without arguments.
        selectedUsers = GroupsAddSelectedUsersFragmentArgs.fromBundle(requireArguments()).getUsers();
        viewModel = new ViewModelProvider(this).get(GroupsViewModel.class);
        Logger.info("GroupsAddSelectedUsersFragment/onCreate - [%d]", selectedUsers.size());
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //  Fragment live cycle methods
    //////////////////////////////////////////////////////////////////////////////////////////////////
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Pads the root's bottom by the system bar height so the last rows are not hidden, then
        // returns CONSUMED so child views do not apply the same insets again.
        binding.getRoot().setOnApplyWindowInsetsListener((v, insets) -> {
            WindowInsetsCompat windowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets, v);
            Insets systemBars = windowInsetsCompat.getInsets(
                    WindowInsetsCompat.Type.systemBars()
            );
            ListViewHelper.setBottomPadding(v, systemBars.bottom);
            return Objects.requireNonNull(WindowInsetsCompat.CONSUMED.toWindowInsets());
        });
        // Must run before the listeners and observers below, because they call into
        // selectionAdapter, which setUpViews creates.
        setUpViews();

        binding.statusText.setOnClickListener(view -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        // Every selected group gets its own request, built from the same user map. A group that
        // would receive no new identifiers sends nothing.
        binding.retryButton.setOnClickListener(view -> {
            if (!selectionAdapter.getSelectedGroups().isEmpty()) {
                for (UserGroup g : selectionAdapter.getSelectedGroups().values()) {
                    addUsersToGroup(g, selectedUsers);
                }
            }
        });

        // The request queue is set before loadGroups so the view model has a queue to run on.
        // Without a main activity, no groups are loaded or observed.
        if (getMainActivity() != null) {
            viewModel.setRequestQueue(getMainActivity().getMainRequestQueue());
            viewModel.loadGroups();
            viewModel.getGroups().observe(getViewLifecycleOwner(), (groups) -> selectionAdapter.setGroups(groups));
            viewModel.getRefreshRequested().observe(getViewLifecycleOwner(), (refreshRequested) -> setProgressVisible(!refreshRequested));
        }

        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The toolbar title is set only when the host is an AbstractMainActivity; other hosts keep
        // their own title.
        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).showTitleToolbar(getResources().getString(R.string.add_members));
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //  Implementation
    //////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Add all selected users to a given group through an AddUserToGroupTask.
     *
     * @param group The group where the users must be added (if not already present)
     */
    private void addUsersToGroup(UserGroup group, HashMap userMap) {
        // Only the group id leaves this method; the group's member list is used just for
        // filtering.
        final long groupId = group.getGroupId();

        List users = new ArrayList<>();

        // Unchecked cast, so every value in the map must be an AccountUser or iteration throws
        // ClassCastException. For each user not already in the group, the login is used, falling
        // back to the email; a user with neither is skipped. Example: three users, one already a
        // member and one with only an email, give a list of one login and one email.
        for (AccountUser user : (Collection<AccountUser>) userMap.values()) {
            if (!group.getUsers().contains(user.getId())) {
                if (user.getLogin() != null) {
                    users.add(user.getLogin());
                } else if (user.getEmail() != null) {
                    users.add(user.getEmail());
                }
            }
        }

        // When every user is already a member, no task is sent and the progress indicator stays as
        // it was.
        if (!users.isEmpty()) {
            AddUserToGroupRequestBody requestBody = new AddUserToGroupRequestBody(users);
            AddUserToGroupTask task = createAddUserRequest(groupId, requestBody);

            // Shown before enqueueing; the callback hides it on success, cancel or error.
            setProgressVisible(true);
            ((AbstractMainActivity) requireActivity()).getMainRequestQueue().execute(task);
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //  Implementation
    //////////////////////////////////////////////////////////////////////////////////////////////////

    private void setUpViews() {
        // Fails fast when the fragment is not attached
        requireContext();
        Logger.info("selectedUsers.values - [%d]", selectedUsers.values().size());

        if (getMainActivity() != null) {
            AccountUserAdapter secondaryAdapter = new AccountUserAdapter(getMainActivity().getAvatarLoader());
            secondaryAdapter.setUsers(new ArrayList<>(selectedUsers.values()));

            // More than one user gives a two-column grid; a single user gets a plain vertical
            // list.
            if (selectedUsers.values().size() > 1) {
                binding.secondaryList.setLayoutManager(new GridLayoutManager(requireContext(), 2));
            } else {
                binding.secondaryList.setLayoutManager(new LinearLayoutManager(requireContext()));
            }
            binding.secondaryList.setAdapter(secondaryAdapter);
            // Runs on every layout pass. Once more than eight children are laid out, the list
            // height is capped at four rows of the first child's height plus padding. Example: a
            // child height of 100 px with 8 px top and bottom padding gives 416 px, which is four
            // grid rows, or eight users in two columns. The binding null check stops work after
            // the view is gone.
            binding.secondaryList
                    .getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                        if (binding != null && binding.secondaryList.getChildCount() > 8) {
                            int height = binding.secondaryList.getChildAt(0).getHeight();
                            binding.secondaryList.getLayoutParams().height =
                                    4 * height + binding.secondaryList.getPaddingTop() +
                                            binding.secondaryList.getPaddingBottom();
                            binding.secondaryList.requestLayout();
                        }
                    });

            selectionAdapter = new GroupMembersAdapter(
                    requireContext(), selectedUsers, new GroupMembersAdapter.SelectionListener() {
                @Override
                public void onSelectionChanged(int selectionCount) {
                    Logger.info("selectionCount - %d", selectionCount);
                    // The action button is enabled only while at least one group is selected.
                    binding.retryButton.setEnabled(selectionCount > 0);
                }
            });

            binding.itemsList.setLayoutManager(new LinearLayoutManager(requireContext()));
            final Drawable drawable = ContextCompat.getDrawable(
                    requireContext(),
                    com.talronor.ibard.R.drawable.list_separator_1dp
            );
            // The divider is added only if the drawable resolves, so a missing resource leaves the
            // list without separators instead of failing.
            if (drawable != null) {
                final DividerItemDecoration decor = new DividerItemDecoration(
                        requireContext(),
                        DividerItemDecoration.VERTICAL
                );
                decor.setDrawable(drawable);
                binding.itemsList.addItemDecoration(decor);
            }
            binding.itemsList.setAdapter(selectionAdapter);
        }
    }

    private AddUserToGroupTask createAddUserRequest(long groupId, AddUserToGroupRequestBody requestBody) {
        final AddUserToGroupTask task = new AddUserToGroupTask(groupId, requestBody);
        // The callback keeps a strong reference to this fragment until the task finishes.
        task.setCallback(new AddUserToGroupCallback(this));

        return task;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //  Progress
    //////////////////////////////////////////////////////////////////////////////////////////////////

    final void setProgressVisible(boolean visible) {
        // Callbacks can arrive when there is no binding; in that case the call does nothing.
        if (binding != null) {
            binding.progressIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_selected_users_to_a_group;
    }

    static class AddUserToGroupCallback implements ApiCallback {

        final GroupsAddSelectedUsersFragment fragment;

        AddUserToGroupCallback(GroupsAddSelectedUsersFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Reads the whole body as text, which consumes it. It returns the "error" field, or an
         * empty string when that field is absent, and returns null if reading or JSON parsing
         * fails.
         */
        public static String parseErrorMessage(ResponseBody responseBody) {
            try {
                JSONObject jObjError;
                jObjError = new JSONObject(responseBody.string());
                return jObjError.optString("error");
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public void handleSuccess(ResponseBody result) {
            // Progress is hidden first, but navigating back only happens while the fragment still
            // has a context and is not detached.
            fragment.setProgressVisible(false);
            if (fragment.getContext() != null && !fragment.isDetached()) {
                fragment.requireActivity().onBackPressed();
            }
        }

        @Override
        public void onCancel() {
            fragment.setProgressVisible(false);
        }

        @Override
        public void onError(Throwable e) {
            // For an HTTP error, the response is turned into an error message string through the
            // two extractors. With no message, the screen simply goes back. Otherwise the message
            // is parsed as an ErrorBody: "itemNotFound" shows the invalid-name dialog; a first
            // exception of type "userAlreadyExistsInGroup" shows the users it names; anything else
            // shows the generic dialog with code 1000. A null parse result shows nothing.
            fragment.setProgressVisible(false);
            try {
                if (e instanceof HttpException) {
                    Optional<String> optionalErrMsg = Optional.ofNullable(((HttpException) e).response())
                            .map(new ErrorBodyExtractor())
                            .map(new ErrorMessageExtractor());
                    if (fragment.getContext() != null && !fragment.isDetached()) {
                        if (!optionalErrMsg.isPresent()) {
                            fragment.requireActivity().onBackPressed();
                            return;
                        }
                        ErrorBody errorBody = (new Gson())
                                .fromJson(optionalErrMsg.get(), new ErrorBodyTypeToken(this).getType());
                        if (errorBody != null) {
                            if (errorBody.getType().equals("itemNotFound")) {
                                ErrorMessages.showTextDialog(fragment.requireContext(), fragment.getResources().getString(R.string.error_invalid_item_name));
                            } else if (errorBody.getParams() != null && errorBody.getParams().getExceptions() != null && !errorBody.getParams().getExceptions().isEmpty()) {
                                if (errorBody.getParams().getExceptions().get(0).getSpecificType().equals("userAlreadyExistsInGroup")) {
                                    ErrorMessages.showTextDialog(fragment.requireContext(), String.format("%s %s", fragment.getResources().getString(R.string.user_already_in_a_group), errorBody.getParams().getExceptions().get(0).getParams().getUsers().toString()));
                                } else {
                                    ErrorMessages.showMessageDialog(fragment.requireContext(), 1000);
                                }
                            } else {
                                ErrorMessages.showMessageDialog(fragment.requireContext(), 1000);
                            }

                        }
                    }
                } else if (fragment.getContext() != null && !fragment.isDetached()) {
                    // A failure that is not an HTTP error shows the generic dialog.
                    ErrorMessages.showMessageDialog(fragment.requireContext(), 1000);
                }
            } catch (Exception ex) {
                Logger.error(ex);
                ErrorMessages.showMessageDialog(fragment.requireContext(), 1000);
            }
        }

        @Override
        public void onSuccess(Object result) {
            // The server answers an empty body.
            handleSuccess((ResponseBody) result);
        }

        /**
         * Subclassing TypeToken keeps the ErrorBody type argument available at runtime, so Gson
         * can deserialize into it.
         */
        static class ErrorBodyTypeToken extends TypeToken<ErrorBody> {

            final AddUserToGroupCallback callback;

            ErrorBodyTypeToken(AddUserToGroupCallback callback) {
                super();
                this.callback = callback;
            }
        }
    }
}
