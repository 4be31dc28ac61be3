/*
 * Shows the manage-access screen for a file held in an activity-scoped share view model, so it
 * sees the same file and shared-user list as other fragments of that activity. onCreateView
 * fetches the model, binds this fragment and the model to the layout, and fills the header from
 * the current file. It also observes the shared-user list to refresh the avatar row. The two open
 * methods navigate to the link settings, either passing the current file or passing no arguments.
 */
package com.talronor.ibard.fragments_v6.disc.files.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import app.databinding.ShareFileManageAccessBinding;

import app.filters.NonNullStringPredicate;
import app.filters.SharedUserMapper;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.disc.files.share.share_in_service.ShareInServiceViewModel;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.fragment.BaseFragment;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.tools.FileTypeUtils;

import java.util.stream.Collectors;

import java.util.List;

import java.util.Objects;

public class ShareFileManageAccessFragment extends BaseFragment<ShareFileManageAccessBinding> {

    /**
     * Assigned in onCreateView, so openShareLinkSettings works only after the view has been
     * created.
     */
    private ShareInServiceViewModel shareViewModel;

    public void openShareLinkSettings() {
        ShareFileManageAccessDirections.ShareFileLinkSettingsAction action =
                ShareFileManageAccessDirections.toShareFileLinkSettings(shareViewModel.getLocalModel().getValue());
        NavHostFragment.findNavController(this).navigate(action);
    }

    public void openShareLinkSettingsDefault() {
        NavDirections action = ShareFileManageAccessDirections.toShareFileLinkSettingsDefault();
        NavHostFragment.findNavController(this).navigate(action);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The model is scoped to the activity, so it is the same instance that other fragments of
        // this activity obtain.
        shareViewModel = new ViewModelProvider(requireActivity()).get(ShareInServiceViewModel.class);
        binding.setFragment(this);
        binding.setShareServiceViewModel(shareViewModel);

        // The icon and title are set only when a file is present; otherwise those views keep what
        // the layout gives them.
        FileLocalModel localModel = shareViewModel.getLocalModel().getValue();
        if (localModel != null) {
            binding.closeIcon.setImageDrawable(FileTypeUtils.getFileIcon(requireContext(), localModel.toItem()));
            // Passing "" as the fallback shows an empty title instead of the text "null" when
            // there is no date text.
            binding.titleText.setText(Objects.toString(localModel.getModDateText(), ""));
        }

        // The host must be an AbstractMainActivity here, otherwise the cast throws
        // ClassCastException; unlike onViewCreated, no instanceof check guards it.
        binding.avatarsList.setAvatarsLoader(((AbstractMainActivity) requireActivity()).getAvatarLoader());
        // Show the avatars of the users the file is shared with
        shareViewModel.getSharedUsers().observe(getViewLifecycleOwner(), sharedFileUserInfos -> {
            // Each shared user is mapped and then filtered before the list reaches the avatar
            // view, and the raw List cast leaves the result untyped.
            List avatarModels = (List) sharedFileUserInfos.stream()
                    .map(new SharedUserMapper())
                    .filter(new NonNullStringPredicate())
                    .collect(Collectors.toList());
            binding.avatarsList.setAvatars(avatarModels);
        });

        // Both the user and owner avatars get the same link icon.
        binding.userAvatar.setImageDrawable(getResources().getDrawable(R.drawable.ic_link));
        binding.ownerAvatar.setImageDrawable(getResources().getDrawable(R.drawable.ic_link));

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (requireActivity() instanceof AbstractMainActivity)
            ((AbstractMainActivity) requireActivity()).showTitleToolbar(getString(R.string.manage_access));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_file_manage_access;
    }
}
