/*
 * Drives the screen for sharing one file with other users of the service. Text typed in the chip
 * field becomes a recipient chip when it ends with a delimiter, on Enter, or on a focus change.
 * The same text also works as a search that feeds the suggestion list through the ViewModel and
 * FileUserAdapter, and tapping a suggestion adds it as a chip. Chip additions and removals keep
 * the ViewModel's selected users in step. The share button gathers the selected users plus any
 * valid address still typed, sends an InternalShareRequest through the activity's request queue,
 * and leaves the screen on success or cancel.
 */
package com.talronor.ibard.fragments_v6.disc.files.share.share_in_service;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.avatar.AvatarDisplayer;
import app.databinding.ShareInServiceBinding;
import app.files.requests.InternalShareRequest;

import com.talronor.apiclient2.models.body.InternalShareResponseBody;
import com.talronor.ibard.R;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.custom_views.bottom_menu.SharePermissionBottomMenu;
import com.talronor.v6.fragment.BaseFragment;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.fragment.disc.files.share.model.FileUserModelTemp;
import com.talronor.v6.fragment.disc.files.share.share_in_service.views.LinearLayoutManagerNoAnim;
import com.google.android.material.button.MaterialButton;

import share.ShareInServiceFragmentArgs;
import share.ShareInServiceFragmentDirections;
import app.filters.SharedUserMapper;

import access.AccessLevel;

import queue.RequestQueue;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import api.ApiCallback;
import api.ApiRequest;

public class ShareInServiceFragment extends BaseFragment<ShareInServiceBinding> {

