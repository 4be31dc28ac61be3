/*
 * Shows one account's details. onCreate takes the account from the navigation arguments.
 * onCreateView fills the bound views and the avatar, and onViewCreated sets the toolbar title from
 * the user's name fields.
 */
package com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding.UserAccountDetailsBinding;
import app.avatar.AvatarDisplayer;

import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.tools.FileSizeUtils;

import users.UserAccountDetailsFragmentArgs;

public class UserAccountDetailsFragment extends BaseFragment<UserAccountDetailsBinding> {
    private AvatarDisplayer avatarLoader;
    private AccountUser user = null;

    private void showUserDetails() {
        // Disk usage is formatted in binary units by FileSizeUtils.formatBytesBinaryNoI.
        binding.lastLoginLabel.setText(FileSizeUtils.formatBytesBinaryNoI(user.getDiskUsage()));
        // The string shown depends only on the user's sharing-outside flag.
        binding.emailText.setText(user.getIsSharingOutside() ? getResources().getString(R.string.allowed) : getResources().getString(R.string.restricted));

        // When the admin flag is null, two value fields are hidden and free space is shown
        // instead. Example: a quota of 10 GiB with 4 GiB used shows 6 GiB. The difference is not
        // clamped, so usage above the quota gives a negative value.
        if (user.getIsAdmin() == null) {
            binding.valueThreeText.setVisibility(View.GONE);
            binding.valueTwoText.setVisibility(View.GONE);
            final long usedSpace = user.getDiskUsage();
            final long allSpace = user.getQuota();
            final long freeSpace = allSpace - usedSpace;
            binding.roleLabel.setText(FileSizeUtils.formatBytesBinaryNoI(freeSpace));
            binding.statusLabel.setVisibility(View.VISIBLE);
            binding.roleLabel.setVisibility(View.VISIBLE);
        } else {
            // With a non-null admin flag, the value fields are shown and the free-space labels are
            // left as the layout defines them.
            binding.valueThreeText.setVisibility(View.VISIBLE);
            binding.valueTwoText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        user = UserAccountDetailsFragmentArgs.fromBundle(requireArguments()).getAccountUser();
        avatarLoader = ((AbstractMainActivity) requireActivity()).getAvatarLoader();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding.setFragment(this);
        binding.setUser(user);

        showUserDetails();
        avatarLoader.display(user.getUserHash(), binding.avatarImage);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof AbstractMainActivity) {
            String title;
            // Title fallback order: "name surname", then name alone, then login, then empty. A
            // surname with no name falls through to the login.
            if(user.getSurname() != null && user.getName() != null ){
                title = String.format("%s %s", user.getName(),user.getSurname());
            } else if(user.getName() != null) {
                title = user.getName();
            } else if(user.getLogin() != null) {
                title = user.getLogin();
            } else {
                title = "";
            }
            ((AbstractMainActivity) getActivity()).showTitleToolbar(title);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_account;
    }
}
