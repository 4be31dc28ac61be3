/*
 * Screen for a shared link's access password, backed by the activity-scoped LinkSharingViewModel,
 * which the layout sees as its presenter variable. Turning the switch on opens a password input
 * dialog. Saving sends the text to updatePassword, masks the label and shows the row, while
 * cancelling turns the switch back off. Turning the switch off removes the password, clears the
 * label and hides the row. The change button sends a new password the same way and confirms with a
 * snackbar.
 */
package com.talronor.ibard.fragments_v6.disc.files.share.share_file_link;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.SharePasswordBinding;

import com.talronor.ibard.R;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.fragment.BaseFragment;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.tools.FileTypeUtils;
import com.google.android.material.snackbar.Snackbar;

import app.files.ui.BaseFileHolder;

import app.sharing2.LinkSharingViewModel;

import app.ui.dialogs.InputDialog;

public class ShareFileLinkPasswordFragment extends BaseFragment<SharePasswordBinding> {

    private LinkSharingViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_file_link_password;
    }


    public void onChangePasswordClicked() {
        showChangePasswordDialog();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(LinkSharingViewModel.class);
        viewModel.setApiClient((((AbstractMainActivity) requireActivity()).getRequestQueue()));

        // This layout names the view model presenter, where the expiry and download-limit screens
        // use viewModel.
        binding.setPresenter(viewModel);
        // The layout calls onChangePasswordClicked and onPasswordToggled through this variable.
        binding.setFragment(this);
        {
            FileLocalModel file = (FileLocalModel) viewModel.getSelectedFile().getValue();
            if (file != null) {
                binding.lockIcon.setImageDrawable(FileTypeUtils.getFileIcon(requireContext(), file.toItem()));
                binding.titleLabel.setText(BaseFileHolder.formatDate(file.getModDate(), ""));
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (requireActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) requireActivity()).showTitleToolbar(getString(R.string.access_password));
        }
    }

    public void onPasswordToggled(boolean checked) {
        if (checked) {
            showSetPasswordDialog();
        } else {
            // The removal goes to the view model first. The label is then cleared so no mask
            // remains before the next toggle.
            viewModel.removePassword();
            binding.linkLabel.setText(null);
            binding.rootLayout.setVisibility(View.GONE);
        }
    }

    private void showChangePasswordDialog() {
        // Unlike the set dialog, this one has no cancel listener, so backing out leaves the
        // switch, label and stored password as they were.
        new InputDialog(requireContext())
                .setMessage(getString(R.string.password))
                .setHelperText(getString(R.string.change_access_password))
                .setButtonText(getString(R.string.save))
                .setCallback((d, v) -> {
                    // The typed text goes only to the view model, and the label never shows it.
                    viewModel.updatePassword(v);
                    // masked text shown instead of the real password
                    binding.linkLabel.setText("AAAAAA");
                    showPasswordChangedSnackbar();
                    d.dismiss();
                }).setPassword(true).show();
    }

    private void showPasswordChangedSnackbar() {
        Snackbar.make(binding.getRoot(), R.string.access_password_changed, Snackbar.LENGTH_SHORT).show();
    }

    private void showSetPasswordDialog() {
        Dialog dialog = new InputDialog(requireContext())
                .setMessage(getString(R.string.password))
                .setHelperText(getString(R.string.set_access_password))
                .setButtonText(getString(R.string.save))
                .setCallback((d, v) -> {
                    viewModel.updatePassword(v);
                    binding.linkLabel.setText("AAAAAA");
                    binding.rootLayout.setVisibility(View.VISIBLE);
                    d.dismiss();
                }).setPassword(true);
        // Dialog.dismiss in the save callback does not fire this listener, so only backing out or
        // tapping outside unchecks the switch.
        dialog.setOnCancelListener(dialog1 -> binding.passwordSwitch.setChecked(false));
        dialog.show();
    }
}