    /**
     * Characters that end a typed address. stripDelimiters passes each one to replaceAll as a
     * regex, but none has a special regex meaning, so each is removed literally.
     */
    private String[] delimiters = new String[]{" ", ",", ";", "\n"};
    private ShareInServiceViewModel viewModel;
    private FileUserAdapter adapter;
    private String currentQuery;
    AvatarDisplayer mainNavigator;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_in_service;
    }

    private static boolean endsWithDelimiter(String text, String[] delimiter) {
        for (String del : delimiter) {
            if (text.endsWith(del)) {
                return true;
            }
        }
        return false;
    }

    private static String stripDelimiters(String text, String[] delimiter) {
        String result = text;
        for (String del : delimiter) {
            result = result.replaceAll(del, "");
        }
        return result;
    }

    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Returns null when the host is not an AbstractMainActivity.
     */
    private RequestQueue getRequestExecutor() {
        if (getActivity() instanceof AbstractMainActivity) {
            return ((AbstractMainActivity) getActivity()).getRequestQueue();
        } else {
            return null;
        }
    }

    /**
     * Empty or invalid text is ignored without any message. A valid address becomes a user model
     * with the address as both name and email and VIEW access; it is added as a chip, the field is
     * cleared and the user is recorded as selected.
     */
    private void addEmailChip(String mail) {
        if (mail == null || mail.isEmpty()) return;

        if (isValidEmail(mail)) {
            FileUserModelTemp userModel = new FileUserModelTemp(null, mail, mail, AccessLevel.VIEW);
            binding.chipInput.addChip(userModel, mail);
            binding.chipInput.clearText();
            viewModel.addSelectedUser(userModel);
        }
    }

    private void observeSuggestions() {
        // currentQuery is read when results arrive, so it must be updated before filterUsers runs;
        // setValue on the main thread notifies this observer at once.
        viewModel.getSearchResults().observe(getViewLifecycleOwner(), list -> adapter.updateList(list, currentQuery));
    }

    private void removeSelectedUser(FileUserModelTemp user) {
        viewModel.deselectUser(user);
    }

    /**
     * Called when a suggestion row is tapped: the user becomes a chip labelled with the name, the
     * typed search text is cleared and the suggestion list is hidden.
     */
    private void onUserChipRemoved(FileUserModelTemp user) {
        binding.chipInput.addChip(user, user.getName());
        binding.chipInput.clearText();
        binding.userList.setVisibility(View.GONE);
        viewModel.addSelectedUser(user);
    }

    private void onChipTextChanged(String label, String text, int position) {
        // The hint shows only when there is neither typed text nor any chip.
        if (text.length() > 0 || binding.chipInput.getChipsCount() > 0) {
            binding.chipInput.setHint("");
        } else {
            binding.chipInput.setHint(getString(R.string.email_or_login));
        }
        // A trailing delimiter ends the address; text that is still not a valid email after
        // stripping stays in the field.
        if (endsWithDelimiter(text, delimiters)) {
            String stripped = stripDelimiters(text, delimiters);
            if (isValidEmail(stripped)) {
                addEmailChip(stripped);
            }
        }
        // Must be set before filterUsers, whose result reaches the adapter synchronously through
        // observeSuggestions.
        currentQuery = text;
        boolean result = viewModel.filterUsers(text);
        // filterUsers returns false for empty text and for no matches, so the list is hidden in
        // both cases.
        binding.userList.setVisibility(result ? View.VISIBLE : View.GONE);
    }

    /**
     * Success and cancel both leave the screen. On error the button that onShareClicked disabled
     * is turned back on so the user can try again.
     */
    private void submitShare(Button button, NavController model, Context context, String emailMsg, boolean writePrivilege, List users) {
        FileLocalModel value = viewModel.getLocalModel().getValue();
        ApiRequest request = new InternalShareRequest(value.getFileId(), false, writePrivilege, emailMsg, users);
        request.setProgressDialog(null, true);
        request.setCallback(new ApiCallback() {
            public void onShared(InternalShareResponseBody body) {
                model.popBackStack();
            }

            @Override
            public void onCancel() {
                model.popBackStack();
            }

            @Override
            public void onError(Throwable throwable) {
                Toast.makeText(context, R.string.an_error_occured, Toast.LENGTH_LONG).show();
                button.setEnabled(true);
            }

            @Override
            public void onSuccess(Object o) {
                onShared((InternalShareResponseBody) o);
            }
        });
        this.getRequestExecutor().execute(request);
    }

    private void submitShareWithUsers(Button button, NavController model, Context context, String emailMsg, boolean writePrivilege, Set userHashSet) {
        // Copies the set into a list, which keeps the duplicate removal the set already did.
        this.submitShare(button, model, context, emailMsg, writePrivilege, new ArrayList<>(userHashSet));
    }

    public void showPermissionMenu() {
        // The menu opens at the current permission and writes the choice straight back into the
        // ViewModel's LiveData.
        SharePermissionBottomMenu bottomMenu = new SharePermissionBottomMenu(viewModel.getPermission().getValue());
        bottomMenu.setListener(newAccess -> viewModel.getPermission().setValue(newAccess));
        bottomMenu.showIn((AppCompatActivity) requireActivity());
    }

    public void navigateToShareSettings() {
        NavHostFragment.findNavController(this).navigate(ShareInServiceFragmentDirections.openShareInService());
    }

    public void onShareClicked() {
        MaterialButton shareButton = binding.shareButton;
        // Disabled first to block repeat taps; it is turned back on only when the typed text is
        // rejected or the request fails.
        shareButton.setEnabled(false);

        NavController model = NavHostFragment.findNavController(this);
        Context context = requireContext();
        String emailMsg = binding.inputLayout.getEditText().getText().toString();
        // Any access level other than EDIT shares read-only.
        boolean writePrivilege = viewModel.getPermission().getValue() == AccessLevel.EDIT;
        Stream userStream = viewModel.getSelectedUsers().stream();

        // Collecting into a set drops duplicate entries produced by the mapper.
        Set userSet = (Set) userStream.map(new SharedUserMapper()).collect(Collectors.toSet());
        String chipText = binding.chipInput.getText();
        if (chipText != null && chipText.length() > 0) {
            if (isValidEmail(chipText)) {
                userSet.add(chipText);
                this.submitShareWithUsers(shareButton, model, context, emailMsg, writePrivilege, userSet);
            } else {
                Toast.makeText(context, R.string.register_mail_error, Toast.LENGTH_LONG).show();
                shareButton.setEnabled(true);
            }
        } else {
            this.submitShareWithUsers(shareButton, model, context, emailMsg, writePrivilege, userSet);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to the activity, so the same instance outlives this fragment; init clears the
        // users left over from an earlier visit.
        viewModel = new ViewModelProvider(requireActivity()).get(ShareInServiceViewModel.class);
        viewModel.init(requireContext());
        // The selected file comes from the navigation arguments; its id is later used both to load
        // shares and to create them.
        ShareInServiceFragmentArgs openDirectory = ShareInServiceFragmentArgs.fromBundle(requireArguments());
        // Casts without a check, so the host must be an AbstractMainActivity.
        viewModel.setRequestExecutor(((AbstractMainActivity) requireActivity()).getRequestQueue());
        viewModel.setLocalModel(openDirectory.getSelectedFile());
        this.mainNavigator = ((AbstractMainActivity) requireActivity()).getAvatarLoader();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        // Makes the fragment and ViewModel available to the layout's binding expressions.
        binding.setFragment(this);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).showTitleToolbar(getString(R.string.share_in_service));
        }

        // Recycler View
        adapter = new FileUserAdapter();
        // Tapping a suggestion adds it as a chip.
        adapter.setOnItemClickListener(user -> {
            onUserChipRemoved(user);
        });
        binding.userList.setAdapter(adapter);
        binding.userList.setLayoutManager(new LinearLayoutManagerNoAnim(getContext()));

        // bring the suggestion to the top
        binding.cardContainer.bringToFront();
        // Makes the root lay out and redraw again so the child order changed by bringToFront takes
        // effect.
        binding.rootLayout.requestLayout();
        binding.rootLayout.invalidate();

        // listeners
        binding.chipInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // backspace on an empty input turns the last chip back into text
                if (binding.chipInput.getText().length() == 0 && i == KeyEvent.KEYCODE_DEL
                        && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // removeLastChip returns the removed chip's text, or null when there is no
                    // chip.
                    String removed = binding.chipInput.removeLastChip();
                    if(removed != null) {
                        binding.chipInput.setText(removed);
                        binding.chipInput.setSelection(removed.length());
                    }
                    // Returning false lets the delete key go on to its normal handling.
                    return false;
                } else if (i == KeyEvent.KEYCODE_ENTER) {
                    // enter appends a line break, which ends the typed address
                    if(keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        // The line break is one of the delimiters, so a valid address becomes a
                        // chip once the change reaches onChipTextChanged.
                        binding.chipInput.setText(binding.chipInput.getText() + "\n");
                    }
                    // Both the down and up events of Enter are consumed, so the field never
                    // handles Enter itself.
                    return true;
                }
                return false; // ignore
            }
        });

        binding.chipInput.setListener((label, text, position) -> onChipTextChanged(label, text, position));
        binding.chipInput.setRemoveListener(value -> removeSelectedUser((FileUserModelTemp) value));
        // Runs when focus is gained and when it is lost; addEmailChip ignores empty or invalid
        // text.
        binding.chipInput.setOnFocusChangeListener((v, hasFocus) -> addEmailChip(binding.chipInput.getText()));
        binding.chipInput.setHint(getString(R.string.email_or_login));

        observeSuggestions();
        // Clears results, permission and shared users left in the activity-scoped ViewModel before
        // the observer below is attached, so stale avatars are not shown.
        viewModel.reset();
        viewModel.getSharedUsers().observe(getViewLifecycleOwner(), new SharedUsersObserver(this));
        // The shares fetched for the file arrive through sharedUsers and redraw the avatar row.
        viewModel.reloadSharedUsers();
    }
}
