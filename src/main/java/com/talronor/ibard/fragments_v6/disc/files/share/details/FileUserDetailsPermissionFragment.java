/*
 * Lets the user switch one shared user's permission between view and edit, and applies the choice
 * when the screen stops. The user arrives in the navigation arguments. loadArguments records the
 * starting level twice, as initialPermission and currentPermission. Each tap changes only
 * currentPermission and the highlight. onStop sends the new level to the activity-scoped share
 * view model only when the two levels differ.
 */
package com.talronor.ibard.fragments_v6.disc.files.share.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.FragmentFileUserDetailsPermissionBinding;

import app.sharing.FileUserDetailsPermissionFragmentArgs;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.disc.files.share.share_in_service.ShareInServiceViewModel;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.fragment.BaseFragment;
import com.talronor.v6.fragment.disc.files.share.model.SharedFileUserInfoParcelable;

import access.AccessLevel;

public class FileUserDetailsPermissionFragment extends BaseFragment<FragmentFileUserDetailsPermissionBinding> {

    private SharedFileUserInfoParcelable sharedUserInfo;
    /**
     * The level the user had on arrival, used in onStop to decide whether anything changed.
     */
    private AccessLevel initialPermission;
    /**
     * The level currently selected on screen; every tap updates it through updatePermissionUi.
     */
    private AccessLevel currentPermission;
    private ShareInServiceViewModel shareViewModel = null;

    public FileUserDetailsPermissionFragment() {
    }

    /**
     * Called from onViewCreated, so these fields are empty until the view exists.
     */
    private void loadArguments() {
        if (getArguments() != null) {
            this.sharedUserInfo = FileUserDetailsPermissionFragmentArgs.fromBundle(getArguments()).getFile();
            // A write privilege maps to EDIT, and anything else maps to VIEW; both fields start
            // equal, so nothing is sent unless the user picks another level.
            this.initialPermission = sharedUserInfo.isWritePrivilege() ? AccessLevel.EDIT : AccessLevel.VIEW;
            this.currentPermission = sharedUserInfo.isWritePrivilege() ? AccessLevel.EDIT : AccessLevel.VIEW;
        }

        if (sharedUserInfo == null) throw new IllegalArgumentException("fileLocalModel cannot be null");
    }

    private void updatePermissionUi(AccessLevel accessLevel) {
        // The level is recorded before the UI changes, so a level other than VIEW or EDIT would be
        // stored without changing the highlight.
        this.currentPermission = accessLevel;

        // The two rows are highlighted in opposite ways, and only the marker of the chosen row is
        // visible.
        if (accessLevel == AccessLevel.VIEW) {
            binding.contentLayout.setBackgroundColor(getResources().getColor(R.color.primary_blue_opaque));
            binding.permissionLayout.setBackgroundColor(getResources().getColor(android.R.color.white));

            binding.checkImage.setVisibility(View.VISIBLE);
            binding.iconImage.setVisibility(View.INVISIBLE);
        } else if (accessLevel == AccessLevel.EDIT) {
            binding.permissionLayout.setBackgroundColor(getResources().getColor(R.color.primary_blue_opaque));
            binding.contentLayout.setBackgroundColor(getResources().getColor(android.R.color.white));

            binding.iconImage.setVisibility(View.VISIBLE);
            binding.checkImage.setVisibility(View.INVISIBLE);
        }
    }

    public void onPermissionSelected(View view) {
        // Any view other than canViewLayout counts as choosing edit.
        AccessLevel newLevel = (view.getId() == R.id.canViewLayout) ? AccessLevel.VIEW : AccessLevel.EDIT;
        updatePermissionUi(newLevel);
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity scope gives this screen the same model instance as the details screen, so
        // updatePermission affects the list it observes.
        shareViewModel = new ViewModelProvider(requireActivity()).get(ShareInServiceViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only send the change when the permission differs from the initial one
        if (this.initialPermission != this.currentPermission)
            shareViewModel.updatePermission(this.sharedUserInfo, this.currentPermission);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each time the view is created, both levels are reset from the arguments, so a previous
        // choice is not carried into the new view.
        loadArguments();
        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).showTitleToolbar(getString(R.string.permissions));
        }

        // The starting highlight matches the argument's privilege and also sets currentPermission
        // to that same level.
        if (sharedUserInfo.isWritePrivilege()) updatePermissionUi(AccessLevel.EDIT);
        else updatePermissionUi(AccessLevel.VIEW);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_file_user_details_permission;
    }
}
