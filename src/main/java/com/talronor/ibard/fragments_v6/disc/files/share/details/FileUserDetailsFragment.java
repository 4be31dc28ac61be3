/*
 * Shows one shared user's access to a file and offers to change the permission, set an expiry date
 * or remove access. The user comes from the navigation arguments in onCreate and is kept in a
 * LiveData. The activity-scoped share view model supplies the shared-user list. onViewCreated
 * watches that list for a newer copy of the same user, which then updates the "can edit" or "can
 * view" label. Removing access asks for confirmation, tells the view model, shows a snackbar and
 * pops back.
 */
package com.talronor.ibard.fragments_v6.disc.files.share.details;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import app.databinding.FileUserDetailsBinding;

import app.sharing.FileUserDetailsFragmentArgs;
import app.sharing.FragmentUserCheckPredicate;
import app.sharing.FragmentUserFilterPredicate;
import app.sharing.NonNullUserInfoPredicate;
import app.sharing.UserInfoPredicate;

import com.talronor.apiclient2.models.model.shared.SharedFileUserInfo;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.disc.files.share.share_in_service.ShareInServiceViewModel;
import com.talronor.v6.fragment.BaseFragment;
import com.talronor.v6.fragment.disc.files.share.model.SharedFileUserInfoParcelable;
import com.google.android.material.snackbar.Snackbar;

import java.util.Optional;

public class FileUserDetailsFragment extends BaseFragment<FileUserDetailsBinding> {

    private ShareInServiceViewModel shareViewModel;
    /**
     * Holds the user being shown; loadArguments fills it first, and it is later replaced by
     * matching entries from the shared list.
     */
    private MutableLiveData<SharedFileUserInfoParcelable> selectedUser = new MutableLiveData<>();
    /**
     * Stays at -1 unless arguments are present.
     */
    private long userId = -1L;
    private String userEmail = null;

    public FileUserDetailsFragment() {
    }

    /**
     * Matches when the entry's file id equals the stored userId.
     */
    public static boolean hasSameId(FileUserDetailsFragment fragment, SharedFileUserInfo info) {
        return info.getFileId() == fragment.userId;
    }

    public static boolean hasUsername(SharedFileUserInfo info) {
        return info.getUsername() != null;
    }

    /**
     * An entry with no username throws NullPointerException here, so hasUsername must pass before
     * this is called.
     */
    public static boolean hasSameUsername(FileUserDetailsFragment fragment, SharedFileUserInfo info) {
        return info.getUsername().equals(fragment.userEmail);
    }

    private void loadArguments() {
        // Without arguments, selectedUser stays empty and the check below throws.
        if (getArguments() != null) {
            selectedUser.setValue(FileUserDetailsFragmentArgs.fromBundle(getArguments()).getFileUserModel());
            userId = selectedUser.getValue().getId();
            userEmail = selectedUser.getValue().getUsername();
        }
        
        // Makes sure the fragment never goes on without a user to show.
        if(selectedUser.getValue() == null) 
            throw new IllegalArgumentException("fileLocalModel cannot be null");
    }

    private void showRemoveAccessDialog() {
        // The user is captured before the dialog opens, so the removal acts on the user shown at
        // that moment even if the LiveData changes while the dialog is up.
        SharedFileUserInfoParcelable user = selectedUser.getValue();
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.remove_access)
                .setMessage(String.format("%s %s", getString(R.string.remove_user_access_msg), user.getUsername()))
                .setPositiveButton(R.string.remove_access, (dialog, which) -> {
                    // The snackbar uses requireView before popBackStack, because the view is still
                    // attached at that point.
                    shareViewModel.removeShare(user);
                    Snackbar.make(requireView(), String.format(getString(R.string.user_access_removed_msg), user.getUsername()), Snackbar.LENGTH_SHORT).show();
                    NavHostFragment.findNavController(this).popBackStack();
                })
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    public void openExpiryDate() {
        NavDirections expiryDateAction = FileUserDetailsDirections.toFileUserDetailsExpiryDate();
        NavHostFragment.findNavController(this).navigate(expiryDateAction);
    }

    public void openPermissions() {
        // After loadArguments the value is non-null, so the action constructor does not throw
        // here.
        FileUserDetailsDirections.FileUserDetailsPermissionAction action = FileUserDetailsDirections.toFileUserDetailsPermission(selectedUser.getValue());
        NavHostFragment.findNavController(this).navigate(action);
    }

    public void removeUserAccess() {
        showRemoveAccessDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments load first, so a missing user fails before the view model is fetched.
        loadArguments();
        // The model is activity-scoped, so removeShare and the shared list act on the same
        // instance that other share fragments use.
        shareViewModel = new ViewModelProvider(requireActivity()).get(ShareInServiceViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Refresh the shown user when the matching entry in the shared list changes
        shareViewModel.getSharedUsers().observe(getViewLifecycleOwner(), sharedFileUserInfos -> {
            // Keeps only entries that pass the null, fragment-based and user predicates, then
            // converts the first match to the parcelable form.
            Optional<SharedFileUserInfoParcelable> user = sharedFileUserInfos.stream()
                    .filter(new NonNullUserInfoPredicate())
                    .filter(new FragmentUserCheckPredicate(this))
                    .filter(new UserInfoPredicate())
                    .filter(new FragmentUserFilterPredicate(this))
                    .map(infoParcelable -> SharedFileUserInfoParcelable.fromSharedFileUserInfo((SharedFileUserInfo) infoParcelable)).findFirst();

            // Posts only a changed entry, so an equal copy does not retrigger the label observer;
            // postValue delivers the value later on the main thread.
            if (user.isPresent() && !user.get().equals(this.selectedUser.getValue())) {
                this.selectedUser.postValue(user.get());
            }
        });

        selectedUser.observe(getViewLifecycleOwner(), user -> {
            // The label reflects the write flag: true shows "can edit", otherwise "can view".
            if (user.isWritePrivilege()) {
                binding.linkText.setText(requireContext().getString(R.string.can_edit));
            } else {
                binding.linkText.setText(requireContext().getString(R.string.can_view));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_file_user_details;
    }
}
